/*
 * Groups the callback interfaces through which login, payment, user center, init, quit and logout
 * outcomes reach the game.
 */
package com.brinevia.sdk;

/**
 * The callbacks through which the channel SDK hands its results back to the game.
 */
public class SDKCallbackListener {

	public interface ImpLoginCallback {
		void onSuccess(String token, String uid);

		void onFailure(String msg);

		/**
		 * onFailure carries a message and onError an exception; the login flow reports either one.
		 */
		void onError(Throwable e);
	}

	public interface ImpPayCallback {
		void onSuccess(String orderNo);

		/**
		 * A failure still carries the order number.
		 */
		void onFailure(String msg, String orderNo);
	}

	/**
	 * Declares no methods; it only names a logout listener type.
	 */
	public interface ImpLogoutCallback {
	}

	public interface ImpUserCenterCallback {
		void onLogout();

		void onBindUser();

		void onFailed();
	}

	public interface ImpInitCallback {
		void onFinished(String channel, String sub_channel, String plat, String udid);
	}

	public interface ImpGameQuitCallback {
		void onSuccess(int code);

		void onCancel();
	}
}
