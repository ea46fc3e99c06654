package com.zalribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brinevia.util.other.SharedPrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GameFlowTest extends GameTestBase {

    @Test
    public void loginReachesTheGameAndKeepsTheToken() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Utils.ENGINE.callRuntimeInterface("login_toJava", "");
        await(() -> toScript("loginSuc_toJs") != null);
        JSONObject login = new JSONObject(toScript("loginSuc_toJs"));
        assertEquals("uc", login.getString("channel"));
        assertEquals(login.getString("token"), SharedPrefUtil.getUserToken(main).getToken());
        assertNotNull(login.getString("udid"));
    }
}
