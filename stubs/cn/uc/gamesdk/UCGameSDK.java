/*
 * Stand-in for the UC channel SDK (sign-in and billing service): its entry point. It keeps init,
 * the session and the float button's state and answers with UC's codes. Payment answers unpaid
 * unless a test's own call to setPaidForTest(true) says otherwise.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
    public static final String TAG = "UCGameSDK";
    public static final int NO_INIT = -10;
    public static final int NO_LOGIN = -11;
    public static final int SUCCESS = 0;
    public static final int PAY_UNPAID = -500;
    public static final int EXIT_CONFIRMED = -702;

    private static UCGameSDK sdk;

    private boolean initialised;
    private String sid;
    private boolean floatButtonCreated;
    private boolean floatButtonShown;
    private boolean paid;
    private UCCallbackListener<String> logoutListener;

    public static synchronized UCGameSDK defaultSDK() {
        if (sdk == null) {
            sdk = new UCGameSDK();
        }
        return sdk;
    }

    private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
    }

    /** For tests only: whether the player pays from now on. */
    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        logoutListener = listener;
    }

    public void setOrientation(UCOrientation orientation) {
        Log.d(TAG, "orientation " + orientation);
    }

    public void setLoginUISwitch(UCLoginFaceType type) {
        Log.d(TAG, "login UI " + type);
    }

    public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        initialised = true;
        Log.d(TAG, "initSDK " + info);
        listener.callback(SUCCESS, "init success");
    }

    public void login(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        if (!initialised) {
            listener.callback(NO_INIT, "not initialised");
            return;
        }
        sid = UUID.randomUUID().toString();
        Log.d(TAG, "login sid " + sid);
        listener.callback(SUCCESS, "login success");
    }

    public String getSid() {
        return sid;
    }

    public void logout() throws UCCallbackListenerNullException {
        if (sid == null) {
            return;
        }
        sid = null;
        Log.d(TAG, "logout");
        if (logoutListener != null) {
            logoutListener.callback(SUCCESS, "logout success");
        }
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        check(listener);
        if (sid == null) {
            throw new UCFloatButtonCreateException("no session");
        }
        floatButtonCreated = true;
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible)
            throws UCCallbackListenerNullException {
        floatButtonShown = floatButtonCreated && visible;
        Log.d(TAG, "float button shown " + floatButtonShown);
    }

    public void destoryFloatButton(Activity activity) {
        floatButtonCreated = false;
        floatButtonShown = false;
        Log.d(TAG, "float button destroyed");
    }

    public void enterUserCenter(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        int code = !initialised ? NO_INIT : sid == null ? NO_LOGIN : SUCCESS;
        Log.d(TAG, "user center " + code + " sid " + sid);
        listener.callback(code, sid);
    }

    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        if (!initialised) {
            listener.callback(NO_INIT, null);
            return;
        }
        Log.d(TAG, "pay " + info + " paid " + paid);
        if (paid) {
            listener.callback(SUCCESS, new OrderInfo(UUID.randomUUID().toString()));
        } else {
            listener.callback(PAY_UNPAID, null);
        }
    }

    public void submitExtendData(String type, JSONObject data) {
        Log.d(TAG, "extend data " + type + " " + data);
    }

    public void exitSDK() {
        initialised = false;
        sid = null;
        Log.d(TAG, "exit");
    }

    /** Stands for UC's exit dialog, in which the player confirms. */
    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        Log.d(TAG, "exit dialog");
        listener.callback(EXIT_CONFIRMED, "exit");
    }
}
