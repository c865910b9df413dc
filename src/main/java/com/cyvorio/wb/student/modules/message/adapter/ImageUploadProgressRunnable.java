/*
 * Writes the upload percentage from ImageUploadCallback into the row's progress label; a progress
 * of 75 becomes "75%".
 */
package com.cyvorio.wb.student.modules.message.adapter;

final class ImageUploadProgressRunnable implements Runnable {

	ImageUploadProgressRunnable(ImageUploadCallback callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public final void run() {
		callback.holder.progressText.setText(progress + "%");
	}

	final ImageUploadCallback callback;
	final int progress;
}
