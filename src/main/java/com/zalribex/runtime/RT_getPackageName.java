/*
 * Answers a request with Utils.getAppInfo(), ignoring the message; if building that info throws
 * JSONException, it answers with the string "error" instead.
 */
package com.zalribex.runtime;

import android.util.Log;

import com.zalribex.Utils;

import org.json.JSONException;

public class RT_getPackageName extends RuntimeIface {
    public RT_getPackageName() {
        name = "getPackageName";
    }

    public void callback(String msg) {
        try {
            doRes(Utils.getAppInfo());
        } catch (JSONException e) {
            Log.e(Utils.getTag(), e.getMessage());
            e.printStackTrace();
            doRes("error");
        }
    }
}
