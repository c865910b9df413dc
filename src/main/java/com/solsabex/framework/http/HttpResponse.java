/*
 * Carries one request's outcome in public fields, with status code and start time at -1 until set.
 * Success means errorCode is zero. getText decodes the body as UTF-8 only when the handler is a
 * ByteArrayResponseHandler holding data, and returns null otherwise or when decoding fails.
 */
package com.solsabex.framework.http;

import com.solsabex.framework.http.handler.ByteArrayResponseHandler;

/**
 * Http请求执行结果
 */

public final class HttpResponse
{

	public ResponseCallback handler;
	public long startTime;
	public int statusCode;
	public int errorCode;
	public String url;
	public boolean fromCache;
	public boolean cancelled;
	public long bytesRead;
	public long bytesTotal;
	public long elapsed;
	public long contentLength;

	public HttpResponse()
	{
		statusCode = -1;
		startTime = -1L;
		errorCode = 0;
		fromCache = false;
		cancelled = false;
		bytesRead = 0L;
		bytesTotal = 0L;
		elapsed = 0L;
	}

	public final boolean isSuccess()
	{
		// Only errorCode decides; statusCode, such as 404, is not checked here.
		return errorCode == 0;
	}

	/**
	 * 转换数据为含String内容
	 */
	public final String getText()
	{
		if (handler == null)
		{
			return null;
		}

		if (handler instanceof ByteArrayResponseHandler)
		{
			ByteArrayResponseHandler handler = (ByteArrayResponseHandler) this.handler;
			if (isSuccess() && handler.getData() != null)
			{
				try
				{
					return new String(handler.getData(), "UTF-8");
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					return null;
				}
			}
		}

		return null;
	}

}
