/*
 * Robolectric tests for the demo activity and for PayParams validation. They run with
 * GameTestBase's server and fresh singletons. The first test clicks the demo's first three buttons
 * in order: login, user center, pay. It waits for the kept token before going on.
 */
package com.example.dragonlibs_UC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.brinevia.sdk.pojo.PayParams;
import com.brinevia.util.other.SharedPrefUtil;
import com.zalribex.GameTestBase;

import cn.uc.gamesdk.UCGameSDK;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SdkDemoTest extends GameTestBase {

    @Test
    public void buttonsRunLoginUserCenterAndPayAndThePayResultReachesTheDemo() throws Exception {
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The content view's first child holds the buttons, and their indexes set the order the
        // test relies on.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        // Login completes asynchronously, so the main looper is idled until a token is kept.
        await(() -> SharedPrefUtil.getUserToken(demo) != null);
        String uid = SharedPrefUtil.getUserToken(demo).getUserId();
        assertTrue(logged("DragonSDK", SharedPrefUtil.getUserToken(demo).getToken() + " | " + uid));

        buttons.getChildAt(1).performClick();
        // The UC log line must hold the sid present after login.
        assertTrue(logged(UCGameSDK.TAG, "user center 0 sid " + UCGameSDK.defaultSDK().getSid()));

        buttons.getChildAt(2).performClick();
        // Pay also completes asynchronously; the test waits for the unpaid result in the SDK log.
        await(() -> logged("DragonSDK", UCGameSDK.PAY_UNPAID + " | "));
        // The order form's extra must equal this exact text.
        assertEquals("201405220312210000005370_20031", server.received("/order").get(0).get("extra"));
    }

    @Test
    public void payParamsNeedAmountProductNameAndServerWithAPositiveAmount() {
        PayParams params = new PayParams();
        params.setAmount("0.01");
        params.setProductId("001");
        params.setProductName("gems");
        params.setServerId("1");
        assertTrue(params.paramsCheck());
        // Zero, negative, non-numeric and empty amounts must each fail, and the amount is the
        // assertion message so a failure names the case.
        for (String amount : new String[] {"0", "-6", "six", ""}) {
            params.setAmount(amount);
            assertFalse(amount, params.paramsCheck());
        }
        params.setAmount("6");
        params.setProductName("");
        assertFalse(params.paramsCheck());
        params.setProductName("gems");
        // A null server id fails the same way an empty one does.
        params.setServerId(null);
        assertFalse(params.paramsCheck());
    }
}
