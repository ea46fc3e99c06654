/*
 * Robolectric tests that drive the game's script bridge end to end. Each test builds Main and
 * sends named calls through Utils.ENGINE.callRuntimeInterface. It then checks what comes back to
 * the script, what the UC SDK logged and which forms the local GameServer received. Network calls
 * finish on a background executor, so the tests wait with await before reading results. login is
 * the shared first step for tests that need a kept token and a UC session.
 */
package com.zalribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.dragonsdk.UCCallback;
import com.brinevia.sdk.SDKCallbackListener;
import com.brinevia.sdk.pojo.Token;
import com.brinevia.util.json.JsonUtil;
import com.brinevia.util.other.SharedPrefUtil;

import cn.uc.gamesdk.UCGameSDK;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GameFlowTest extends GameTestBase {
    /**
     * This role JSON is reused by enterGame, createRole and level-up; server 7 and role r9 are
     * what the order and statistics assertions look for.
     */
    private static final String ROLE = "{\"serverId\":\"7\",\"serverName\":\"S7\",\"roleId\":\"r9\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"extend\":\"\"}";
    /**
     * Price 6 must arrive as the order amount "6", and callBackInfo as extra.
     */
    private static final String PAY = "{\"price\":6,\"callBackInfo\":\"cb-1\",\"itemName\":\"gems\"}";
    private Main main;

    @Before
    public void launch() {
        // A fresh Main per test; JUnit runs GameTestBase's @Before first, so the singletons are
        // already reset.
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    private JSONObject login() throws Exception {
        // The reply reaches the script asynchronously, hence the wait for loginSuc_toJs.
        Utils.ENGINE.callRuntimeInterface("login_toJava", "");
        await(() -> toScript("loginSuc_toJs") != null);
        return new JSONObject(toScript("loginSuc_toJs"));
    }

    private void keepToken(String token, String userId, long expiry) throws Exception {
        // Token has no setters, so it is built through JsonUtil, with expiry written as
        // milliseconds text.
        SharedPrefUtil.setUserToken(main, new JsonUtil().parserJson(new JSONObject().put("token", token)
                .put("userId", userId).put("expiry", String.valueOf(expiry)).toString(), Token.class));
    }

    @Test
    public void loginInitsUcBridgesTheSessionAndHandsTheGameTheToken() throws Exception {
        JSONObject login = login();
        // UC's initSDK log shows that login initialized UC.
        assertTrue(logged(UCGameSDK.TAG, "initSDK"));
        Token kept = SharedPrefUtil.getUserToken(main);
        assertEquals(kept.getToken(), login.getString("token"));
        assertEquals(kept.getUserId(), login.getString("uid"));
        assertEquals("uc", login.getString("channel"));
        assertEquals("1001", login.getString("sub_channel"));
        assertEquals("android", login.getString("plat"));
        assertFalse(login.getString("udid").isEmpty());
        // The bridging post must carry UC's current sid.
        assertEquals(UCGameSDK.defaultSDK().getSid(), server.received("/bridging").get(0).get("sid"));

        // Reads the login callback from DragonSDK by reflection and calls onError directly, to
        // check that the exception's message reaches loginFailed_toJs.
        Field loginCallback = UCCallback.class.getDeclaredField("mLoginCallback");
        loginCallback.setAccessible(true);
        ((SDKCallbackListener.ImpLoginCallback) loginCallback.get(DragonSDK.getInstance()))
                .onError(new IOException("bridging timed out"));
        assertTrue(toScript("loginFailed_toJs").contains("bridging timed out"));
    }

    @Test
    public void payOrdersOnTheServerThenReportsUcsAnswerToTheGame() throws Exception {
        String uid = login().getString("uid");
        Utils.ENGINE.callRuntimeInterface("enterGame_toJava", ROLE);
        Utils.ENGINE.callRuntimeInterface("pay_toJava", PAY);
        // The first pay runs with UC in its default unpaid state, so the script gets
        // playFailed_toJs.
        await(() -> toScript("playFailed_toJs") != null);
        Map<String, String> order = server.received("/order").get(0);
        assertEquals("7", order.get("server_id"));
        assertEquals(uid, order.get("user_id"));
        assertEquals("6", order.get("amount"));
        assertEquals("cb-1", order.get("extra"));
        assertEquals("0", order.get("debug"));
        // UC's log must hold transactionNumCP equal to the value the script received on failure.
        assertTrue(logged(UCGameSDK.TAG, "transactionNumCP=" + toScript("playFailed_toJs")));

        // With UC switched to paid, the second pay succeeds, and the count of 2 shows one order
        // per pay.
        UCGameSDK.defaultSDK().setPaidForTest(true);
        Utils.ENGINE.callRuntimeInterface("pay_toJava", PAY);
        await(() -> toScript("playSuc_toJs") != null);
        assertEquals(2, server.received("/order").size());
    }

    @Test
    public void payRulesServerIdDefaultsBadJsonIsDroppedAndDebugIsSent() throws Exception {
        login();
        // Truncated JSON goes first; only one order exists afterwards, so the bad call made no
        // order.
        Utils.ENGINE.callRuntimeInterface("pay_toJava", "{\"price\":6");
        DragonSDK.getInstance().openDebug();
        Utils.ENGINE.callRuntimeInterface("pay_toJava", PAY);
        await(() -> toScript("playFailed_toJs") != null);
        assertEquals(1, server.received("/order").size());
        // No enterGame was sent, so server_id is 1; after openDebug, debug is sent as "1".
        assertEquals("1", server.received("/order").get(0).get("server_id"));
        assertEquals("1", server.received("/order").get(0).get("debug"));
    }

    @Test
    public void payWithoutAValidTokenMakesNoOrderAndServerRefusalsAreToasted() throws Exception {
        // No login has happened, so no token is kept; the test waits for the toast text shown in
        // that case.
        Utils.ENGINE.callRuntimeInterface("pay_toJava", PAY);
        await(() -> "登录已失效，请您重新登录后支付!".equals(ShadowToast.getTextOfLatestToast()));

        // A kept token whose expiry is one second in the past must bring the same toast and make
        // no order.
        keepToken("old", "10001", System.currentTimeMillis() - 1000);
        // Clearing the toasts makes the next await match only a new toast, not the earlier one.
        ShadowToast.reset();
        Utils.ENGINE.callRuntimeInterface("pay_toJava", PAY);
        await(() -> "登录已失效，请您重新登录后支付!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received("/order").isEmpty());

        // An unexpired token the server refuses: the server's reply text is toasted and
        // playFailed_toJs is never sent.
        keepToken("forged", "10001", System.currentTimeMillis() + 60000);
        Utils.ENGINE.callRuntimeInterface("pay_toJava", PAY);
        await(() -> "token is invalid or expired".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(toScript("playFailed_toJs") == null);
    }

    @Test
    public void userCenterBeforeLoginLogsUcInThenReachesUcWithTheSessionAndUcLogoutTellsTheGame() throws Exception {
        // User center with no login must still leave a kept token, and UC logs code -10 with a
        // null sid.
        Utils.ENGINE.callRuntimeInterface("userCenter_toJava", "");
        await(() -> SharedPrefUtil.getUserToken(main) != null);
        assertTrue(logged(UCGameSDK.TAG, "user center -10 sid null"));
        login();
        String sid = UCGameSDK.defaultSDK().getSid();
        Utils.ENGINE.callRuntimeInterface("userCenter_toJava", "");
        assertTrue(logged(UCGameSDK.TAG, "user center 0 sid " + sid));
        // A logout started on the UC side must reach the script as logoutSuc_toJs.
        UCGameSDK.defaultSDK().logout();
        assertEquals("logoutSuc", toScript("logoutSuc_toJs"));
    }

    @Test
    public void roleReportsReachStatisticsAndUcExtendData() throws Exception {
        String uid = login().getString("uid");
        Utils.ENGINE.callRuntimeInterface("createRole_toJava", ROLE);
        // Statistics reports arrive asynchronously and other events may come first, so the test
        // waits for a createRole event and filters for it.
        await(() -> server.received("/statistics").stream().anyMatch(r -> "createRole".equals(r.get("event"))));
        Map<String, String> report = server.received("/statistics").stream()
                .filter(r -> "createRole".equals(r.get("event"))).findFirst().get();
        // arg0 to arg3 follow createRole's argument order: user id, server, role id, role name.
        assertEquals(uid, report.get("arg0"));
        assertEquals("7", report.get("arg1"));
        assertEquals("r9", report.get("arg2"));
        assertEquals("Hero", report.get("arg3"));
        // The sign is an MD5 written as 32 hex digits.
        assertEquals(32, report.get("sign").length());
        // UC's extend data for the new role must carry level 1, not the JSON's 12.
        assertTrue(logged(UCGameSDK.TAG, "\"roleLevel\":\"1\""));

        // Level-up must send the changed name and the JSON's level 12 to UC.
        Utils.ENGINE.callRuntimeInterface("roleLevelUp_toJava", ROLE.replace("Hero", "Hero2"));
        assertTrue(logged(UCGameSDK.TAG, "\"roleName\":\"Hero2\""));
        assertTrue(logged(UCGameSDK.TAG, "\"roleLevel\":\"12\""));
    }

    @Test
    public void backKeyRunsUcExitWhichFinishesAndEndsTheProcess() {
        // The back key brings up UC's exit dialog, which finishes Main and calls System.exit;
        // exits traps that call.
        assertTrue(exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(main.isFinishing());
        assertTrue(logged(UCGameSDK.TAG, "exit dialog"));
    }
}
