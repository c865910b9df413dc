/*
 * Puts text in the title bar's right slot and hides the menu icon, the reverse of
 * SetMenuIconRunnable. It also makes the bar itself visible.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class SetRightTextRunnable implements Runnable {

	SetRightTextRunnable(TitleBarView titleBarView, String text) {
		owner = titleBarView;
		this.text = text;
	}

	final TitleBarView owner;
	final String text;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		owner.menuIcon.setVisibility(View.GONE);
		owner.rightText.setVisibility(View.VISIBLE);
		owner.rightText.setText(text);
	}
}
