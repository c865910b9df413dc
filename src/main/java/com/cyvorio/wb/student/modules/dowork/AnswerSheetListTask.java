/*
 * Runs AnswerSheetFragment.uploadAnswers on an AsyncTask background thread with the List given as
 * the first execute argument; the byte argument of the package constructor is ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.AsyncTask;

import java.util.List;

final class AnswerSheetListTask extends AsyncTask<Object, Integer, Object> {
	final AnswerSheetFragment fragment;

	private AnswerSheetListTask(AnswerSheetFragment fragment) {
		this.fragment = fragment;
	}

	// Package-visible entry point for the private constructor
	AnswerSheetListTask(AnswerSheetFragment fragment, byte flag) {
		this(fragment);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		List imageFiles = (List) params[0];
		fragment.uploadAnswers(imageFiles);
		return null;
	}
}
