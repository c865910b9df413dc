/*
 * Puts a menu icon in the title bar's right slot. The right text is hidden and the icon is shown
 * with the given resource and listener, the reverse of SetRightTextRunnable.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class SetMenuIconRunnable implements Runnable {
	SetMenuIconRunnable(TitleBarView titleBarView, int iconRes, View.OnClickListener listener) {
		owner = titleBarView;
		this.iconRes = iconRes;
		this.clickListener = listener;
	}

	final TitleBarView owner;
	final int iconRes;
	final View.OnClickListener clickListener;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		owner.rightText.setVisibility(View.GONE);
		owner.menuIcon.setVisibility(View.VISIBLE);
		owner.menuIcon.setImageResource(iconRes);
		owner.menuIcon.setOnClickListener(clickListener);
	}
}
