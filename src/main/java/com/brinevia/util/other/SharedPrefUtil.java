/*
 * Stores one token as a JSON string under a single preferences key, reads it back through
 * JsonUtil's field-by-name parser, and removes it on clear.
 */
package com.brinevia.util.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinevia.sdk.pojo.Token;
import com.brinevia.util.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the login token in the app's preferences, as JSON.
 */
public class SharedPrefUtil {
	private static final String PREFS_FILE = "dragon_sdk";
	private static final String KEY_TOKEN = "user_token";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
	}

	/**
	 * Overwrites any token kept before, and apply writes asynchronously.
	 */
	public static void setUserToken(Context context, Token token) {
		try {
			JSONObject json = new JSONObject();
			// JSONObject.put with a null value drops the key, so a null field is left out and
			// reads back as null.
			json.put("token", token.getToken());
			json.put("userId", token.getUserId());
			json.put("expiry", token.getExpiry());
			prefs(context).edit().putString(KEY_TOKEN, json.toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The kept token, or null when none is kept.
	 */
	public static Token getUserToken(Context context) {
		// The JSON keys match Token's field names, which the reflective parser needs in order to
		// fill the fields.
		String kept = prefs(context).getString(KEY_TOKEN, null);
		if (kept == null) {
			return null;
		}
		try {
			return new JsonUtil().parserJson(kept, Token.class);
		} catch (JSONException e) {
			return null;
		}
	}

	public static void clearUserToken(Context context) {
		prefs(context).edit().remove(KEY_TOKEN).apply();
	}
}
