/*
 * Chat connection listener for MainActivity that ignores connects. On a -1014 disconnect it posts
 * LoginConflictRunnable, so syncBackStack runs through BackgroundExecutor rather than inside the
 * chat callback.
 */
package com.cyvorio.wb.student;

import com.easemob.EMConnectionListener;
import com.solsabex.framework.utils.BackgroundExecutor;

final class MainConnectionListener implements EMConnectionListener {
	final MainActivity activity;

	MainConnectionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConnected() {
	}

	@Override
	public final void onDisconnected(int errorCode) {
		// -1014: the account was signed in on another device
		if (errorCode == -1014)
			BackgroundExecutor.post(new LoginConflictRunnable(this));
	}
}
