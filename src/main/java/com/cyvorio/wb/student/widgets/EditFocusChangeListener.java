/*
 * Shows or hides the owner's clear button when focus changes.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

/**
 * The clear button shows only while the box has focus and text.
 */
final class EditFocusChangeListener implements View.OnFocusChangeListener {
	final CleanableEditText owner;

	EditFocusChangeListener(CleanableEditText owner) {
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// This runs on every focus change, so leaving the box hides the button even while it still
		// has text.
		owner.clearView.setVisibility(hasFocus && owner.getText().length() > 0 ? View.VISIBLE : View.GONE);
	}
}
