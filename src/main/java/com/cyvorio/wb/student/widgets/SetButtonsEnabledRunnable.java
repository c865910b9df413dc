/*
 * Shows the title bar and sets the enabled state of its right text and menu icon, skipping either
 * one whose view is null.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class SetButtonsEnabledRunnable implements Runnable {

	SetButtonsEnabledRunnable(TitleBarView titleBarView, boolean enabled) {
		owner = titleBarView;
		this.enabled = enabled;
	}

	final TitleBarView owner;
	final boolean enabled;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		if (owner.rightText != null) {
			owner.rightText.setEnabled(enabled);
		}
		if (owner.menuIcon != null) {
			owner.menuIcon.setEnabled(enabled);
		}
	}
}
