/*
 * Loading panel inflated from layout_common_loading. showLoading posts a ShowLoadingRunnable,
 * which sets the hint found here, shows this view, spins loadingImage and hides the fragment's
 * empty view.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.student.grammar.R;

public final class LoadingStateView extends LoadingView {
	ImageView loadingImage;
	TextView hintText;

	public LoadingStateView(Context context) {
		super(context);
		View.inflate(getContext(), R.layout.layout_common_loading, this);
		loadingImage = ((ImageView) findViewById(R.id.loading_anim));
		hintText = ((TextView) findViewById(R.id.loading_hint));
	}

	@Override
	public final void showLoading(String message) {
		BackgroundExecutor.post(new ShowLoadingRunnable(this, message));
	}
}
