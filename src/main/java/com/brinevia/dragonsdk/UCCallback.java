/*
 * Bridges the game to a backend through NetTool and to the UC game SDK. init stores the params,
 * starts channel statistics, reports the encoded device uuid through the init callback and records
 * the start time in seconds. Login asks UC for a session on the UI thread and trades the UC sid
 * with the backend; parseJson then saves the returned token and calls the login callback. pay
 * checks that saved token's expiry and asks the backend for an order, and parseJson passes the
 * order number on to UC payment. Many UC callbacks answer code -10 by running ucSdkInit again, and
 * mContext must be an Activity because UC calls and UI-thread posts cast it.
 */
package com.brinevia.dragonsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.brinevia.channelstatistics.ChannelStatistics;
import com.brinevia.sdk.DeviceUuidFactory;
import com.brinevia.sdk.ImpSdkCallback;
import com.brinevia.sdk.NetTool;
import com.brinevia.sdk.SDKCallbackListener;
import com.brinevia.sdk.Util;
import com.brinevia.sdk.pojo.InitParam;
import com.brinevia.sdk.pojo.PayParams;
import com.brinevia.sdk.pojo.Token;
import com.brinevia.util.json.JsonUtil;
import com.brinevia.util.other.SharedPrefUtil;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UCCallback implements ImpSdkCallback {
	/**
	 * Only printed in the UC init result log line.
	 */
	private static final boolean debug = false;

	protected Context mContext = null;
	protected SDKCallbackListener.ImpLoginCallback mLoginCallback = null;
	protected SDKCallbackListener.ImpPayCallback mPayCallback = null;
	protected SDKCallbackListener.ImpLogoutCallback mLogoutCallback = null;

	/**
	 * Holds "0" until a login reply is parsed, then the token's expiry string as received.
	 */
	protected String TOKEN_TIME = "0";
	/**
	 * Set by pay just before the recharge request and read by parseJson when the order number
	 * comes back, so a second pay before the first reply replaces it.
	 */
	protected PayParams payParams = null;

	private InitParam mInitParam = null;

	protected SDKCallbackListener.ImpUserCenterCallback mUserCenterCallback = null;
	protected SDKCallbackListener.ImpInitCallback mInitCallback = null;

	private long rolectime;
	private boolean roleleveltime;
	/**
	 * Stays 0 until init finishes, and createRole and levelUp submit this value as the role
	 * creation time.
	 */
	private long initTimeSeconds;

	private RoleInfo roleInfo = null;

	@Override
	public UCCallback init(Context context, InitParam param) {
		mInitParam = param;
		mContext = context;
		// NetTool and channel statistics are set up before the uuid is encoded and before the init
		// callback fires.
		NetTool.getInstance().init(context, mInitParam);
		ChannelStatistics.getInstance().init(context,
				mInitParam.getDwSecret(), mInitParam.getDwProject(),
				mInitParam.getDwSource(), mInitParam.getDwChannelId());
		ChannelStatistics.getInstance().launch();
		String uuid = "";
		try {

			// If UTF-8 encoding throws, the exception is printed and the callback still gets the
			// uuid's initial value.
			uuid = NetTool.passportEncodeUtf8(new DeviceUuidFactory(context)
					.getDeviceUuid().toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// setInitCallback must be called before init; otherwise only a log line is written.
		if (mInitCallback != null) {
			mInitCallback.onFinished(param.getDwSource(),
					param.getDwChannelId(), "android", uuid);

		} else {
			Util.log("初始化回调未设置！");
		}
		// 当前时间，以秒为单位
		initTimeSeconds = Long.parseLong(String.valueOf(System.currentTimeMillis())
				.substring(0, 10));

		return this;
	}

	@Override
	public void login(SDKCallbackListener.ImpLoginCallback loginCallback) {
		// Kept for parseJson, which calls onSuccess once the backend accepts the UC session.
		mLoginCallback = loginCallback;

		ucSdkLogin();

	}

	@Override
	public void logout(SDKCallbackListener.ImpLogoutCallback logoutCallback) {
		// The saved token is cleared before UC logout is requested, so pay and createRole treat
		// the user as logged out even if the UC call fails.
		SharedPrefUtil.clearUserToken(mContext);
		mLogoutCallback = logoutCallback;
		ucSdkLogout();
	}

	public void exit() {
		ucSdkExit();
	}

	@Override
	public void usercenter() {

		ucSdkEnterUserCenter();
	}

	public void setUserCenterCallback(
			SDKCallbackListener.ImpUserCenterCallback userCenterCallback) {
		mUserCenterCallback = userCenterCallback;
	}

	public void setPayCallback(
			SDKCallbackListener.ImpPayCallback payCallback) {
		mPayCallback = payCallback;
	}

	@Override
	public void setInitCallback(
			SDKCallbackListener.ImpInitCallback initCallback) {
		mInitCallback = initCallback;
	}

	@Override
	public void setLogoInitLocation(int location) {

	}

	@Override
	public void pay(PayParams params) {
		// Null or invalid params get only a toast, and no pay callback is called.
		if (params != null && params.paramsCheck()) {
			Token tempToken = SharedPrefUtil.getUserToken(mContext);
			if (tempToken == null) {
				NetTool.getInstance().showToast("登录已失效，请您重新登录后支付!");
			} else {
				// 计算当前时间
				long now = new Date().getTime();

				// 获取过期时间
				final String expiry = tempToken.getExpiry();
				// The expiry is read as epoch milliseconds and compared with the current
				// millisecond clock; a non-numeric expiry makes Long.parseLong throw
				// NumberFormatException out of pay.
				long expiryMillis = Long.parseLong(expiry);

				// An expired token gets a toast, and payParams is left as it was.
				if (now > expiryMillis) {
					NetTool.getInstance().showToast("登录已失效，请您重新登录后支付!");
					return;
				}

				// Saved because the recharge reply arrives later, and parseJson needs these params
				// to start UC payment.
				this.payParams = params;

				NetTool.getInstance().recharge(tempToken.getToken(),
						mInitParam.getPrChannel(), tempToken.getUserId(),
						params.getAmount(), params.getRealQuantity(),
						mInitParam.getPrPayKind(), params.getProductId(),
						params.getProductName(), params.getServerId(),
						params.getExtra(),
						// 一般给空就好
						"", params.getCurrency(), DragonSDK.ISDEBUG ? "1" : "0", "1",
						new NetTool.Callback() {

							@Override
							public void doBack(String string) {
								parseJson(string, false);

							}

						});

			}
		} else {
			NetTool.getInstance().showToast("支付参数有误!无法支付!");
		}
	}

	@Override
	public void createRole(String server, String uid, String roleId,
			String roleName, String serverName) {
		Token token = SharedPrefUtil.getUserToken(mContext);
		if (token == null) {
			NetTool.getInstance().showToast("登录已失效，请您重新登录!");
		} else {

			ChannelStatistics.getInstance().createRole(token.getUserId(),
					server, roleId, roleName);
			// Sends level "1", uses the server argument as the zone id and takes initTimeSeconds
			// as the creation time.
			submitExtendData(roleId, roleName, "1", server, serverName,
					initTimeSeconds);

		}

	}

	/**
	 * Handles both backend replies: isLogin is true for the sid bridging reply and false for the
	 * recharge reply. Code 0 means success, and any other code shows the reply's message as a
	 * toast. A JSONException anywhere, including a missing field, is printed and nothing else
	 * happens.
	 */
	private void parseJson(String string, boolean isLogin) {

		try {
			JSONObject json = new JSONObject(string);
			int modeStatus = json.getInt("code");
			if (modeStatus == 0) {

				 Util.log(json.getString("data"));
				// A non-empty redirect opens the URL in a viewer and then ends the process with
				// System.exit(0), so neither the login branch nor the payment branch runs.
				if (json.getJSONObject("data").has("redirect")) {
					String redirectUrl = json.getJSONObject("data").getString(
							"redirect");
					if (!TextUtils.isEmpty(redirectUrl)) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(redirectUrl);
						intent.setData(content_url);
						mContext.startActivity(intent);
						System.exit(0);

					}
				}
				if (isLogin) {
					JsonUtil jsonUtil = new JsonUtil();
					Token loginToken = jsonUtil.parserJson(
							json.getString("data"), Token.class);
					ChannelStatistics.getInstance().login(
							loginToken.getUserId(), "0", "2", "");
					Util.log("---DragonSDK---parseJson:mLoginCallback.onSuccess(loginToken.getToken(),loginToken.getUserId())");
					// mLoginCallback is set by login(); a login that UC starts before then has none,
					// and only the callback is skipped.
					if (mLoginCallback != null) {
						mLoginCallback.onSuccess(loginToken.getToken(),
								loginToken.getUserId());
					}

					// Expiry and token are saved after onSuccess runs, so code in onSuccess that
					// reads the saved token still sees the previous value.
					TOKEN_TIME = loginToken.getExpiry();
					SharedPrefUtil.setUserToken(mContext, loginToken);
				} else {
					// order_sn from the recharge reply becomes the CP transaction number for UC
					// payment, paired with the payParams saved in pay.
					String orderNo = json.getJSONObject("data").getString(
							"order_sn");
					String e3 = json.getJSONObject("data").getString("e3");
					startUCPay(payParams, orderNo);
				}
			} else {
				NetTool.getInstance().showToast(json.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void startUCPay(PayParams params, String orderNo) {
		ucSdkPay(params, orderNo);
	}

	/**
	 * These lifecycle hooks are empty in this class, so calling them has no effect.
	 */
	public void initTrueOnCreate(Context context, InitParam params) {
	}

	public void initTrueOnStart(Context context) {
	}

	public void initTrueOnResume(Context context) {
	}

	public void initTrueOnPause(Context context) {
	}

	public void initTrueOnStop(Context context) {
	}

	public void initTrueOnRestart(Context context) {
	}

	public void initTrueOnDestroy(Context context) {

	}

	public void initTrueOnActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	public void initTrueOnConfigurationChanged(Configuration newConfig) {
	}

	public void initTrueOnNewIntent(Intent intent) {

	}

	@Override
	public void showIconAfterLogined(boolean isShow) {

	}

	// --------------------------uc sdk function--------------------------
	public void ucSdkInit(final Context context, final InitParam initParam) {

		// Runs only when the network check passes; otherwise the settings/exit dialog is shown and
		// nothing is initialised.
		mContext = context;
		if (ucCheckNetwork()) {

			try {
				// On a logout notice, -10 runs init again, -11 starts login again, 0 removes the
				// float button and calls onLogout on the user center callback, and -2 asks UC to
				// log out; other codes are only logged.
				UCGameSDK.defaultSDK().setLogoutNotifyListener(
						new UCCallbackListener<String>() {
							@Override
							public void callback(int statuscode, String msg) {

								String s = "游戏接收到用户退出通知。" + msg + statuscode;
								Log.e("UCGameSDK", s);
								if (statuscode == -10) {

									ucSdkInit(mContext, initParam);
								}
								if (statuscode == -11) {
									ucSdkLogin();
								}
								if (statuscode == 0) {

									ucSdkDestoryFloatButton();
									mUserCenterCallback.onLogout();

								}
								if (statuscode == -2) {
									ucSdkLogout();

								}

							}
						});
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			}

			try {
				GameParamInfo gpi = new GameParamInfo();
				// The three channel ids come as strings and are parsed to int. A non-numeric id
				// throws NumberFormatException, which the generic catch below prints, so UC init
				// never starts.
				gpi.setCpId(Integer.parseInt(initParam.getChannelAppId()));
				gpi.setGameId(Integer.parseInt(initParam.getChannelGameId()));
				gpi.setServerId(Integer.parseInt(initParam.getChannelPayId()));

				FeatureSwitch featureSwitch = new FeatureSwitch(true, false);
				gpi.setFeatureSwitch(featureSwitch);

				// Orientation and login UI style are set before initSDK is called.
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
				UCGameSDK.defaultSDK().setLoginUISwitch(
						UCLoginFaceType.USE_WIDGET);

				Util.log("---UCGameSDK initSDK---: [ChannelAppId]"
						+ initParam.getChannelAppId() + "[ChannelGameId]"
						+ initParam.getChannelGameId() + "[ChannelServerId]"
						+ initParam.getChannelPayId());
				// context is cast to Activity here. On code 0 login starts at once, and on -100
				// ucSdkInit runs again, which repeats each time the result is -100.
				UCGameSDK
						.defaultSDK()
						.initSDK(
								(Activity) context,
								UCLogLevel.DEBUG,
								false,
								gpi,
								new UCCallbackListener<String>() {
									public void callback(int code, String msg) {
										Log.e("UCGameSDK",
												"UCGameSDK初始化接口返回数据 msg:" + msg
														+ ",code:" + code
														+ ",debug:" + debug
														+ "\n");
										switch (code) {
										case 0:
											Util.log("---UCGameSDK callback---: SUCCESS");
											ucSdkLogin();
											break;
										case -100:
											Util.log("---UCGameSDK callback---: INIT_FAIL");
											ucSdkInit(mContext, initParam);
											break;
										default:
											break;
										}
									}
								});
			} catch (UCCallbackListenerNullException e) {
				Util.log("---UCGameSDK callback---: [UCCallbackListenerNullException]"
						+ e.toString());
				e.printStackTrace();
			} catch (Exception e) {
				Util.log("---UCGameSDK callback---: [Exception]" + e.toString());
				e.printStackTrace();
			}

		}
	}

	/**
	 * Posts to the UI thread, so mContext must be an Activity; the UC result arrives in the
	 * listener below.
	 */
	private void ucSdkLogin() {

		((Activity) mContext).runOnUiThread(new Runnable() {
			public void run() {
				try {

					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK",
									"UCGameSdk登录接口返回数据:" + "code=" + code + ",msg="
											+ msg);
							// On success the float button is created and shown. The UC sid is
							// URL-encoded, added to NetTool's product params and sent to the
							// backend bridging call for PbChannel, and the reply goes to parseJson
							// as a login.
							if (code == 0) {

								ucSdkCreateFloatButton();
								ucSdkShowFloatButton();


								String sid = UCGameSDK.defaultSDK()
										.getSid();
								Map<String, String> params = NetTool
										.getInstance().productParams();
								try {
									params.put("sid",
											NetTool.passportEncodeUtf8(sid));
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								NetTool.getInstance().bridging(
										mInitParam.getPbChannel(), params,
										new NetTool.Callback() {

											@Override
											public void doBack(String string) {
												parseJson(string, true);
												// The reply is parsed again only for logging, and a
												// parse error here is printed without affecting the
												// parseJson call above.
												try {
													JSONObject j=new JSONObject(string);
													Log.i("创建角色时间aaa", rolectime+"");
												} catch (JSONException e) {
													e.printStackTrace();
												}
												Log.i("登录信息", string);

											}

										});

							}
							// Runs init again, and init's success path calls ucSdkLogin once more.
							if (code == -10) {
								ucSdkInit(mContext, mInitParam);

							}

						}
					};
					UCGameSDK.defaultSDK().login((Activity) mContext,
							loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void ucSdkExit() {

		UCGameSDK.defaultSDK().exitSDK();

	}

	/**
	 * The UC exception is dropped without output, and the logout callback saved in logout is not
	 * called here.
	 */
	private void ucSdkLogout() {
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/**
	 * Create and show each post their own Runnable to the UI thread in that order, so the button
	 * exists before showFloatButton runs from the same queue.
	 */
	private void ucSdkCreateFloatButton() {

		((Activity) mContext).runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK
							.defaultSDK()
							.createFloatButton(
									(Activity) mContext,
									new UCCallbackListener<String>() {
										@Override
										public void callback(int statuscode,
												String data) {
											Log.d("SelectServerActivity`floatButton Callback",
													"statusCode == "
															+ statuscode
															+ "  data == "
															+ data);
										}
									});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void ucSdkShowFloatButton() {

		((Activity) mContext).runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(
							(Activity) mContext, 100.0, 50.0, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void ucSdkDestoryFloatButton() {
		((Activity) mContext).runOnUiThread(new Runnable() {
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton((Activity) mContext);
			}
		});
	}

	private void ucSdkEnterUserCenter() {
		try {
			// In the user center, -10 runs init again and -11 logs in again; other codes are
			// ignored, and any exception is printed.
			UCGameSDK.defaultSDK().enterUserCenter(mContext,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int statuscode, String data) {
							switch (statuscode) {
							case -10:
								ucSdkInit(mContext, mInitParam);
								break;
							case -11:
								ucSdkLogin();
								break;
							default:
								break;

							}
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void ucSdkPay(PayParams params, String orderNo) {

		// The server id comes from ChannelPayId and the notify URL from ChannelUserId of the init
		// params, the amount from PayParams through Float.valueOf, and custom info is left empty.
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo("");
		pInfo.setServerId(Integer.parseInt(mInitParam.getChannelPayId()));
		pInfo.setNotifyUrl(mInitParam.getChannelUserId());
		pInfo.setAmount(Float.valueOf(params.getAmount()));
		pInfo.setTransactionNumCP(orderNo);
		try {
			UCGameSDK.defaultSDK().pay(mContext, pInfo,
					new UCCallbackListener<OrderInfo>() {

						@Override
						public void callback(int statuscode, OrderInfo orderInfo) {

							// 未初始化或初始化未成功时,调用支付时候返回该code, 应调用支付接口前先进行初始化
							if (statuscode == -10) {
								ucSdkInit(mContext, mInitParam);

							}

							// Code 0 with an OrderInfo calls onSuccess with UC's order id, and 0
							// without one calls nothing. -10 only runs init again, and any other
							// code calls onFailure with the code and the backend order number.
							// setPayCallback must have been called before paying.
							if (statuscode == 0) { // 支付成功
								if (null != orderInfo) {
									String orderId = orderInfo.getOrderId();
									mPayCallback.onSuccess(orderId);
								}
							} else if (statuscode != -10) {
								mPayCallback.onFailure(String.valueOf(statuscode), orderNo);
							}

						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The roleCTime parameter is not read: the JSON takes initTimeSeconds, which both callers pass
	 * anyway. The data is sent under "loginGameRole", and any exception, including one from UC, is
	 * printed and not rethrown.
	 */
	private void submitExtendData(String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName, long roleCTime) {

		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("zoneId", zoneId); // 游戏区服id
			jsonExData.put("zoneName", zoneName);// 游戏区服名称
			jsonExData.put("roleId", roleId); // 游戏角色id
			jsonExData.put("roleName", roleName); // 游戏角色名称
			jsonExData.put("roleLevel", roleLevel); // 游戏角色等级
			jsonExData.put("roleCTime", initTimeSeconds); // 游戏角色创建时间,单位为秒

			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
					jsonExData);
			Log.i("登录的参数", "" + jsonExData);
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The dialog does not block, so this returns false at once, and picking settings does not
	 * start init again on its own.
	 */
	private boolean ucCheckNetwork() {

		boolean isNetworkOk = false;
		if (!APNUtil.isNetworkAvailable(mContext)) {
			isNetworkOk = false;
			// 网络异常提示框
			AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					Intent intent = new Intent(Settings.ACTION_SETTINGS); // 进入系统设置界面
					((Activity) mContext).startActivityForResult(intent, 0);

				}
			});

			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					System.exit(0);

				}

			});
			ab.show();
		} else {
			isNetworkOk = true;

		}

		return isNetworkOk;
	}

	@Override
	public void enterGame(String serverId, String serverName) {

	}

	// 升级
	public void levelUp(final RoleInfo roleInfo) {
		// The role is saved in the field, and its current level goes to UC as extended data with
		// the same creation time as createRole.
		this.roleInfo = roleInfo;
		submitExtendData(roleInfo.getRoleId(), roleInfo.getRoleName(),
				roleInfo.getRoleLevel(), roleInfo.getServerId(),
				roleInfo.getServerName(), initTimeSeconds);

	}

	/**
	 * The UC exit dialog is shown on mContext, while finish is called on the context argument. On
	 * -702 the float button is removed, the activity finishes and the process ends; -703 does
	 * nothing, and gameQuitCallback is not called.
	 */
	@Override
	public void gameQuit(final Context context, SDKCallbackListener.ImpGameQuitCallback gameQuitCallback) {
		UCGameSDK.defaultSDK().exitSDK((Activity) mContext,
				new UCCallbackListener<String>() {

					@Override
					public void callback(int code, String msg) {

						if (-703 == code) {

						} else if (-702 == code) {

							// game exit here!!
							ucSdkDestoryFloatButton();
							((Activity) context).finish();
							System.exit(0);
						}
					}
				});
	}

}
