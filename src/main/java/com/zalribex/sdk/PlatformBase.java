/*
 * Bridges game script and platform SDK. init registers named _toJava handlers with Utils.ENGINE
 * that call overridable methods on this object, and the result methods send fixed-name _toJs
 * messages back through callEgretInterface. Lifecycle hooks and action methods are empty here, so
 * a plain PlatformBase accepts these requests and does nothing with them. Because the handlers
 * call through the enclosing instance, a subclass override runs in place of these empty bodies.
 */
package com.zalribex.sdk;

import android.content.Intent;
import android.util.Log;

import com.zalribex.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformBase {
    public PlatformBase() {
    }

    /**
     * Must run before script requests arrive; until it does, this class has registered no _toJava
     * handler.
     */
    public void init() {
        setInterfaces_toJava();
    }

    public void onStart() {

    }

    public void onStop() {

    }
    public void onDestroy() {

    }
    public void onResume() {

    }
    public void onPause() {

    }
    public void onRestart() {

    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    public void onNewIntent( Intent intent) {

    }

    public void login() {

    }
    public void loginSuc(String sucStr) {
        //将登录后的信息传递给JS
        Utils.ENGINE.callEgretInterface("loginSuc_toJs", sucStr);
    }
    public void loginFailed(String FailedStr) {
        //将登录失败的信息传递给JS
        Utils.ENGINE.callEgretInterface("loginFailed_toJs", FailedStr);
    }
    /**
     * Sends a fixed payload string rather than any details of the check; checkLoginFailed below
     * works the same way.
     */
    public void loginCheckSuc()
    {
        Utils.ENGINE.callEgretInterface("loginCheckSuc_toJs", "loginCheckSuc");
    }

    public void checkLoginFailed()
    {
        Utils.ENGINE.callEgretInterface("checkLoginFailed_toJs", "loginCheckFailed");
    }
    public void loginCheck() {

    }

    public void logout() {

    }
    public void logoutSuc() {
        Utils.ENGINE.callEgretInterface("logoutSuc_toJs", "logoutSuc");
    }
    public void userCenter() {

    }
    public void bindPhone() {

    }
    public void exit() {

    }

    public void pay(int price, String callBackInfo, String itemName) {

    }
    /**
     * The remain argument, an order number when PlatformDragon calls it, is forwarded unchanged to
     * playSuc_toJs.
     */
    public void playSuc(String remain)
    {
        Utils.ENGINE.callEgretInterface("playSuc_toJs",remain);

    }

    public void playFailed(String remain) {
        Utils.ENGINE.callEgretInterface("playFailed_toJs",remain);
    }

    public void setRoleData(String userInfo) {

    }

    public void enterGame(String userInfo){

    }

    public void createRole(String userInfo){

    }

    public void roleLevelUp(String userInfo){

    }

    /**
     * Callback shape for every handler registered in setInterfaces_toJava; each receives the raw
     * message string.
     */
    protected interface IRuntimeInterface {
        void callback(String msg);
    }
    protected void setInterfaces_toJava()
    {
        // The login, check, logout, user-center and bind-phone handlers log their message and then
        // ignore it, calling the matching no-argument method.
        Utils.ENGINE.setRuntimeInterface("login_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "login_toJava : " + msg);
                login();
            }

        });

        Utils.ENGINE.setRuntimeInterface("loginCheck_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "loginCheck_toJava : " + msg);

                loginCheck();
            }

        });



        // Script key loginOut_toJava maps to logout().
        Utils.ENGINE.setRuntimeInterface("loginOut_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "loginOut_toJava : " + msg);
                logout();
            }

        });

        Utils.ENGINE.setRuntimeInterface("userCenter_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "userCenter_toJava : " + msg);
                userCenter();
            }

        });


        Utils.ENGINE.setRuntimeInterface("bindPhone_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "bindPhone_toJava : " + msg);
                bindPhone();
            }

        });

        Utils.ENGINE.setRuntimeInterface("pay_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "pay_toJava : " + msg);
                // The casts require price to be stored as an Integer and both texts as Strings. A
                // missing key throws JSONException, which is only printed, so pay is not called.
                // For example, {"price":6,"callBackInfo":"x","itemName":"gem"} gives pay(6, "x",
                // "gem").
                try {
                    JSONObject  mJSONObject = new JSONObject(msg);
                    int price = (Integer) mJSONObject.get("price");
                    String callBackInfo = (String) mJSONObject.get("callBackInfo");
                    String itemName = (String) mJSONObject.get("itemName");
                    pay(price,callBackInfo,itemName);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // The role handlers pass the raw JSON text through; parsing is left to the override.
        Utils.ENGINE.setRuntimeInterface("setRoleData_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "setRoleData_toJava : " + msg);
                setRoleData(msg);
            }

        });

        Utils.ENGINE.setRuntimeInterface("enterGame_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "enterGame_toJava : " + msg);
                enterGame(msg);
            }

        });

        Utils.ENGINE.setRuntimeInterface("createRole_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "createRole_toJava : " + msg);
                createRole(msg);
            }

        });

        Utils.ENGINE.setRuntimeInterface("roleLevelUp_toJava", new IRuntimeInterface() {
            @Override
            public void callback(String msg) {
                Log.d("message", "roleLevelUp_toJava : " + msg);
                roleLevelUp(msg);
            }

        });
    }
}
