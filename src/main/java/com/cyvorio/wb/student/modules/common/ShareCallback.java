/*
 * Relays the result of a share request back to the page's JavaScript. Each outcome (cancel,
 * complete, error) calls the JavaScript function named when the request was made, passing one
 * argument: "cancel", "success" or "fail". The function is reached through the handler's fragment,
 * and an empty or null name means no call is made.
 */
package com.cyvorio.wb.student.modules.common;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.cyvorio.base.service.share.ShareListener;

import java.util.HashMap;

final class ShareCallback implements ShareListener {
	final String callbackName;
	final ShareHandler host;

	ShareCallback(ShareHandler host, String callbackName) {
		this.host = host;
		this.callbackName = callbackName;
	}

	@Override
	public final void onCancel(Platform arg0, int arg1) {
		if (!TextUtils.isEmpty(callbackName)) {
			host.fragment.callJavascript(callbackName, new String[] {"cancel"});
		}
	}

	@Override
	public final void onComplete(Platform arg0, int arg1, HashMap arg2) {
		if (!TextUtils.isEmpty(callbackName)) {
			host.fragment.callJavascript(callbackName, new String[] {"success"});
		}
	}

	@Override
	public final void onError(Platform arg0, int arg1, Throwable arg2) {
		if (!TextUtils.isEmpty(callbackName)) {
			host.fragment.callJavascript(callbackName, new String[] {"fail"});
		}
	}
}
