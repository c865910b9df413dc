/*
 * Shows a failed image upload in its row: it hides the progress views, reveals the send-fail icon,
 * and shows a toast joining the send_fail and connect_failuer_toast strings.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cyvorio.student.grammar.R;

final class ImageUploadFailRunnable implements Runnable {

	ImageUploadFailRunnable(ImageUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.holder.progressBar.setVisibility(View.GONE);
		callback.holder.progressText.setVisibility(View.GONE);
		callback.holder.sendFailIcon.setVisibility(View.VISIBLE);
		Context ctx;
		ctx = callback.adapter.context;
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(
				ctx,
				ctx.getString(R.string.send_fail)
						+ ctx.getString(R.string.connect_failuer_toast), 0)
				.show();
	}

	final ImageUploadCallback callback;
}
