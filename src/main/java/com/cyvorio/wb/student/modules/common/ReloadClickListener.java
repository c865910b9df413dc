/*
 * Click handler for the error view's reload action. It reloads the owning fragment's web view and
 * clears that fragment's error flag, so the next finished load shows the page content again.
 */
package com.cyvorio.wb.student.modules.common;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final WebFragment fragment;

	ReloadClickListener(WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.webView.reload();
		fragment.errorShown = false;
	}
}
