/*
 * Chat login callback for MainActivity. Listed error codes trigger reconnects, counted in the
 * static MainActivity.retryCount. Success resets that count and registers the incoming-call
 * receiver.
 */
package com.cyvorio.wb.student;

import android.content.IntentFilter;

import com.easemob.chat.EMChatManager;
import com.cyvorio.wb.student.modules.message.service.chat.ChatServiceListener;

final class CallStateListener extends ChatServiceListener {
	final MainActivity activity;

	CallStateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(int errorCode, String message) {
		if ((errorCode == -1000) || (errorCode == -1001)
				|| (errorCode == -1002) || (errorCode == -1003)
				|| (errorCode == -1004) || (errorCode == -1007)
				|| (errorCode == -1009)) {
			// Starting from 0, connect is retried at counts 0, 1 and 2; the fourth listed error
			// resets the count to 0 without reconnecting, so the next error begins a new round of
			// three.
			if (MainActivity.retryCount < 3) {
				this.activity.chatService.connect();
				MainActivity.retryCount = 1 + MainActivity.retryCount;
			} else {
				MainActivity.retryCount = 0;
			}
		}
	}

	@Override
	public final void onSuccess() {
		MainActivity.retryCount = 0;
		IntentFilter filter = new IntentFilter(EMChatManager
				.getInstance().getIncomingCallBroadcastAction());
		// Skipped while finishing, so no receiver is registered on an activity being torn down.
		if (!this.activity.isFinishing()) {
			this.activity.registerReceiver(this.activity.callReceiver,
					filter, android.content.Context.RECEIVER_NOT_EXPORTED);
		}
	}
}
