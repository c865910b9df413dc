/*
 * Maps the three send callback events for an image row to posted runnables: errors go to
 * ImageUploadFailRunnable, progress to ImageUploadProgressRunnable and success to
 * ImageUploadDoneRunnable. Each runnable reaches the holder and item through this object.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.util.Log;

import com.easemob.EMCallBack;
import com.solsabex.framework.utils.BackgroundExecutor;

final class ImageUploadCallback implements EMCallBack {

	ImageUploadCallback(MessageItem adapter, ChatViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onError(int code, String msg) {
		BackgroundExecutor.post(new ImageUploadFailRunnable(this));
	}

	@Override
	public final void onProgress(int progress, String status) {
		// There is no message type check here, so every progress event updates the label.
		BackgroundExecutor.post(new ImageUploadProgressRunnable(this, progress));
	}

	@Override
	public final void onSuccess() {
		Log.d("yangzc", "send image message successfully");
		BackgroundExecutor.post(new ImageUploadDoneRunnable(this));
	}

	final MessageItem adapter;
	final ChatViewHolder holder;
}
