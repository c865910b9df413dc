/*
 * Run 800 ms after a commit by DoHomeworkActionReceiver: finishes the recorded answer-sheet
 * sub-fragment, when one was set, and then the homework fragment.
 */
package com.cyvorio.wb.student.modules.dowork;

final class DoHomeworkResetRunnable implements Runnable {
	final DoHomeworkActionReceiver receiver;

	DoHomeworkResetRunnable(DoHomeworkActionReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		if (receiver.fragment.currentSubFragment != null) {
			receiver.fragment.currentSubFragment.finish();
		}
		receiver.fragment.finish();
	}
}
