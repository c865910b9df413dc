/*
 * Shows the web-page variant of the empty panel. It sets its own icon and shows the hint when it
 * is non-empty. The click listener goes on the image and the hint instead of a button. Then
 * loading is hidden and the empty view shown.
 */
package com.cyvorio.wb.student.widgets;

import android.text.TextUtils;
import android.view.View;

import com.cyvorio.student.grammar.R;

final class ShowWebEmptyRunnable implements Runnable {
	
	final android.view.View.OnClickListener clickListener;
	final EmptyStateView owner;
	final int iconRes;
	final String hint;

	ShowWebEmptyRunnable(EmptyStateView owner,View.OnClickListener clickListener, String hint) {
		this.owner = owner;
		this.iconRes = R.drawable.icon_webview_empty;
		this.hint = hint;
		this.clickListener = clickListener;
	}


	@Override
	public final void run() {
		if (this.owner.emptyImage != null) {
			this.owner.emptyImage.setImageResource(iconRes);
		}
		// The listener is bound even when it is null, which clears any earlier listener on the
		// image.
		owner.emptyImage.setOnClickListener(clickListener);
		if ((this.owner.emptyHint != null)
				&& (!TextUtils.isEmpty(this.hint))) {
			this.owner.emptyHint.setVisibility(View.VISIBLE);
			this.owner.emptyHint.setText(this.hint);
			owner.emptyHint.setOnClickListener(clickListener);
		} else {
			this.owner.emptyHint.setVisibility(View.GONE);
		}
		this.owner.getFragment().getLoadingView().setVisibility(View.GONE);
		this.owner.getFragment().getEmptyView().setVisibility(View.VISIBLE);
	}
	

}
