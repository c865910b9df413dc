/*
 * One-shot background task that sends a single request to the log trigger URL with an empty
 * DataResult, ignores the outcome and returns null.
 */
package com.cyvorio.wb.student;

import android.os.AsyncTask;

import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.api.StudentUrls;

final class PreloadTask extends AsyncTask {
	final MainActivity activity;

	PreloadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		new NetRequester().request(StudentUrls.getLogTriggerUrl(), new DataResult(), -1L);
		return null;
	}
}
