/*
 * Writes lines to Android logcat on request: a plain string goes under a fixed tag, and a JSON
 * object chooses the level, tag and text.
 */
package com.zalribex.runtime;

import android.util.Log;

import org.json.JSONObject;

public class RT_Logger extends RuntimeIface{
    public RT_Logger() {
        module = "logger";
        name = "doLog";
    }

    public void callback(String msg) {
        super.doCallback(msg);
    }

    @Override
    public void doReq(String msg) throws Exception {
        Log.d("MO_LOGGER", msg);
    }

    @Override
    public void doReq(JSONObject req) throws Exception {
        // All three keys are required; getString throws JSONException on a missing key, which
        // doCallback catches and logs, so nothing is written.
        String logType = req.getString("type");
        String tag = req.getString("tag");
        String content = req.getString("content");

        // A type outside these five, such as "verbose", matches no branch and logs nothing.
        if ("log".equals(logType)) {
            Log.v(tag, content);
        }
        else if ("debug".equals(logType)) {
            Log.d(tag, content);
        }
        else if ("info".equals(logType)) {
            Log.i(tag, content);
        }
        else if ("warn".equals(logType)) {
            Log.w(tag, content);
        }
        else if ("error".equals(logType)) {
            Log.e(tag, content);
        }

    }
}
