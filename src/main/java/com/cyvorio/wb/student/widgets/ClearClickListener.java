/*
 * Empties the owner's editText on any click, whatever view was clicked.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	final CleanableEditText owner;

	ClearClickListener(CleanableEditText owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.editText.setText("");
	}
}
