package com.zalribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixdedex.rxxsc.uc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LaunchTest extends GameTestBase {

    private static void setNetwork(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(info);
    }

    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected
                ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void launchGateOpensTheGameOnlyWithANetwork() {
        NetCheckerActivity online = Robolectric.buildActivity(NetCheckerActivity.class).setup().get();
        assertEquals(Main.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
        assertTrue(online.isFinishing());

        setNetwork(null);
        NetCheckerActivity offline = Robolectric.buildActivity(NetCheckerActivity.class).setup().get();
        assertFalse(offline.isFinishing());
        assertTrue(((ViewGroup) offline.findViewById(android.R.id.content)).getChildAt(0) instanceof GameLoadingView);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络不能使用，请检查网络！", shadowOf(dialog).getMessage().toString());

        setNetwork(network(ConnectivityManager.TYPE_WIFI, true));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Main.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void gameScreenHandsTheEngineItsOptionsAndRegistersEveryNameBeforeInit() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        EgretGameEngine engine = Utils.ENGINE;
        HashMap options = engine.getOptions();
        assertEquals(new File(main.getFilesDir(), "egret").getAbsolutePath(), options.get("egret.runtime.egretRoot"));
        assertEquals("local", options.get("egret.runtime.gameId"));
        assertEquals(main.getString(R.string.root_url) + main.getString(R.string.runtime_json),
                options.get("egret.runtime.loaderUrl"));
        ViewGroup content = main.findViewById(android.R.id.content);
        assertEquals(engine.game_engine_get_view(), content.getChildAt(0));
        assertTrue(((ViewGroup) engine.game_engine_get_view()).getChildAt(0) instanceof GameLoadingView);

        List<String> engineLog = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgretGameEngine.TAG)) {
            engineLog.add(item.msg);
        }
        int init = engineLog.indexOf("init " + options);
        for (String name : new String[] {"getPackageName", "logger.doLog", "openUrl", "DataEye.login",
                "DataEye.onEvent", "login_toJava", "pay_toJava", "userCenter_toJava", "createRole_toJava",
                "roleLevelUp_toJava", "enterGame_toJava"}) {
            int registered = engineLog.indexOf("register " + name);
            assertTrue(name, registered >= 0 && registered < init);
        }
    }

    @Test
    public void netStatusMapsWifiToOneMobileToTwoOtherToThreeAndNoneToZero() {
        Context context = RuntimeEnvironment.getApplication();
        setNetwork(network(ConnectivityManager.TYPE_WIFI, true));
        assertEquals(1, Utils.getNetStatus(context));
        setNetwork(network(ConnectivityManager.TYPE_MOBILE, true));
        assertEquals(2, Utils.getNetStatus(context));
        setNetwork(network(ConnectivityManager.TYPE_ETHERNET, true));
        assertEquals(3, Utils.getNetStatus(context));
        setNetwork(network(ConnectivityManager.TYPE_WIFI, false));
        assertEquals(0, Utils.getNetStatus(context));
        setNetwork(null);
        assertEquals(0, Utils.getNetStatus(context));
    }
}
