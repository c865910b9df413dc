/*
 * Asks the chat SDK to fetch an ImageLoadTask's message again, run on its own thread after an
 * image load failed.
 */
package com.cyvorio.wb.student.modules.message.utils;

import com.easemob.chat.EMChatManager;

/**
 * FetchMessage
 * 
 * */
final class MessageFetchRunnable implements Runnable {

	final ImageLoadTask task;

	MessageFetchRunnable(ImageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {

		EMChatManager.getInstance().asyncFetchMessage(task.message);
	}
}
