/*
 * Builds signed form reports for launch, login and role creation and hands them to the shared
 * NetTool, which posts them to its statistics path. init stores the keys every report carries, so
 * it has to run before any report. NetTool must also be initialized, because post reads the server
 * URL from it. report adds its fields in a fixed order, joins their values, appends the secret and
 * sends the MD5 hex of that text as sign.
 */
package com.brinevia.channelstatistics;

import android.content.Context;

import com.brinevia.sdk.NetTool;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the channel's launch, login and role reports to the game server's statistics path.
 */
public class ChannelStatistics {
	private static ChannelStatistics instance;

	private String secret;
	private String project;
	private String source;
	private String channelId;

	public static synchronized ChannelStatistics getInstance() {
		if (instance == null) {
			instance = new ChannelStatistics();
		}
		return instance;
	}

	public void init(Context context, String secret, String project, String source,
			String channelId) {
		this.secret = secret;
		this.project = project;
		this.source = source;
		this.channelId = channelId;
	}

	public void launch() {
		report("launch");
	}

	public void login(String userId, String a, String b, String c) {
		report("login", userId, a, b, c);
	}

	public void createRole(String userId, String server, String roleId, String roleName) {
		report("createRole", userId, server, roleId, roleName);
	}

	private void report(String event, String... args) {
		// A LinkedHashMap keeps insertion order, and the sign depends on that order. For launch at
		// time 1700 the signed text is "launch" + project + source + channelId + "1700" + secret.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("event", event);
		for (int i = 0; i < args.length; i++) {
			params.put("arg" + i, args[i]);
		}
		params.put("project", project);
		params.put("source", source);
		params.put("channel_id", channelId);
		params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
		StringBuilder signed = new StringBuilder();
		for (String value : params.values()) {
			signed.append(value);
		}
		// sign is put only after the values were read, so it is not part of its own input.
		params.put("sign", md5(signed.append(secret).toString()));
		NetTool.getInstance().post(NetTool.PATH_STATISTICS, params, null);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest(text.getBytes(StandardCharsets.UTF_8));
			// Signum 1 reads the digest as positive, and %032x pads it to 32 hex digits so leading
			// zeros are kept.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
