package com.solsabex.framework.http;

/**
 * Marker for a listener handed to HttpClient with a request (RequestConfig.listener).
 */
public interface RequestListener {
}
