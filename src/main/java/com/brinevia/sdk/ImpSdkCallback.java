/*
 * Contract for a channel implementation: initialization, login and logout with callbacks, user
 * center, payment, role and game-entry reports, and the quit flow.
 */
package com.brinevia.sdk;

import android.content.Context;

import com.brinevia.sdk.pojo.InitParam;
import com.brinevia.sdk.pojo.PayParams;

/**
 * What every channel implementation of the SDK offers the game.
 */
public interface ImpSdkCallback {

	/**
	 * Returns an ImpSdkCallback, so a caller can keep using the result of init.
	 */
	ImpSdkCallback init(Context context, InitParam param);

	void login(SDKCallbackListener.ImpLoginCallback loginCallback);

	void logout(SDKCallbackListener.ImpLogoutCallback logoutCallback);

	void usercenter();

	void setInitCallback(SDKCallbackListener.ImpInitCallback initCallback);

	void setLogoInitLocation(int location);

	void pay(PayParams params);

	void createRole(String server, String uid, String roleId, String roleName, String serverName);

	void showIconAfterLogined(boolean isShow);

	void enterGame(String serverId, String serverName);

	void gameQuit(Context context, SDKCallbackListener.ImpGameQuitCallback gameQuitCallback);
}
