/*
 * Hosts an Egret game engine view as the app's full-screen content and keeps a platform SDK
 * singleton in step with the activity lifecycle. onCreate first binds Utils to this activity,
 * because the loader URL and later helpers read string resources through it. It then builds the
 * engine options, registers the script interfaces and the platform, and only after that
 * initializes the engine and shows its view. The engine is also published through Utils.ENGINE for
 * static access. Lifecycle callbacks, activity results, new intents and the back key are all
 * forwarded to PlatformAndroid.sharePlatform().
 */
package com.zalribex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalribex.dataeye.DataEye;
import com.zalribex.runtime.DefaultIfaceUtils;
import com.zalribex.sdk.PlatformAndroid;
import com.zalribex.sdk.PlatformBase;

import java.io.File;
import java.util.HashMap;

import org.egret.egretframeworknative.engine.EgretGameEngine;

public class Main extends Activity {

    private static final String EGRET_ROOT = "egret";
    private EgretGameEngine gameEngine;

    private String egretRoot;
    private String gameId;
    private String updateUrl;
    private String loaderUrl;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.init(this);
        // Window features must be requested before any content is set, which is why this comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Engine files live under a directory named "egret" inside the app's private files
        // directory.
        egretRoot = new File(this.getFilesDir(), EGRET_ROOT).getAbsolutePath();
        gameId = "local";
        updateUrl = "";
        // Utils builds this by joining the root_url and runtime_json string resources, so
        // Utils.init must already have run.
        loaderUrl = Utils.getRuntimeJsonUrl();
        gameEngine = new EgretGameEngine();
        HashMap options = this.getGameOptions();
        gameEngine.game_engine_set_options(options);
        gameEngine.game_engine_set_loading_view(new GameLoadingView(this));
        Utils.ENGINE = gameEngine;
        // Interfaces and the platform are set up before game_engine_init so that they exist when
        // the engine starts.
        setInterfaces();
        gameEngine.game_engine_init(this);
        View gameEngineView = gameEngine.game_engine_get_view();
        setContentView(gameEngineView);
    }

    private void setInterfaces() {
        DefaultIfaceUtils.registerIface();
        DataEye dataeye = new DataEye();
        dataeye.initIface();
        PlatformBase platform = PlatformAndroid.sharePlatform();
        platform.init();
    }

    /**
     * These keys give the engine its root folder, game id, loader URL and update URL; here the id
     * is "local" and the update URL is empty.
     */
    private HashMap getGameOptions() {
        HashMap options = new HashMap();
        options.put("egret.runtime.egretRoot", egretRoot);
        options.put("egret.runtime.gameId", gameId);
        options.put("egret.runtime.loaderUrl", loaderUrl);
        options.put("egret.runtime.updateUrl", updateUrl);
        return options;
    }

    @Override
    public void onStart() {
        super.onStart();
        PlatformAndroid.sharePlatform().onStart();
    }

    public void onResume() {
        super.onResume();
        // Resume and pause reach the engine as well as the platform; the other lifecycle calls go
        // only to the platform.
        gameEngine.game_engine_onResume();
        PlatformAndroid.sharePlatform().onResume();
    }

    public void onPause() {
        super.onPause();
        gameEngine.game_engine_onPause();
        PlatformAndroid.sharePlatform().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        PlatformAndroid.sharePlatform().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlatformAndroid.sharePlatform().onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        PlatformAndroid.sharePlatform().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformAndroid.sharePlatform().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformAndroid.sharePlatform().onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed here and handed to the platform's exit flow; every other
                // key falls through to the default handling.
                PlatformAndroid.sharePlatform().exit();
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
