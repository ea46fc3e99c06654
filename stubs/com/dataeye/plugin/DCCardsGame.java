/*
 * Stand-in for the DataEye analytics SDK's DCCardsGame: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye.plugin;

import android.util.Log;

public class DCCardsGame {

    public static void gain(String roomId, String roomType, String currencyType, long gain, long left) {
        Log.d("DataEye", "DCCardsGame.gain " + roomId + " " + roomType + " " + currencyType + " " + gain + " " + left);
    }

    public static void lost(String roomId, String roomType, String currencyType, long lost, long left) {
        Log.d("DataEye", "DCCardsGame.lost " + roomId + " " + roomType + " " + currencyType + " " + lost + " " + left);
    }

    public static void play(String roomId, String roomType, String currencyType, long loseOrGain, long tax, long left) {
        Log.d("DataEye", "DCCardsGame.play " + roomId + " " + roomType + " " + currencyType + " " + loseOrGain + " " + tax + " " + left);
    }
}
