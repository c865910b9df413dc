/*
 * Routes clicks on the title bar's back button to the bar's listener field, calling its onAction()
 * only when that listener is set.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

import com.cyvorio.student.grammar.R;

final class BackClickListener implements View.OnClickListener {
	BackClickListener(TitleBarView titleBarView) {
		titleBar = titleBarView;
	}

	final TitleBarView titleBar;

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_bar_back:
			if (titleBar.listener != null) {
				titleBar.listener.onAction();
			}
		default:
			return;
		}

	}
}
