/*
 * Runs after ImageSendCallback2 reports success. For image messages it hides the progress bar and
 * label. For every message type it then refreshes the whole list so the row redraws with its new
 * status.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

final class ImageSendDoneRunnable implements Runnable {

	ImageSendDoneRunnable(ImageSendCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (callback.message.getType() == EMMessage.Type.IMAGE) {
			callback.holder.progressBar.setVisibility(View.GONE);
			callback.holder.progressText.setVisibility(View.GONE);
		}
		callback.adapter.notifyDataSetChanged();
	}

	final ImageSendCallback2 callback;
}
