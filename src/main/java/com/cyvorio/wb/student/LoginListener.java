/*
 * Keeps chat in step with login state: logout disconnects chat and posts the intro page, while
 * login connects chat and posts the main page. The null checks cover callbacks that arrive while
 * chatService is not yet assigned.
 */
package com.cyvorio.wb.student;

import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.modules.login.service.LoginStateListener;

final class LoginListener implements LoginStateListener {
	final MainActivity activity;

	LoginListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoggedOut() {
		if (activity.chatService != null) {
			activity.chatService.disconnect();
		}
		BackgroundExecutor.post(new ShowIntroRunnable(this));
	}

	@Override
	public final void onLoggedIn() {
		if (activity.chatService != null) {
			activity.chatService.connect();
		}

		BackgroundExecutor.post(new ShowMainRunnable(this));
	}
}
