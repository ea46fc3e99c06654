/*
 * Connects the game to DragonSDK. init sets up the SDK and its callbacks on the UI thread, the
 * activity lifecycle hooks forward to the SDK, and login, pay, role and exit requests from script
 * become SDK calls whose results return through the inherited _toJs senders. Instance fields carry
 * state between these steps: init's callback fills the channel fields used in the login reply, a
 * successful login stores sdkUserId for createRole, and enterGame stores gameServerId for pay. SDK
 * calls for script requests are posted with runOnUiThread, except exit, which calls the SDK
 * directly like the lifecycle hooks.
 */
package com.zalribex.sdk.dragon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zalribex.Utils;
import com.zalribex.sdk.PlatformBase;
import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.dragonsdk.RoleInfo;
import com.brinevia.sdk.DeviceUuidFactory;
import com.brinevia.sdk.SDKCallbackListener;
import com.brinevia.sdk.Util;
import com.brinevia.sdk.pojo.InitParam;
import com.brinevia.sdk.pojo.PayParams;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDragon extends PlatformBase {
    /**
     * Set from the uid of the last successful login; stays null until then, and is passed to
     * createRole.
     */
    String sdkUserId = null;
    /**
     * The four channel fields are filled by the SDK init callback and stay null until it fires.
     */
    String sdkChannel = null;
    String sdkSubChannel = null;
    String sdkPlat = null;
    String sdkUdid = null;
    /**
     * Set by enterGame; pay falls back to server "1" while it is null or empty.
     */
    String gameServerId = null;

    public void init() {
        // Registers the script handlers first, synchronously, before any SDK setup is posted to
        // the UI thread.
        super.init();
        final InitParam initParam =new InitParam();
        Utils.ACTIVITY.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set ahead of init, so the callback is in place when init runs.
                DragonSDK.getInstance().setInitCallback(new SDKCallbackListener.ImpInitCallback() {
                    @Override
                    public void onFinished(String channel, String sub_channel, String plat, String udid) {

                        sdkChannel = channel;
                        sdkSubChannel = sub_channel;
                        sdkPlat = plat;
                        sdkUdid = udid;

                        Log.i("sdk_log", "渠道平台:" + channel + "平台子渠道" + sub_channel + "设备平台" + plat + "设备唯一号" + udid);
                    }
                });

                try {
                    // loadInitParams fills initParam. If it throws IOException, the SDK init call
                    // is skipped, but the user-center callback and initTrueOnCreate below still
                    // run.
                    Util.loadInitParams(Utils.ACTIVITY, initParam);

                    DragonSDK.getInstance().init(Utils.ACTIVITY, initParam);
                } catch (IOException e) {
                    Log.e("load failed", "load init params error");
                }

                // 设置用户自行退出游戏回调
                DragonSDK.getInstance().setUserCenterCallback(new SDKCallbackListener.ImpUserCenterCallback() {
                    @Override
                    public void onLogout() {
                        // A logout from the SDK user center is reported to script as
                        // logoutSuc_toJs.
                        logoutSuc();
                    }

                    @Override
                    public void onFailed() {
                        //用户退出失败，也按退出成功处理
                        logoutSuc();
                    }

                    @Override
                    public void onBindUser() {
                    }
                });

                DragonSDK.getInstance().initTrueOnCreate(Utils.ACTIVITY, initParam);
            }
        });
    }

    /**
     * Each lifecycle hook below runs the base no-op and then the matching DragonSDK initTrueOn
     * method.
     */
    public void onStart() {
        super.onStart();
        DragonSDK.getInstance().initTrueOnStart(Utils.ACTIVITY);
    }

    public void onStop() {
        super.onStop();
        DragonSDK.getInstance().initTrueOnStop(Utils.ACTIVITY);
    }

    public void onDestroy() {
        super.onDestroy();
        DragonSDK.getInstance().initTrueOnDestroy(Utils.ACTIVITY);
    }

    public void onResume() {
        super.onResume();
        DragonSDK.getInstance().initTrueOnResume(Utils.ACTIVITY);
    }

    public void onPause() {
        super.onPause();
        DragonSDK.getInstance().initTrueOnPause(Utils.ACTIVITY);
    }

    public void onRestart() {
        super.onRestart();
        // Restart forwards to initTrueOnStart, the same SDK call as onStart.
        DragonSDK.getInstance().initTrueOnStart(Utils.ACTIVITY);
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DragonSDK.getInstance().initTrueOnActivityResult(requestCode, resultCode, data);
    }
    public void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
        DragonSDK.getInstance().initTrueOnNewIntent(intent);
    }

    public void login() {
        super.login();
        Log.e("login", "login");

        Utils.ACTIVITY.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result arrives in one of three callbacks, each of which ends in loginSuc or
                // loginFailed.
                DragonSDK.getInstance().login( new SDKCallbackListener.ImpLoginCallback() {

                    @Override
                    public void onSuccess(String token, String uid) {
                        Toast.makeText(Utils.ACTIVITY, "登录成功", Toast.LENGTH_SHORT).show();
                        Util.log(uid);
                        // Logs uid joined with "_0_" and the device UUID; for example, uid 123
                        // logs as 123_0_ followed by the UUID.
                        Util.log(
                                uid.concat("_0_")
                                        .concat(new DeviceUuidFactory(Utils.ACTIVITY).getDeviceUuid().toString())
                        );
                        // The reply carries token, uid and the four channel values. org.json
                        // removes a key whose value is null, so the channel keys are absent if the
                        // init callback has not fired yet.
                        JSONObject  mJSONObject = new JSONObject ();
                        try {
                            mJSONObject.put("token", token);
                            mJSONObject.put("uid", uid);
                            mJSONObject.put("channel",sdkChannel);
                            mJSONObject.put("sub_channel",sdkSubChannel);
                            mJSONObject.put("plat",sdkPlat);
                            mJSONObject.put("udid",sdkUdid);
                            // Kept for createRole, which sends it to the SDK.
                            sdkUserId = uid;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sent even if a put failed, with whatever keys were added by then.
                        loginSuc(mJSONObject.toString());
                    }

                    @Override
                    public void onFailure(String msg) {
                        Toast.makeText(Utils.ACTIVITY, "登录失败：" + msg, Toast.LENGTH_SHORT).show();
                        Util.log(msg);
                        loginFailed(msg);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // String.valueOf gives "null" for a null throwable; unlike onFailure, no
                        // toast is shown.
                        loginFailed(String.valueOf(throwable));
                    }
                });

            }
        });
    }
    /**
     * These overrides only delegate to the base senders that post _toJs messages.
     */
    public void loginSuc(String sucStr)
    {
        super.loginSuc(sucStr);
    }
    public void loginFailed(String FailedStr)
    {
        super.loginFailed(FailedStr);
    }

    public void loginCheckSuc()
    {
        super.loginCheckSuc();

    }

    public void checkLoginFailed()
    {
        super.checkLoginFailed();
    }

    public void userCenter() {
        super.userCenter();
        Utils.ACTIVITY.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the SDK user center; a logout there comes back through the user-center
                // callback set in init.
                DragonSDK.getInstance().usercenter();
            }
        });
    }
    /**
     * bindPhone, loginCheck and logout add nothing to the empty base methods, so those script
     * requests have no effect on this platform.
     */
    public void bindPhone() {
        super.bindPhone();

    }

    public void loginCheck() {
        super.loginCheck();
    }

    public void logout() {
        super.logout();
    }

    public void logoutSuc() {
        super.logoutSuc();
    }

    public void exit() {
        super.exit();
        // The SDK reports a code: 1 quits at once, and any other code asks the player to confirm
        // first.
        DragonSDK.getInstance().gameQuit(Utils.ACTIVITY, new SDKCallbackListener.ImpGameQuitCallback() {

            @Override
            public void onSuccess(int code) {
                if (code == 1) {
                    // Stops the engine, finishes the activity and ends the process with status 0,
                    // in that order.
                    Utils.ENGINE.game_engine_onStop();
                    Utils.ACTIVITY.finish();
                    System.exit(0);
                } else {
                    new AlertDialog.Builder(Utils.ACTIVITY).setTitle("系统提示").setMessage("确定退出游戏？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Utils.ENGINE.game_engine_onStop();
                                    Utils.ACTIVITY.finish();
                                    System.exit(0);
                                }
                            }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        // The negative button just closes the dialog and the game keeps running.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();

                }
            }

            @Override
            public void onCancel() {
            }
        });	}

    public void pay(int price, String callBackInfo, String itemName) {
        super.pay(price,callBackInfo,itemName);
        // Uses the server from the last enterGame, else "1"; before any enterGame, serverId is
        // "1".
        String serverId = "1";
        if (gameServerId != null && gameServerId.length() > 0) {
            serverId = gameServerId;
        }
        final PayParams payParams = new PayParams();
        // price fills both the amount and the product id, so price 6 gives amount "6" and
        // productId "6"; callBackInfo rides along as the extra.
        payParams.setAmount(String.valueOf(price));
        payParams.setProductId(String.valueOf(price));
        payParams.setProductName(itemName);
        payParams.setServerId(serverId);
        payParams.setExtra(callBackInfo);
        // Currency, quantity and rate are the same for every order, whatever the price.
        payParams.setCurrency("rmb");
        payParams.setRealQuantity("1.00"); // 优惠后的货币数量
        payParams.setRate("10"); // 货币与游戏币比例
        Log.i("pay", "pay   price:" + String.valueOf(price) + " itemName " + itemName + " callBackInfo " + callBackInfo
                + " gameServerId " + gameServerId);

        // The pay request and the pay callback registration are posted as two runnables, pay
        // first; from a background thread, runOnUiThread queues them in that order.
        Utils.ACTIVITY.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DragonSDK.getInstance().pay(payParams);
            }
        });

        Utils.ACTIVITY.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DragonSDK.getInstance().setPayCallback(new SDKCallbackListener.ImpPayCallback() {
                    @Override
                    public void onSuccess(String orderNo) {
                        Util.log(orderNo);
                        playSuc(orderNo);

                    }

                    @Override
                    public void onFailure(String msg, String orderNo) {
                        // Failure logs msg with the order number but sends only orderNo to script,
                        // via playFailed_toJs.
                        Util.log(msg.concat(" | ").concat(orderNo));
                        Log.i("payFailure", "payFailure   msg  " + msg + "  orderNo  " + orderNo);
                        playFailed(orderNo);

                    }
                });
            }
        });
    }
    public void playSuc(String remain)
    {
        super.playSuc(remain);
    }


    public void playFailed(String remain)
    {
        super.playFailed(remain);
    }


    /**
     * setRoleData stays the base no-op on this platform.
     */
    public void setRoleData(String userInfo) {
        super.setRoleData(userInfo);
    }

    public void enterGame(String userInfo){
        super.enterGame(userInfo);
        try {
            // userInfo must be a JSON object whose six keys all hold strings, such as
            // {"serverId":"3","serverName":"S3","roleId":"r1","roleName":"Ann","roleLevel":"1","extend":"x"}.
            // A missing key throws JSONException, caught below. A number such as roleLevel 1 fails
            // the String cast with an exception this method does not catch.
            JSONObject mJSONObject = new JSONObject(userInfo);
            final String serverId = (String) mJSONObject.get("serverId");
            final String serverName = (String) mJSONObject.get("serverName");
            final String roleId = (String) mJSONObject.get("roleId");
            final String roleName = (String) mJSONObject.get("roleName");
            final String roleLevel = (String) mJSONObject.get("roleLevel");
            String extend = (String) mJSONObject.get("extend");
            final RoleInfo roleInfoParams=new RoleInfo();
            roleInfoParams.setServerId(serverId);
            roleInfoParams.setServerName(serverName);
            roleInfoParams.setRoleId(roleId);
            roleInfoParams.setRoleName(roleName);
            roleInfoParams.setRoleLevel(roleLevel);
            roleInfoParams.setExtend(extend);
            Utils.ACTIVITY.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the server id and name reach the SDK here.
                    DragonSDK.getInstance().enterGame(serverId, serverName);
                }
            });
            // Stored after the SDK call is posted; a parse failure above leaves the previous
            // gameServerId in place, so pay keeps using it.
            gameServerId = serverId;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void createRole(String userInfo){
        super.createRole(userInfo);
        try {
            // Same six-key string parse as enterGame; a missing key skips the SDK call.
            JSONObject  mJSONObject = new JSONObject (userInfo);
            final String serverId=(String) mJSONObject.get("serverId");
            final String serverName = (String) mJSONObject.get("serverName");
            final String roleId=(String) mJSONObject.get("roleId");
            final String roleName=(String) mJSONObject.get("roleName");
            final String roleLevel=(String) mJSONObject.get("roleLevel");
            String extend=(String) mJSONObject.get("extend");
            final RoleInfo roleInfoParams=new RoleInfo();
            roleInfoParams.setServerId(serverId);
            roleInfoParams.setServerName(serverName);
            roleInfoParams.setRoleId(roleId);
            roleInfoParams.setRoleName(roleName);
            roleInfoParams.setRoleLevel(roleLevel);
            roleInfoParams.setExtend(extend);
            Utils.ACTIVITY.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // sdkUserId comes from the last successful login and is null if none has
                    // happened.
                    DragonSDK.getInstance().createRole(serverId,sdkUserId,roleId,roleName,serverName);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void roleLevelUp(String userInfo){
        super.roleLevelUp(userInfo);
        try {
            // Same six-key string parse as enterGame; a missing key skips the level-up call.
            JSONObject  mJSONObject = new JSONObject (userInfo);
            final String serverId=(String) mJSONObject.get("serverId");
            final String serverName = (String) mJSONObject.get("serverName");
            final String roleId=(String) mJSONObject.get("roleId");
            final String roleName=(String) mJSONObject.get("roleName");
            final String roleLevel=(String) mJSONObject.get("roleLevel");
            String extend=(String) mJSONObject.get("extend");
            final RoleInfo roleInfoParams=new RoleInfo();
            roleInfoParams.setServerId(serverId);
            roleInfoParams.setServerName(serverName);
            roleInfoParams.setRoleId(roleId);
            roleInfoParams.setRoleName(roleName);
            roleInfoParams.setRoleLevel(roleLevel);
            roleInfoParams.setExtend(extend);
            Utils.ACTIVITY.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike enterGame and createRole, levelUp receives the whole RoleInfo,
                    // including the level and extend.
                    DragonSDK.getInstance().levelUp(roleInfoParams);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
