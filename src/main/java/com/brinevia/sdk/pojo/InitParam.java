/*
 * Bag of channel settings with getters only, so values arrive through reflection and stay null
 * when the properties file lacks the key.
 */
package com.brinevia.sdk.pojo;

/**
 * Channel init parameters; Util.loadInitParams fills each field from the key of the same name.
 */
public class InitParam {
	private String dwSecret;
	private String dwProject;
	/**
	 * NetTool.productParams sends this field and dwChannelId as source and channel_id on every
	 * order.
	 */
	private String dwSource;
	private String dwChannelId;
	private String prChannel;
	private String prPayKind;
	private String pbChannel;
	private String channelAppId;
	private String channelGameId;
	private String channelPayId;
	private String channelUserId;
	/**
	 * NetTool puts this value in front of every request path, so it must be set before any post.
	 */
	private String serverUrl;

	public String getDwSecret() {
		return dwSecret;
	}

	public String getDwProject() {
		return dwProject;
	}

	public String getDwSource() {
		return dwSource;
	}

	public String getDwChannelId() {
		return dwChannelId;
	}

	public String getPrChannel() {
		return prChannel;
	}

	public String getPrPayKind() {
		return prPayKind;
	}

	public String getPbChannel() {
		return pbChannel;
	}

	public String getChannelAppId() {
		return channelAppId;
	}

	public String getChannelGameId() {
		return channelGameId;
	}

	public String getChannelPayId() {
		return channelPayId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getServerUrl() {
		return serverUrl;
	}
}
