/*
 * Update check callback: a true result posts ShowUpdateDialogRunnable through BackgroundExecutor,
 * while a false result and the no-update callback do nothing.
 */
package com.cyvorio.wb.student;

import com.solsabex.framework.utils.BackgroundExecutor;

final class UpdateListener implements com.cyvorio.wb.student.base.service.update.UpdateCallback {
	final MainActivity activity;

	UpdateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdateFound(boolean available) {
		if (available) {
			BackgroundExecutor.post(new ShowUpdateDialogRunnable(this));
		}
	}

	@Override
	public final void onNoUpdate(boolean result) {
	}
}
