/*
 * Shows the title bar and hides its back button. The visible field is fixed at false, so the
 * button always ends up GONE.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class HideBackButtonRunnable implements Runnable {

	HideBackButtonRunnable(TitleBarView titleBarView) {
		owner = titleBarView;
	}

	final TitleBarView owner;
	final boolean visible = false;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		owner.backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
