/*
 * Stand-in for the DataEye analytics SDK's DCConfigParams: no configuration is fetched, so each
 * getter answers the default it is given; update() is logged under the tag "DataEye".
 */
package com.dataeye;

import android.util.Log;

public class DCConfigParams {

    public static boolean getParameterBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public static int getParameterInt(String key, int defaultValue) {
        return defaultValue;
    }

    public static long getParameterLong(String key, long defaultValue) {
        return defaultValue;
    }

    public static String getParameterString(String key, String defaultValue) {
        return defaultValue;
    }

    public static void update() {
        Log.d("DataEye", "DCConfigParams.update");
    }
}
