/*
 * Chat connection listener that only records state in App.connected: true on connect, false on a
 * -1014 disconnect, and unchanged for every other disconnect code.
 */
package com.cyvorio.wb.student;

import com.easemob.EMConnectionListener;

final class AppConnectionListener implements EMConnectionListener {
	final App app;

	AppConnectionListener(App app) {
		this.app = app;
	}

	@Override
	public final void onConnected() {
		App.connected = true;
	}

	@Override
	public final void onDisconnected(int errorCode) {
		// -1014: the account was signed in on another device
		if (errorCode == -1014) {
			App.connected = false;
		}
	}
}
