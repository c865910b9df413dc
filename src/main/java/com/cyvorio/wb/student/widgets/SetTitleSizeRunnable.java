/*
 * Shows the title bar and, when the title view exists, sets the title text to a fixed size of 19
 * dip, set in the constructor.
 */
package com.cyvorio.wb.student.widgets;

import android.util.TypedValue;
import android.view.View;

final class SetTitleSizeRunnable implements Runnable {

	SetTitleSizeRunnable(TitleBarView titleBarView) {
		owner = titleBarView;
		textSize = 19.0F;
	}

	final TitleBarView owner;
	final float textSize;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		if (owner.titleText != null) {
			owner.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		}
	}
}
