/*
 * Stand-in for the DataEye analytics SDK's DCVirtualCurrency: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {

    public static void paymentSuccess(String orderId, String iapId, double currencyAmount, String currencyType, String paymentType) {
        Log.d("DataEye", "DCVirtualCurrency.paymentSuccess " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType + " " + paymentType);
    }

    public static void paymentSuccessInLevel(String orderId, String iapId, double currencyAmount, String currencyType, String paymentType, String levelId) {
        Log.d("DataEye", "DCVirtualCurrency.paymentSuccessInLevel " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType + " " + paymentType + " " + levelId);
    }
}
