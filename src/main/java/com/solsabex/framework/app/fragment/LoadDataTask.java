/*
 * Async task that runs one page load: onPreAction on the UI thread, then onProcess in the
 * background with the execute arguments, then deliverResult back on the UI thread with the same
 * page and page size.
 */
package com.solsabex.framework.app.fragment;

import android.os.AsyncTask;

import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.log.Log2;

final class LoadDataTask extends AsyncTask {

	private int page;
	private int pageSize;
	final BaseUIFragment fragment;
	
	public LoadDataTask(BaseUIFragment fragment, int page, int pageSize) {
		super();
		this.fragment=fragment;
		this.page=page;
		this.pageSize=pageSize;
	}
	
	private DataResult loadInBackground(Object... args) {
		DataResult result =null;
		// An exception from onProcess is printed, and a null result is delivered in its place.
		try {
			result = fragment.onProcess(page, pageSize, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		return loadInBackground(objects);
	}

	@Override
	protected final void onPostExecute(Object o) {
		DataResult result = (DataResult) o;
		super.onPostExecute(result);

		// A failing deliverResult is logged rather than rethrown from the UI thread.
		try {
			fragment.deliverResult(page, pageSize, result);
		} catch (Exception e) {
			Log2.error("", e);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// A failing onPreAction is printed, and the background load still runs.
		try {
			fragment.onPreAction(page, pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
