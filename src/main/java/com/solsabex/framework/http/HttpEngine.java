/*
 * Engines send params in the query for execute and as a posted form for executeWithParams.
 */
package com.solsabex.framework.http;

/**
 * Runs one request and feeds its body to a ResponseCallback.
 */
public interface HttpEngine
{
	HttpResponse execute(String url, RequestConfig config, ResponseCallback callback);

	HttpResponse executeWithParams(String url, RequestConfig config, ResponseCallback callback);
}
