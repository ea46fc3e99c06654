/*
 * Stand-in for the DataEye analytics SDK's DCLevels: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye.plugin;

import android.util.Log;

public class DCLevels {

    public static void begin(String levelId) {
        Log.d("DataEye", "DCLevels.begin " + levelId);
    }

    public static void complete(String levelId) {
        Log.d("DataEye", "DCLevels.complete " + levelId);
    }

    public static void fail(String levelId, String reason) {
        Log.d("DataEye", "DCLevels.fail " + levelId + " " + reason);
    }
}
