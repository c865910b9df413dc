/*
 * Download callback for MainActivity that never touches the dialog directly: each event posts a
 * runnable through BackgroundExecutor, which shows, updates or dismisses activity.progressDialog.
 * Progress events arriving while no dialog exists are dropped, so onStart must come first.
 */
package com.cyvorio.wb.student;

import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.modules.common2.ProgressCallback;

final class DownloadListener implements ProgressCallback {
	final MainActivity activity;

	DownloadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		BackgroundExecutor.post(new DismissProgressRunnable(this));
	}

	@Override
	public final void onFailure() {
		BackgroundExecutor.post(new CancelProgressRunnable(this));
	}

	@Override
	public final void onProgress(int progress) {
		BackgroundExecutor.post(new UpdateProgressRunnable(this, progress));
	}

	@Override
	public final void onStart() {
		BackgroundExecutor.post(new ShowProgressRunnable(this));
	}
}
