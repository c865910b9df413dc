/*
 * Runs SetRightTextRunnable directly on the current thread rather than posting it, then attaches
 * the click listener to the owner's right-side text; a null listener removes any earlier one.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class SetRightActionRunnable implements Runnable {
	final TitleBarView owner;
	final String text;
	final View.OnClickListener clickListener;

	SetRightActionRunnable(TitleBarView titleBarView, String text, View.OnClickListener listener) {
		owner = titleBarView;
		this.text = text;
		this.clickListener = listener;
	}

	@Override
	public final void run() {
		new SetRightTextRunnable(owner, text).run();
		owner.rightText.setOnClickListener(clickListener);
	}
}
