/*
 * Singleton built on first use over UCCallback, with a debug switch. openDebug sets the static
 * ISDEBUG, and UCCallback.pay then sends "1" instead of "0" in the recharge request.
 */
package com.brinevia.dragonsdk;

import android.content.Context;

import com.brinevia.sdk.pojo.InitParam;

public class DragonSDK extends UCCallback {

	private static DragonSDK dragonGameSDK;
	public static boolean ISDEBUG = false;

	public static DragonSDK getInstance() {
		if (dragonGameSDK == null) {
			dragonGameSDK = new DragonSDK();
		}
		return dragonGameSDK;
	}

	@Override
	public DragonSDK init(Context context, InitParam params) {
		return (DragonSDK) super.init(context, params);
	}

	public void openDebug() {
		ISDEBUG = true;
	}

}
