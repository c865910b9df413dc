/*
 * Lazily created singleton that forwards each request to the RequestSource that was set, replacing
 * an empty or null result with a fixed network-error message.
 */
package com.solsabex.framework.network;

import android.text.TextUtils;

/**
 * 数据请求入口，通过设置的数据源获取数据
 */
public final class RequestManager {

	private RequestSource source;

	private static RequestManager instance = null;
	
	private RequestManager()
	{
	}

	/**
	 * 获取实例
	 */
	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}

		return instance;
	}

	/**
	 * 通过数据源获取数据，结果为空时返回提示信息
	 * @param url
	 * @param parameter
	 */
	public final String request(String url, String parameter)
	{
		// setSource must be called before this, since source starts out null.
		String data = source.fetch(url, parameter);
		if (TextUtils.isEmpty(data))
		{
			data = "网络连接异常，请稍候再试!";
		}

		return data;
	}


	public final void setSource(RequestSource requestSource)
	{
		source = requestSource;
	}
}
