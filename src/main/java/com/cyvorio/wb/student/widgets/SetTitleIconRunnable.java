/*
 * Sets the title text with an optional leading icon, but only when both title views exist. A
 * resource id above zero shows that icon; 0 or less hides it.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class SetTitleIconRunnable implements Runnable {

	SetTitleIconRunnable(TitleBarView titleBarView, int iconRes, String tite) {
		owner = titleBarView;
		this.iconRes = iconRes;
		text = tite;
	}

	final TitleBarView owner;
	final int iconRes;
	final String text;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		if ((owner.titleText != null) && (owner.titleIcon != null)) {
			if (iconRes > 0) {
				owner.titleIcon.setImageResource(iconRes);
				owner.titleIcon.setVisibility(View.VISIBLE);
			} else {
				owner.titleIcon.setVisibility(View.GONE);
			}
			owner.titleText.setText(text);
		}
	}
}
