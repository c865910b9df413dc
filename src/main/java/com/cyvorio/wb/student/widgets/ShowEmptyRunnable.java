/*
 * Fills the empty-state panel and swaps it in. It sets the launcher icon and shows the hint when
 * it is non-empty. It then hides the fragment's loading view and shows its empty view.
 */
package com.cyvorio.wb.student.widgets;

import android.text.TextUtils;
import android.view.View;

import com.cyvorio.student.grammar.R;

final class ShowEmptyRunnable implements Runnable {

	ShowEmptyRunnable(EmptyStateView owner, String hint,View.OnClickListener clickListener) {
		this.owner = owner;
		this.iconRes = R.drawable.ic_launcher;
		this.hint = hint;
		// With no button text, the check in run always hides the action button, even when a
		// listener is given.
		this.buttonText = null;
		this.clickListener = clickListener;
	}

	
	final String buttonText;
	final View.OnClickListener clickListener;
	final EmptyStateView owner;
	final int iconRes;
	final String hint;

	@Override
	public final void run() {
		if (this.owner.emptyImage != null) {
			this.owner.emptyImage.setImageResource(this.iconRes);
		}
		if ((this.owner.emptyHint != null)
				&& (!TextUtils.isEmpty(this.hint))) {
			this.owner.emptyHint.setVisibility(View.VISIBLE);
			this.owner.emptyHint.setText(this.hint);
		} else {
			this.owner.emptyHint.setVisibility(View.GONE);
		}
		if ((TextUtils.isEmpty(this.buttonText)) || (this.clickListener == null)) {
			this.owner.emptyButton.setVisibility(View.GONE);
		} else {
			this.owner.emptyButton.setText(this.buttonText);
			this.owner.emptyButton.setOnClickListener(this.clickListener);
			this.owner.emptyButton.setVisibility(View.VISIBLE);
		}
		// Loading is hidden before the empty view is shown, so after this runs only the empty
		// panel of the two is visible.
		this.owner.getFragment().getLoadingView().setVisibility(View.GONE);
		this.owner.getFragment().getEmptyView().setVisibility(View.VISIBLE);
	}
	

}
