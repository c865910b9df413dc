/*
 * When run, scrolls the chat fragment to its bottom without animation.
 */
package com.cyvorio.wb.student.modules.message;

final class RefreshListRunnable implements Runnable {
	RefreshListRunnable(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void run() {
		fragment.scrollToBottom(false);
	}

	final EMChatFragment fragment;
}
