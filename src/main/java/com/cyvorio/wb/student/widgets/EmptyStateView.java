/*
 * Empty-state panel inflated from layout_common_empty. Each show call only posts a runnable
 * through BackgroundExecutor. ShowEmptyRunnable or ShowWebEmptyRunnable then fills the image, hint
 * and button found here and swaps the fragment's loading view for this one.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.student.grammar.R;

public final class EmptyStateView extends EmptyView {
	ImageView emptyImage;
	TextView emptyHint;
	TextView emptyButton;

	public EmptyStateView(Context context) {
		super(context);
		View.inflate(getContext(), R.layout.layout_common_empty, this);
		emptyImage = (ImageView) findViewById(R.id.emtpy_image);
		emptyHint = (TextView) findViewById(R.id.empty_hint);
		emptyButton = (TextView) findViewById(R.id.empty_btn);
	}

	@Override
	public final void showMessage(String message) {
		// The listener is null, so ShowEmptyRunnable leaves the action button hidden.
		showMessageWithAction(message, null);
	}

	@Override
	public final void showMessageWithAction(String message,  View.OnClickListener clickListener) {
		BackgroundExecutor.post(new ShowEmptyRunnable(this, message, clickListener));
	}

	@Override
	public final void hide() {
		// Same path as showMessage, with a fixed hint text and no listener.
		showMessageWithAction("哎呀，网络连接失败", null);
	}
	
	/**
	 * Uses the web-page empty icon and binds the listener to the image and hint instead of a
	 * button.
	 */
	public final void showWithAction(String message, View.OnClickListener clickListener) {
		BackgroundExecutor.post(new ShowWebEmptyRunnable(this,clickListener, message));
	}
}
