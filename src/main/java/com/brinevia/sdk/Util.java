/*
 * Holds the debug log tag and the loader that copies asset properties into an InitParam by
 * reflection.
 */
package com.brinevia.sdk;

import android.content.Context;
import android.util.Log;

import com.brinevia.sdk.pojo.InitParam;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

public class Util {
	private static final String TAG = "DragonSDK";
	private static final String INIT_PARAMS_FILE = "init_params.properties";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	/**
	 * Reads the init params file from assets into the InitParam field named by each key.
	 */
	public static void loadInitParams(Context context, InitParam param) throws IOException {
		Properties props = new Properties();
		try (InputStream in = context.getAssets().open(INIT_PARAMS_FILE)) {
			// A missing asset file throws an IOException here, and it propagates to the caller.
			props.load(in);
		}
		// Each key must match a declared InitParam field name exactly. A key with no match is only
		// logged and skipped, and the other fields are still set.
		for (String key : props.stringPropertyNames()) {
			try {
				Field field = InitParam.class.getDeclaredField(key);
				field.setAccessible(true);
				// Values are trimmed of surrounding whitespace before they are stored.
				field.set(param, props.getProperty(key).trim());
			} catch (ReflectiveOperationException e) {
				log("unknown init param: " + key);
			}
		}
	}
}
