/*
 * Confirmation callback that finishes the DoHomeworkFragment when the user confirms.
 */
package com.cyvorio.wb.student.modules.dowork;

final class DoHomeworkCallback implements VoidCallback {
	final DoHomeworkFragment fragment;

	DoHomeworkCallback(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onConfirm() {
		fragment.finish();
	}
}
