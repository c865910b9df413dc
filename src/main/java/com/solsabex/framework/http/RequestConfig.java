package com.solsabex.framework.http;

import java.util.ArrayList;
import java.util.HashMap;

public final class RequestConfig
{

	public HashMap params;
	public ArrayList headers;
	public boolean shouldCache;
	public HashMap formFields;
	/**
	 * Defaults: no range start (a value above 0 asks for the bytes from there on), no retries and
	 * a 1024-byte buffer.
	 */
	public long rangeStart = 0L;
	public int retryCount = 0;
	public RequestListener listener;
	public int bufferSize = 1024;

}
