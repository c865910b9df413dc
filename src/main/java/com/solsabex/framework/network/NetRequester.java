/*
 * Fetches a URL with HttpURLConnection, either a GET or a JSON POST, and passes the reply text to
 * a DataResult. request() may first serve the text from the shared in-memory cache. send() does
 * the network round trip and stores the status code in a thread-local. fill() keeps the raw text
 * and parses it as JSON. request() reads that thread-local right after send() on the same thread,
 * so only replies with a status below 400 enter the cache. Network and parse failures are logged
 * rather than thrown.
 */
package com.solsabex.framework.network;

import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.log.Log2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Requests the server and fills the given DataResult from the JSON reply. The passed-in object
 * is always returned; when no JSON reply arrives it stays unfilled, so isAvailable() is false.
 */
public class NetRequester {

	/** url -> {time of the reply, reply text} */
	private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

	/** Status code of the last reply read by send() on this thread. */
	private static final ThreadLocal<Integer> lastStatus = new ThreadLocal<Integer>();

	/**
	 * GET. A positive cacheTime reuses a reply for the same url that is younger than that many
	 * milliseconds; otherwise the server is asked.
	 */
	public static DataResult request(String url, DataResult result, long cacheTime) {
		String text = null;
		if (cacheTime > 0) {
			synchronized (cache) {
				Object[] hit = cache.get(url);
				// A reply stored 4000 ms ago with a cacheTime of 5000 is reused. At 5000 ms or
				// later the server is asked again and the entry is overwritten.
				if (hit != null && System.currentTimeMillis() - (Long) hit[0] < cacheTime) {
					text = (String) hit[1];
				}
			}
		}
		if (text == null) {
			text = send(url, null);
			// send() returns null on every failure path, so a non-null text means the status was
			// set by this very call. Error bodies (400 and up) still reach the caller but are
			// never cached.
			if (text != null && lastStatus.get() < 400) {
				synchronized (cache) {
					cache.put(url, new Object[] { System.currentTimeMillis(), text });
				}
			}
		}
		return fill(text, result);
	}

	public static DataResult requestUncached(String url, DataResult result) {
		return request(url, result, 0L);
	}

	/**
	 * POST of a JSON body.
	 */
	public static DataResult post(String url, String body, DataResult result) {
		return fill(send(url, body), result);
	}

	private static DataResult fill(String text, DataResult result) {
		if (text != null) {
			// The raw text is stored before parsing. A body that is not JSON is still kept, while
			// parseJson is skipped and the error is logged.
			result.setRawResult(text);
			try {
				result.parseJson(new JSONObject(text));
			} catch (Exception e) {
				Log2.error("NetRequester", e);
			}
		}
		return result;
	}

	/**
	 * Returns the reply text (also of an error status), or null when nothing could be read.
	 */
	private static String send(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			lastStatus.set(status);
			// Error statuses expose their body only through getErrorStream. That stream is null
			// when the server sent no body, and then nothing is returned.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Log2.error("NetRequester", e);
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, including the early null return and the catch branch.
				conn.disconnect();
			}
		}
	}
}
