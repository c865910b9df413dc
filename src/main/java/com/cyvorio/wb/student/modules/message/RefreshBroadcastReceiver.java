/*
 * When a broadcast with the message refresh-list action arrives, scrolls the chat list to the
 * bottom without animation; broadcasts with other actions are ignored.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshBroadcastReceiver extends BroadcastReceiver {

	RefreshBroadcastReceiver(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void onReceive(Context context, Intent intent) {
		if("com.cyvorio.wb.student.message_refreshlist".equals(intent.getAction()))
			fragment.scrollToBottom(false);
	}

	final EMChatFragment fragment;
}
