/*
 * Shows the right hint badge. A positive count gives a 20dp badge with its number, or an ellipsis
 * past 99. Zero or less gives a bare 10dp dot.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

import com.cyvorio.base.image.DensityUtils;

final class SetRightHintRunnable implements Runnable {
	SetRightHintRunnable(TitleBarView titleBarView, int hintCount) {
		owner = titleBarView;
		count = hintCount;
	}

	final TitleBarView owner;
	final int count;

	@Override
	public final void run() {
		owner.setVisibility(View.VISIBLE);
		owner.rightHint.setVisibility(View.VISIBLE);
		if (count > 0) {
			// For example, 7 shows "7" and 150 shows the ellipsis.
			String str = count > 99 ? "…" : "" + count ;
			owner.rightHint.setText(str);
			owner.rightHint.getLayoutParams().width = DensityUtils.dip2px(20.0F);
			owner.rightHint.getLayoutParams().height = DensityUtils.dip2px(20.0F);
		} else {
			owner.rightHint.getLayoutParams().width = DensityUtils.dip2px(10.0F);
			owner.rightHint.getLayoutParams().height = DensityUtils.dip2px(10.0F);
		}
	}
}
