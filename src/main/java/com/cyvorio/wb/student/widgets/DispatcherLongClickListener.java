/*
 * Blocks long presses on the owner web view.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

/**
 * Swallows long presses so the web view shows no selection or context menu.
 */
final class DispatcherLongClickListener implements View.OnLongClickListener {
	final DispatcherWebView owner;

	DispatcherLongClickListener(DispatcherWebView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onLongClick(View v) {
		// Returning true consumes the long click, so the view's default long-press handling never
		// runs.
		return true;
	}
}
