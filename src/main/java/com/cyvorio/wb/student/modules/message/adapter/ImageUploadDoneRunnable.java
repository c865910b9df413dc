/*
 * Hides the progress bar and percentage label of an image row once ImageUploadCallback reports
 * success. Unlike the send path, it does not refresh the list.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

final class ImageUploadDoneRunnable implements Runnable {

	ImageUploadDoneRunnable(ImageUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.holder.progressBar.setVisibility(View.GONE);
		callback.holder.progressText.setVisibility(View.GONE);
	}

	final ImageUploadCallback callback;
}
