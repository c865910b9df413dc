/*
 * Watches the owner's editText and keeps its clear button in step with it.
 */
package com.cyvorio.wb.student.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while there is text, and passes every change on to the watcher set
 * through setTextWatcher.
 */
final class EditTextWatcher implements TextWatcher {
	final CleanableEditText owner;

	EditTextWatcher(CleanableEditText owner) {
		this.owner = owner;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// textWatcher is read on every callback, so it can be replaced or set to null at any time.
		if (owner.textWatcher != null) {
			owner.textWatcher.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The focus check matches EditFocusChangeListener: text set in code on an unfocused box
		// leaves the button hidden.
		owner.clearView.setVisibility(s.length() > 0 && owner.editText.hasFocus() ? View.VISIBLE : View.GONE);
		if (owner.textWatcher != null) {
			owner.textWatcher.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (owner.textWatcher != null) {
			owner.textWatcher.afterTextChanged(s);
		}
	}
}
