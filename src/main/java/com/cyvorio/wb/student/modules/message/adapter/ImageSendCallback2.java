/*
 * Listens to the chat SDK's send callback for one message and its row holder, turning events into
 * runnables posted through BackgroundExecutor. Each image progress event posts an
 * ImageProgressRunnable that updates the percentage label. Success posts an ImageSendDoneRunnable
 * that hides the progress views and refreshes the list.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.BackgroundExecutor;

final class ImageSendCallback2 implements EMCallBack {

	ImageSendCallback2(MessageItem adapter, EMMessage message, ChatViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public final void onError(int code, String msg) {
	}

	@Override
	public final void onProgress(int progress, String status) {
		if (message.getType() == EMMessage.Type.IMAGE)
			BackgroundExecutor.post(new ImageProgressRunnable(this, progress));
	}

	@Override
	public final void onSuccess() {
		BackgroundExecutor.post(new ImageSendDoneRunnable(this));
	}

	final MessageItem adapter;
	final EMMessage message;
	final ChatViewHolder holder;
}
