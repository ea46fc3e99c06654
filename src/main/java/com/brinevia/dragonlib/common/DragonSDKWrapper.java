/*
 * Static front for the DragonSDK singleton. pay hands PayParams to DragonSDK.getInstance().pay
 * after a product-id step. initPlist passes a product map to a ProductIdMap that getPlist creates
 * on first use and then reuses.
 */
package com.brinevia.dragonlib.common;

import com.brinevia.dragonsdk.DragonSDK;
import com.brinevia.sdk.pojo.PayParams;

import java.util.HashMap;

public class DragonSDKWrapper {
	private static DragonSDKWrapper mSdkWrapper = null;
	private static boolean SUPPORT_PLIST = false;
	private static ProductIdMap mProductMap = null;

	private DragonSDKWrapper() {

	}

	public static DragonSDKWrapper getInstance() {
		if (mSdkWrapper == null) {
			mSdkWrapper = new DragonSDKWrapper();
		}
		return mSdkWrapper;
	}

	public static boolean isSupportPlist() {
		return SUPPORT_PLIST;
	}

	public static void initPlist(HashMap<String, String> productMap) {
		getPlist().initProductID(productMap);
	}

	/**
	 * Only the product id is read here, and params is then passed on to UCCallback.pay as given.
	 */
	public static void pay(PayParams params) {
		setChannelWareID(params.getProductId());
		DragonSDK.getInstance().pay(params);
	}

	private static ProductIdMap getPlist() {
		if (mProductMap == null)
			mProductMap = new ProductIdMap();
		return mProductMap;
	}

	private static void setChannelWareID(String productId) {
		isSupportPlist();
	}

}
