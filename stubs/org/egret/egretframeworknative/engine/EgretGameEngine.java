/*
 * Stand-in for the Egret game engine's native runtime (no script engine, no renderer). It keeps
 * what the activity hands it, shows the loading view, keeps the runtime interfaces by name and
 * records each message sent to the game's script. callRuntimeInterface stands for the script
 * calling a registered name.
 */
package org.egret.egretframeworknative.engine;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EgretGameEngine {
    public static final String TAG = "EgretGameEngine";

    private HashMap options;
    private View loadingView;
    private FrameLayout engineView;
    private String state;
    private final HashMap<String, Object> interfaces = new HashMap<String, Object>();
    private final List<String[]> scriptMessages = new ArrayList<String[]>();

    public void game_engine_set_options(HashMap options) {
        this.options = options;
    }

    public HashMap getOptions() {
        return options;
    }

    public void game_engine_set_loading_view(View view) {
        loadingView = view;
    }

    public void game_engine_init(Context context) {
        Log.d(TAG, "init " + options);
        engineView = new FrameLayout(context);
        if (loadingView != null) {
            engineView.addView(loadingView);
        }
    }

    public View game_engine_get_view() {
        return engineView;
    }

    public void game_engine_onResume() {
        setState("resumed");
    }

    public void game_engine_onPause() {
        setState("paused");
    }

    public void game_engine_onStop() {
        setState("stopped");
    }

    private void setState(String state) {
        this.state = state;
        Log.d(TAG, "state " + state);
    }

    public void setRuntimeInterface(String name, Object iface) {
        Log.d(TAG, "register " + name);
        interfaces.put(name, iface);
    }

    /** What the game's script receives: kept in order with its name. */
    public void callEgretInterface(String name, String message) {
        Log.d(TAG, "to script " + name + ": " + message);
        scriptMessages.add(new String[] {name, message});
    }

    public List<String[]> getScriptMessages() {
        return scriptMessages;
    }

    /** The game's script calling a registered name: runs that object's callback(String). */
    public void callRuntimeInterface(String name, String message) throws Exception {
        Object iface = interfaces.get(name);
        if (iface == null) {
            throw new IllegalArgumentException("no runtime interface " + name);
        }
        Method callback = iface.getClass().getMethod("callback", String.class);
        callback.setAccessible(true);
        try {
            callback.invoke(iface, message);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
