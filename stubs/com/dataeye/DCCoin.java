/*
 * Stand-in for the DataEye analytics SDK's DCCoin: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye;

import android.util.Log;

public class DCCoin {

    public static void gain(String reason, String coinType, long gain, long left) {
        Log.d("DataEye", "DCCoin.gain " + reason + " " + coinType + " " + gain + " " + left);
    }

    public static void gainInLevel(String reason, String coinType, long gain, long left, String levelId) {
        Log.d("DataEye", "DCCoin.gainInLevel " + reason + " " + coinType + " " + gain + " " + left + " " + levelId);
    }

    public static void lost(String reason, String coinType, long lost, long left) {
        Log.d("DataEye", "DCCoin.lost " + reason + " " + coinType + " " + lost + " " + left);
    }

    public static void lostInLevel(String reason, String coinType, long lost, long left, String levelId) {
        Log.d("DataEye", "DCCoin.lostInLevel " + reason + " " + coinType + " " + lost + " " + left + " " + levelId);
    }

    public static void setCoinNum(long coinNum, String coinType) {
        Log.d("DataEye", "DCCoin.setCoinNum " + coinNum + " " + coinType);
    }
}
