/*
 * Runnable that hides the fragment's empty view and loading view, taking both out of the layout
 * with GONE.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

final class HideViewsRunnable implements Runnable {

	final BaseUIFragment fragment;

	HideViewsRunnable(BaseUIFragment fragment) {
		this.fragment=fragment;
	}

	@Override
    public final void run() {
		fragment.emptyView.setVisibility(View.GONE);
		fragment.loadingView.setVisibility(View.GONE);
    }
};
