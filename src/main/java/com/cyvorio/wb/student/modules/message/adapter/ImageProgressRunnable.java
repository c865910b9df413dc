/*
 * Writes an image send percentage into the progress label of the holder held by
 * ImageSendCallback2; for example, progress 42 is shown as "42%".
 */
package com.cyvorio.wb.student.modules.message.adapter;

final class ImageProgressRunnable implements Runnable {

	ImageProgressRunnable(ImageSendCallback2 callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public final void run() {
		callback.holder.progressText.setText(progress + "%");
	}

	final ImageSendCallback2 callback;
	final int progress;
}
