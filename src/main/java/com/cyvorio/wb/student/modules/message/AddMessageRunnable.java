/*
 * Scrolls the chat fragment to its last item without animation, then tells the chat service's
 * notifier that the given message was added.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.chat.EMMessage;

final class AddMessageRunnable implements Runnable {
	AddMessageRunnable(EMChatFragment emchatfragment, EMMessage emmessage) {
		fragment = emchatfragment;
		message1 = emmessage;
	}

	public final void run() {
		fragment.scrollToBottom(false);
		fragment.chatService.getNotifier().notifyMessageAdded(message1);
	}

	final EMChatFragment fragment;
	final EMMessage message1;
}
