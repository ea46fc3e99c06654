/*
 * Stand-in for the DataEye analytics SDK's DCAgent: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye;

import android.util.Log;

public class DCAgent {

    public static void setDebugMode(boolean debug) {
        Log.d("DataEye", "DCAgent.setDebugMode " + debug);
    }

    public static void setReportMode(int mode) {
        Log.d("DataEye", "DCAgent.setReportMode " + mode);
    }

    public static void initConfig(android.content.Context context, String appId, String channel) {
        Log.d("DataEye", "DCAgent.initConfig " + context + " " + appId + " " + channel);
    }

    public static void reportError(String title, String error) {
        Log.d("DataEye", "DCAgent.reportError " + title + " " + error);
    }

    public static void setVersion(String version) {
        Log.d("DataEye", "DCAgent.setVersion " + version);
    }
}
