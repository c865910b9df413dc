/*
 * Posted after a -1014 disconnect; runs MainActivity.syncBackStack, which logs out and shows the
 * conflict dialog.
 */
package com.cyvorio.wb.student;

final class LoginConflictRunnable implements Runnable {
	final MainConnectionListener listener;

	LoginConflictRunnable(MainConnectionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.activity.syncBackStack();
	}
}
