/*
 * Sends URL-encoded form posts to the server URL from the InitParam, one at a time on a single
 * background thread, and hands each reply to an optional callback on the main looper. init must
 * run first, because post, productParams and showToast read the stored context and params.
 * recharge builds an order from the common fields plus the payment fields, and bridging adds the
 * channel to a caller's map. Both go through post, as ChannelStatistics reports do.
 */
package com.brinevia.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brinevia.sdk.pojo.InitParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Form posts to the game server, run off the main thread; replies come back on the main thread.
 */
public class NetTool {
	public static final String PATH_BRIDGING = "/bridging";
	public static final String PATH_ORDER = "/order";
	public static final String PATH_STATISTICS = "/statistics";

	private static NetTool instance;

	/**
	 * A single-thread executor runs requests one after another, in the order they were submitted.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Callbacks and toasts are posted through this handler so they run on the main thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Context mContext;
	private InitParam mInitParam;

	public interface Callback {
		void doBack(String string);
	}

	public static synchronized NetTool getInstance() {
		if (instance == null) {
			instance = new NetTool();
		}
		return instance;
	}

	public void init(Context context, InitParam initParam) {
		mContext = context;
		mInitParam = initParam;
	}

	/**
	 * Uses URLEncoder's form rules: for example, a space becomes + and & becomes %26.
	 */
	public static String passportEncodeUtf8(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * The fields every request carries.
	 */
	public Map<String, String> productParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("plat", "android");
		// A new factory is made on each call; the UUID is derived again each time but stays the
		// same for the device.
		params.put("udid", new DeviceUuidFactory(mContext).getDeviceUuid().toString());
		params.put("source", mInitParam.getDwSource());
		params.put("channel_id", mInitParam.getDwChannelId());
		// Seconds since the epoch, from integer division of the milliseconds.
		params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
		return params;
	}

	public void bridging(String pbChannel, Map<String, String> params, Callback callback) {
		// Writes into the caller's map, so the caller also sees the added channel key.
		params.put("channel", pbChannel);
		post(PATH_BRIDGING, params, callback);
	}

	public void recharge(String token, String channel, String userId, String amount,
			String realQuantity, String payKind, String productId, String productName,
			String serverId, String extra, String remark, String currency, String debug,
			String count, Callback callback) {
		Map<String, String> params = productParams();
		params.put("token", token);
		params.put("pay_channel", channel);
		params.put("user_id", userId);
		params.put("amount", amount);
		params.put("real_quantity", realQuantity);
		params.put("pay_kind", payKind);
		params.put("product_id", productId);
		params.put("product_name", productName);
		params.put("server_id", serverId);
		params.put("extra", extra);
		params.put("remark", remark);
		params.put("currency", currency);
		params.put("debug", debug);
		params.put("count", count);
		post(PATH_ORDER, params, callback);
	}

	/**
	 * Posts the params to the path; a network failure is toasted and no callback runs.
	 */
	public void post(final String path, final Map<String, String> params, final Callback callback) {
		// The URL is built on the calling thread, before the request is queued.
		final String url = mInitParam.getServerUrl() + path;
		executor.execute(new Runnable() {
			public void run() {
				try {
					// Runs on the executor thread; a reply is delivered only when no IOException
					// was thrown.
					final String reply = postForm(url, params);
					if (callback != null) {
						mainHandler.post(new Runnable() {
							public void run() {
								callback.doBack(reply);
							}
						});
					}
				} catch (IOException e) {
					// On failure the error is logged and toasted and the callback is never called,
					// so a caller waiting on it gets nothing.
					Util.log("request failed: " + url + " " + e);
					showToast(e.toString());
				}
			}
		});
	}

	private static String postForm(String url, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Keys and values are each encoded, and a null value is sent as an empty string: a
			// null extra becomes extra=.
			body.append(passportEncodeUtf8(entry.getKey())).append('=')
					.append(passportEncodeUtf8(entry.getValue() == null ? "" : entry.getValue()));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Connect and read timeouts are ten seconds each; hitting either throws an
			// IOException, which post reports as a failure.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			// getInputStream throws an IOException for an HTTP error status, so error replies also
			// take post's failure path.
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0;) {
					reply.write(buffer, 0, n);
				}
				// The bytes are decoded only after all of them are read, so a multibyte character
				// split across two buffers stays intact.
				return reply.toString("UTF-8");
			}
		} finally {
			// disconnect runs whether the request succeeded or threw.
			conn.disconnect();
		}
	}

	/**
	 * Callable from any thread: the toast is posted to the main looper and uses the context given
	 * to init.
	 */
	public void showToast(final String msg) {
		mainHandler.post(new Runnable() {
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
