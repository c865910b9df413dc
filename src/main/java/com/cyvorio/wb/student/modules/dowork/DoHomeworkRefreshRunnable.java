package com.cyvorio.wb.student.modules.dowork;

/**
 * Wraps loadHomework so it can be posted or scheduled.
 */
final class DoHomeworkRefreshRunnable implements Runnable {
	final DoHomeworkFragment fragment;

	DoHomeworkRefreshRunnable(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.loadHomework();
	}
}
