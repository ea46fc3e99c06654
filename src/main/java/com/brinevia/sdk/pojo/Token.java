package com.brinevia.sdk.pojo;

/**
 * Login token from the game server; expiry is milliseconds since the epoch, as text.
 */
public class Token {
	/**
	 * Filled by JsonUtil from the JSON keys token, userId and expiry. Those keys must match these
	 * field names.
	 */
	private String token;
	private String userId;
	private String expiry;

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getExpiry() {
		return expiry;
	}
}
