package com.zalribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLog;

public class RuntimeIfaceTest extends GameTestBase {
    private Main main;

    @Before
    public void launch() {
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    private static List<String> logs(String tag, int type) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == type) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void getPackageNameAnswersTheAppInfo() throws Exception {
        Utils.ENGINE.callRuntimeInterface("getPackageName", "");
        JSONObject info = new JSONObject(toScript("getPackageName"));
        assertEquals("com.ixdedex.rxxsc.uc", info.getString("packageName"));
        assertEquals("1.0", info.getString("versionName"));
        assertEquals(1, info.getInt("versionCode"));
        assertTrue(info.getString("deviceId").matches("[0-9A-F]{32}"));
        assertFalse(info.getBoolean("sdkDebug"));

        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Utils.ENGINE.callRuntimeInterface("getPackageName", "");
        assertTrue(new JSONObject(toScript("getPackageName")).getString("deviceId").matches("[0-9A-F]{32}"));
    }

    @Test
    public void loggerLogsJsonAtItsLevelAndOtherTextAtDebug() throws Exception {
        Utils.ENGINE.callRuntimeInterface("logger.doLog", "{\"type\":\"warn\",\"tag\":\"game\",\"content\":\"low hp\"}");
        Utils.ENGINE.callRuntimeInterface("logger.doLog", "{\"type\":\"error\",\"tag\":\"game\",\"content\":\"dead\"}");
        Utils.ENGINE.callRuntimeInterface("logger.doLog", "plain words");
        assertEquals(List.of("low hp"), logs("game", Log.WARN));
        assertEquals(List.of("dead"), logs("game", Log.ERROR));
        assertEquals(List.of("plain words"), logs("MO_LOGGER", Log.DEBUG));
    }

    @Test
    public void openUrlStartsAViewIntent() throws Exception {
        Utils.ENGINE.callRuntimeInterface("openUrl", "http://127.0.0.1:38417/news");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:38417/news", view.getDataString());
    }

    @Test
    public void dataEyeRequestsReachTheSdkWithTheirValuesAndIncompleteOnesDoNot() throws Exception {
        Utils.ENGINE.callRuntimeInterface("DataEye.login", "{\"accountId\":\"a1\",\"gameServer\":\"s2\"}");
        Utils.ENGINE.callRuntimeInterface("DataEye.login", "{\"accountId\":\"a3\"}");
        Utils.ENGINE.callRuntimeInterface("DataEye.buyItem", "{\"itemId\":\"sword\",\"itemType\":\"weapon\"}");
        Utils.ENGINE.callRuntimeInterface("DataEye.onEvent", "{\"eventId\":\"open_shop\"}");
        Utils.ENGINE.callRuntimeInterface("DataEye.gainCards",
                "{\"roomId\":\"r1\",\"roomType\":\"t\",\"currencyType\":\"gold\",\"gain\":5,\"left\":9}");
        Utils.ENGINE.callRuntimeInterface("DataEye.getCfgParamsInt", "{\"key\":\"k\",\"defaultValue\":7}");
        List<String> calls = logs("DataEye", Log.DEBUG);
        assertTrue(calls.contains("DCAccount.login a1 s2"));
        assertTrue(calls.contains("DCAccount.login a3"));
        assertTrue(calls.contains("DCEvent.onEvent open_shop"));
        assertTrue(calls.contains("DCCardsGame.gain r1 t gold 5 9"));
        assertEquals("{\"value\":7}", toScript("DataEye.getCfgParamsInt"));
        for (String call : calls) {
            assertFalse(call, call.startsWith("DCItem.buy"));
        }
    }
}
