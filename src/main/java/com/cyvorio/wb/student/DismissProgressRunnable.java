/*
 * Dismisses MainActivity's progress dialog once a download completes; a null or already hidden
 * dialog is left alone.
 */
package com.cyvorio.wb.student;

import android.app.ProgressDialog;

final class DismissProgressRunnable implements Runnable {
	final DownloadListener listener;

	DismissProgressRunnable(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		ProgressDialog dialog = listener.activity.progressDialog;
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
}
