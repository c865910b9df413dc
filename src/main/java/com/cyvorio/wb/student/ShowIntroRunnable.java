/*
 * Runs after logout: sets App.connected true so onResume stops showing the conflict dialog, then
 * requests the intro page.
 */
package com.cyvorio.wb.student;

final class ShowIntroRunnable implements Runnable {
	final LoginListener listener;

	ShowIntroRunnable(LoginListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
        App.connected = true;
        this.listener.activity.showPage(0);
	}
}
