/*
 * Base for named native handlers. init registers the handler with Utils.ENGINE under its interface
 * name. doCallback parses an incoming message and routes it to one of two doReq overloads, and
 * doRes sends a reply back under the same name.
 */
package com.zalribex.runtime;

import android.util.Log;

import com.zalribex.Utils;

import org.json.JSONObject;

public class RuntimeIface {

    public String module;
    public String name;

    public String getIface() {
        // module is optional: RT_Logger yields "logger.doLog", while RT_openUrl, with no module,
        // yields just "openUrl".
        return module == null? name: (module + "." + name);
    }

    public void init() {
        String iface = getIface();
        Log.d("RTI", "register native function["+iface+"]");
        Utils.ENGINE.setRuntimeInterface(iface, this);
    }

    public void doCallback(String msg) {
        Log.d("RTI", "callNative--->[+ "+ getIface() +"]>"+msg);

        JSONObject jsonRequest = null;
        // A message that is not a JSON object, such as "hello" or "[1,2]", fails here and falls
        // through to doReq(String).
        try {
            jsonRequest = new JSONObject(msg);
        } catch (Exception  e) {
          //not a json
        }
        try {
            if (jsonRequest != null) {
                doReq(jsonRequest);
            }
            else {
                doReq(msg);
            }

        } catch (Exception e) {
            // Exceptions from either doReq are logged and dropped, so a bad request never
            // propagates to the caller.
            Log.e("RTI", "callNative--->666"+e.getMessage());
            e.printStackTrace();
        }
    }

    public void doReq(String msg) throws Exception {

    }

    public void doReq(JSONObject req) throws Exception {

    }

    public void doRes(JSONObject obj) {
        // Any failure while handing the reply to the engine is swallowed silently.
        try {
            if (obj != null) {
                Utils.ENGINE.callEgretInterface(getIface(), obj.toString());
            }
            else {
                Utils.ENGINE.callEgretInterface(getIface(), null);
            }
        } catch (Exception e) {
        }
    }

    public void doRes(String info) {
        try {
            if (info != null) {
                Utils.ENGINE.callEgretInterface(getIface(), info);
            }
            else {
                Utils.ENGINE.callEgretInterface(getIface(), null);
            }
        } catch (Exception e) {
        }
    }

}
