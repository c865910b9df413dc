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
		owner.setVisibility(View.VISIBLE);
		owner.menuIcon.setVisibility(View.GONE);
		owner.rightText.setVisibility(View.VISIBLE);
		owner.rightText.setText(text);
		owner.rightText.setOnClickListener(clickListener);
	}
}
