/*
 * Shows the title bar and sets its title text, doing nothing further when the title view is null.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class SetTitleRunnable implements Runnable {
	SetTitleRunnable(TitleBarView titleBarView, String title) {
		owner = titleBarView;
		this.title = title;
	}

	final TitleBarView owner;
	final String title;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		if (owner.titleText != null) {
			owner.titleText.setText(title);
		}
	}
}
