/*
 * Builds a RequestConfig for each call and hands it to an HttpRequestEngine. requestWithParams
 * copies name-value pairs into params and attaches a listener. request sets retries, range start,
 * optional params and the cache flag, and falls back to a ByteArrayResponseHandler when no
 * callback is given. requestSimple delegates to request.
 */
package com.solsabex.framework.http;

import java.util.HashMap;

import com.solsabex.framework.http.engine.HttpRequestEngine;
import com.solsabex.framework.http.handler.ByteArrayResponseHandler;

import org.apache.http.NameValuePair;

/**
 * Http请求
 */
public final class HttpClient
{

	private HttpEngine engine;
	private boolean cacheEnabled;

	public HttpClient()
	{
		cacheEnabled = true;
		engine = new HttpRequestEngine();
	}

	public final HttpResponse requestWithParams(String url, RequestListener requestListener, ResponseCallback responseCallback, NameValuePair... pairs)
	{
		RequestConfig requestconfig = new RequestConfig();
		requestconfig.listener = requestListener;
		requestconfig.headers = null;
		// Pairs with the same name keep only the last value, since later puts replace earlier
		// ones; with no pairs, params is an empty map.
		HashMap<String, String> hashmap = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i++)
		{
			NameValuePair pair = pairs[i];
			hashmap.put(pair.getName(), pair.getValue());
		}

		requestconfig.params = hashmap;
		
		return engine.executeWithParams(url, requestconfig, responseCallback);
	}
	
	public final HttpResponse request(String url, int retryCount, long rangeStart, ResponseCallback callback, NameValuePair... pairs)
	{
		RequestConfig requestconfig = new RequestConfig();
		
		requestconfig.headers = null;
		requestconfig.retryCount = retryCount;
		requestconfig.rangeStart = rangeStart;
		
		// Unlike requestWithParams, passing no pairs leaves params null rather than empty.
		if (pairs.length > 0)
		{
			HashMap<String, String> hashmap = new HashMap<String, String>();
			NameValuePair namevaluepair;
			for (int i = 0; i < pairs.length; i++)
			{
				namevaluepair = pairs[i];
				hashmap.put(namevaluepair.getName(), namevaluepair.getValue());
			}

			requestconfig.params = hashmap;
		}
		
		requestconfig.shouldCache = cacheEnabled;
		if (callback == null)
		{
			// The default handler gives the engine a byte-collecting target when the caller passes
			// none.
			callback = new ByteArrayResponseHandler();
		}
		
		return engine.execute(url, requestconfig, callback);
	}

	public final HttpResponse requestSimple(String url, ResponseCallback callback)
	{
		// Defaults: 10 retries, no range start (-1) and no parameters.
		return request(url, 10, -1L, callback);
	}
}
