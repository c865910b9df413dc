/*
 * Runs after login and requests page 4, which builds the main fragment.
 */
package com.cyvorio.wb.student;

final class ShowMainRunnable implements Runnable {
	final LoginListener listener;

	ShowMainRunnable(LoginListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
        this.listener.activity.showPage(4);
	}
}
