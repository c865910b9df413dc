/*
 * Runs AnswerSheetFragment.buildAnswerSheetItems on an AsyncTask background thread; the null
 * result carries nothing back to the caller.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.AsyncTask;

final class PrepareAnswerSheetTask extends AsyncTask<Object, Integer, Object> {
	final AnswerSheetFragment fragment;

	PrepareAnswerSheetTask(AnswerSheetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		fragment.buildAnswerSheetItems();
		return null;
	}
}
