package com.cyvorio.wb.student.modules.dowork;

/**
 * Wraps refreshHomework so it can be posted or scheduled.
 */
final class DoHomeworkRefreshRunnable implements Runnable {
	final DoHomeworkFragment fragment;

	DoHomeworkRefreshRunnable(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.refreshHomework();
	}
}
