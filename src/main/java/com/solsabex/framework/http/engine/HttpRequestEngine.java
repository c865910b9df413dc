/*
 * Both entry points share run, which connects with retries, and read, which checks the status and
 * streams the body to the callback in buffer-sized chunks. The returned HttpResponse records
 * status, error code, lengths, bytes read, cancellation and timing, and every path ends with
 * callback.isFinished().
 */
package com.solsabex.framework.http.engine;

import com.solsabex.framework.http.HttpEngine;
import com.solsabex.framework.http.HttpResponse;
import com.solsabex.framework.http.RequestConfig;
import com.solsabex.framework.http.ResponseCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HttpURLConnection engine. GET carries the params in the query, executeWithParams posts them as a
 * form. A rangeStart above 0 asks for the body from that byte on; the callback gets the start it
 * was granted (0 when the server sends the whole body) through onTransferred.
 */
public class HttpRequestEngine implements HttpEngine
{
	@Override
	public HttpResponse execute(String url, RequestConfig config, ResponseCallback callback)
	{
		String query = encode(config.params);
		if (query.length() > 0)
		{
			// Joins with '&' when the url already has a query: /a?x=1 plus y=2 gives /a?x=1&y=2.
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		return run(url, config, callback, null);
	}

	@Override
	public HttpResponse executeWithParams(String url, RequestConfig config, ResponseCallback callback)
	{
		// The form is never null here, so this always posts, with an empty body when there are no
		// params.
		return run(url, config, callback, encode(config.params));
	}

	private static String encode(Map params)
	{
		StringBuilder sb = new StringBuilder();
		if (params != null)
		{
			for (Object o : params.entrySet())
			{
				Map.Entry e = (Map.Entry) o;
				try
				{
					// String.valueOf turns a null key or value into the text null; a pair that
					// fails to encode is skipped.
					sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
							.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				}
				catch (IOException ignored)
				{
				}
			}
		}
		return sb.toString();
	}

	private HttpResponse run(String url, RequestConfig config, ResponseCallback callback, String form)
	{
		HttpResponse response = new HttpResponse();
		response.url = url;
		response.handler = callback;
		response.startTime = System.currentTimeMillis();
		try
		{
			// Only failures up to getResponseCode are retried; retryCount 2 allows three attempts.
			// A failure while reading the body ends in the outer catch without a retry.
			for (int attempt = 0; ; attempt++)
			{
				HttpURLConnection conn = null;
				try
				{
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setUseCaches(config.shouldCache);
					if (config.rangeStart > 0)
					{
						conn.setRequestProperty("Range", "bytes=" + config.rangeStart + "-");
					}
					if (form != null)
					{
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(form.getBytes("UTF-8"));
						out.close();
					}
					response.statusCode = conn.getResponseCode();
				}
				catch (IOException e)
				{
					if (conn != null)
					{
						// The failed connection is dropped before the next attempt.
						conn.disconnect();
					}
					if (attempt >= config.retryCount)
					{
						throw e;
					}
					continue;
				}
				try
				{
					read(conn, config, callback, response);
				}
				finally
				{
					conn.disconnect();
				}
				break;
			}
		}
		catch (IOException e)
		{
			// -1 marks a transport failure, apart from the HTTP statuses that read stores.
			response.errorCode = -1;
			callback.onStatusCode(-1);
		}
		finally
		{
			// Runs after success, HTTP error, cancellation and failure alike.
			callback.isFinished();
			response.elapsed = System.currentTimeMillis() - response.startTime;
		}
		return response;
	}

	private static void read(HttpURLConnection conn, RequestConfig config, ResponseCallback callback, HttpResponse response)
			throws IOException
	{
		int status = response.statusCode;
		if (status < 200 || status >= 300)
		{
			response.errorCode = status;
			callback.onStatusCode(status);
			return;
		}
		// Only a 206 keeps the requested start. rangeStart 1000 with a 206 of 500 bytes gives
		// bytesTotal 1500; a 200 of 1500 bytes gives start 0 and bytesTotal 1500.
		long start = status == 206 ? Math.max(config.rangeStart, 0L) : 0L;
		response.contentLength = conn.getContentLength();
		response.bytesTotal = response.contentLength < 0 ? -1L : start + response.contentLength;
		// Either callback can refuse before the body stream is opened.
		if (!callback.onContent(conn.getContentType()) || !callback.onTransferred(start, response.contentLength))
		{
			response.cancelled = true;
			return;
		}
		InputStream in = conn.getInputStream();
		try
		{
			// A bufferSize of 0 or less falls back to 1024 bytes.
			byte[] buffer = new byte[config.bufferSize > 0 ? config.bufferSize : 1024];
			for (int n; (n = in.read(buffer)) > 0; )
			{
				if (!callback.onData(buffer, 0, n))
				{
					response.cancelled = true;
					return;
				}
				// Counted only after the callback accepts the chunk, so a refused chunk is not in
				// bytesRead.
				response.bytesRead += n;
			}
		}
		finally
		{
			in.close();
		}
		// The body is complete: the callback reports its result here.
		callback.isCancelled();
	}
}
