/*
 * Stand-in for the DataEye analytics SDK's DCTask: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye;

import android.util.Log;

public class DCTask {

    public static void begin(String taskId, int type) {
        Log.d("DataEye", "DCTask.begin " + taskId + " " + type);
    }

    public static void complete(String taskId) {
        Log.d("DataEye", "DCTask.complete " + taskId);
    }

    public static void fail(String taskId, String reason) {
        Log.d("DataEye", "DCTask.fail " + taskId + " " + reason);
    }
}
