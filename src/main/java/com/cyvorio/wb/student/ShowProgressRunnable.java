/*
 * Starts the progress display for a download. Any dialog still showing is dismissed, then a new
 * non-cancellable progress dialog with maximum 100 replaces activity.progressDialog and is shown.
 * Later values are read on that scale, so a progress of 40 fills 40 percent.
 */
package com.cyvorio.wb.student;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable {
	final DownloadListener listener;

	ShowProgressRunnable(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		MainActivity activity = this.listener.activity;
		if ((activity.progressDialog != null)
				&& (activity.progressDialog.isShowing())) {
			activity.progressDialog.dismiss();
		}
		activity.progressDialog = new ProgressDialog(
				activity);
		activity.progressDialog.setProgressStyle(1);
		activity.progressDialog.setTitle("下载更新");
		activity.progressDialog.setMax(100);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}
}
