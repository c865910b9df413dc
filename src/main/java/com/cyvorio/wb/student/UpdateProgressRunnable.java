/*
 * Applies one download progress value to MainActivity's progress dialog; the value is dropped
 * while no dialog has been created.
 */
package com.cyvorio.wb.student;

import android.app.ProgressDialog;

final class UpdateProgressRunnable implements Runnable {
	final DownloadListener listener;
	final int progress;

	UpdateProgressRunnable(DownloadListener listener, int i) {
		this.listener = listener;
		progress = i;
	}

	@Override
	public final void run() {
		ProgressDialog dialog = listener.activity.progressDialog;
		if (dialog != null)
			dialog.setProgress(progress);
	}
}
