/*
 * Hides the owner's right-side text, menu icon and hint, and drops the text's click listener so it
 * no longer reacts if shown again.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class ResetTitleBarRunnable implements Runnable {
	final TitleBarView owner;

	ResetTitleBarRunnable(TitleBarView titleBarView) {
		owner = titleBarView;
	}

	@Override
	public final void run() {
		owner.rightText.setVisibility(View.GONE);
		owner.rightText.setOnClickListener(null);
		owner.menuIcon.setVisibility(View.GONE);
		owner.rightHint.setVisibility(View.GONE);
	}
}
