/*
 * Derives the device UUID again on each call. It reads ANDROID_ID first and falls back to a
 * preferences entry only when that value is null or empty.
 */
package com.brinevia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A UUID stable for the device: name-based from ANDROID_ID, else a random one kept in the app's
 * preferences.
 */
public class DeviceUuidFactory {
	/**
	 * The preferences file name and the key inside it are the same string.
	 */
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";

	private final Context context;

	public DeviceUuidFactory(Context context) {
		this.context = context;
	}

	public UUID getDeviceUuid() {
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(androidId)) {
			// nameUUIDFromBytes gives a version 3 UUID, so the same ANDROID_ID always yields the
			// same value.
			return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String kept = prefs.getString(PREFS_DEVICE_ID, null);
		// The first fallback call creates and stores a random UUID; apply writes asynchronously,
		// and later calls read that value back.
		if (kept == null) {
			kept = UUID.randomUUID().toString();
			prefs.edit().putString(PREFS_DEVICE_ID, kept).apply();
		}
		return UUID.fromString(kept);
	}
}
