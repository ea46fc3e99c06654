/*
 * Stand-in for the DataEye analytics SDK's DCItem: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye;

import android.util.Log;

public class DCItem {

    public static void buy(String itemId, String itemType, int itemCnt, int vituralCurrency, String currencyType, String consumePoint) {
        Log.d("DataEye", "DCItem.buy " + itemId + " " + itemType + " " + itemCnt + " " + vituralCurrency + " " + currencyType + " " + consumePoint);
    }

    public static void buyInLevel(String itemId, String itemType, int itemCnt, int vituralCurrency, String currencyType, String consumePoint, String levelId) {
        Log.d("DataEye", "DCItem.buyInLevel " + itemId + " " + itemType + " " + itemCnt + " " + vituralCurrency + " " + currencyType + " " + consumePoint + " " + levelId);
    }

    public static void consume(String itemId, String itemType, int itemCnt, String reason) {
        Log.d("DataEye", "DCItem.consume " + itemId + " " + itemType + " " + itemCnt + " " + reason);
    }

    public static void consumeInLevel(String itemId, String itemType, int itemCnt, String reason, String levelId) {
        Log.d("DataEye", "DCItem.consumeInLevel " + itemId + " " + itemType + " " + itemCnt + " " + reason + " " + levelId);
    }

    public static void get(String itemId, String itemType, int itemCnt, String reason) {
        Log.d("DataEye", "DCItem.get " + itemId + " " + itemType + " " + itemCnt + " " + reason);
    }

    public static void getInLevel(String itemId, String itemType, int itemCnt, String reason, String levelId) {
        Log.d("DataEye", "DCItem.getInLevel " + itemId + " " + itemType + " " + itemCnt + " " + reason + " " + levelId);
    }
}
