/*
 * Shows the title bar and hides its right hint badge. The visible field is fixed at false, so the
 * badge always ends up GONE.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class HideRightHintRunnable implements Runnable {

	HideRightHintRunnable(TitleBarView titleBarView) {
		owner = titleBarView;
	}

	final TitleBarView owner;
	final boolean visible = false;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		owner.rightHint.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
