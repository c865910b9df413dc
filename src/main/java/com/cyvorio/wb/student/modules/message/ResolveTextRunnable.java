/*
 * Requests the given text through the shared RequestManager, with a null second argument, on
 * whatever thread runs this, and posts a LoadFailedTask holding the result to the background
 * executor.
 */
package com.cyvorio.wb.student.modules.message;

import com.solsabex.framework.network.RequestManager;
import com.solsabex.framework.utils.BackgroundExecutor;

final class ResolveTextRunnable implements Runnable {
	ResolveTextRunnable(EMChatFragment emchatfragment, String s) {
		fragment = emchatfragment;
		text = s;
	}

	public final void run() {
		BackgroundExecutor.post(new LoadFailedTask(fragment, RequestManager.getInstance().request(text, null)));
	}

	final EMChatFragment fragment;
	final String text;
}
