/*
 * Title bar widget built from layout_common_title_bar. The constructor looks up each child view
 * and wires the back button to BackClickListener, which calls the bar's listener. Each public
 * setter only posts a runnable through BackgroundExecutor, and the view changes happen when that
 * runnable runs. The runnables for titles, icons, hints and buttons read the package-visible view
 * fields directly and first make the whole bar visible. Right text and menu icon share the right
 * slot, so setRightText and setMenuIcon each hide the other.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.widget.TitleBar;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.student.grammar.R;

public final class TitleBarView extends TitleBar {
	ImageView backButton;
	ImageView menuIcon;
	ImageView titleIcon;
	TextView rightHint;
	TextView rightText;
	TextView titleText;
	/**
	 * Created at field initialization, so it exists before the constructor binds it to the back
	 * button.
	 */
	private View.OnClickListener backClickListener = new BackClickListener(this);

	public TitleBarView(Context context) {
		super(context);
		View.inflate(getContext(), R.layout.layout_common_title_bar, this);
		backButton = (ImageView) findViewById(R.id.title_bar_back);
		backButton.setOnClickListener(backClickListener);
		titleText = (TextView) findViewById(R.id.title_bar_title);
		rightText = (TextView) findViewById(R.id.title_bar_rightView);
		menuIcon = (ImageView) findViewById(R.id.title_bar_menu);
		rightHint = (TextView) findViewById(R.id.title_bar_right_hint);
		titleIcon = (ImageView) findViewById(R.id.title_bar_icon);
	}

	public final void hideBackButton() {
		BackgroundExecutor.post(new HideBackButtonRunnable(this));
	}

	/**
	 * The badge shows the count, an ellipsis past 99, or a small dot for zero or less.
	 */
	public final void setRightHintCount(int hintCount) {
		BackgroundExecutor.post(new SetRightHintRunnable(this, hintCount));
	}

	public final void setMenuIcon(int iconRes,View.OnClickListener listener) {
		BackgroundExecutor.post(new  SetMenuIconRunnable(this, iconRes, listener));
	}

	public final void setTitleWithIcon(int iconRes,String title) {
		BackgroundExecutor.post(new SetTitleIconRunnable(this, iconRes, title));
	}

	@Override
	public final void setTitle(String title) {
		BackgroundExecutor.post(new SetTitleRunnable(this, title));
	}

	public final void setRightAction(String text,
			View.OnClickListener listener) {
		BackgroundExecutor.post(new SetRightActionRunnable(this, text, listener));
	}

	public final void hideRightHint() {
		BackgroundExecutor.post(new HideRightHintRunnable(this));
	}

	public final void setRightText(String text) {
		BackgroundExecutor.post(new SetRightTextRunnable(this, text));
	}

	public final void setButtonsEnabled(boolean enabled) {
		BackgroundExecutor.post(new SetButtonsEnabledRunnable(this, enabled));
	}

	/**
	 * Back to the plain title bar: right text, menu icon and right hint hidden.
	 */
	public final void reset() {
		BackgroundExecutor.post(new ResetTitleBarRunnable(this));
	}

	/**
	 * Takes no size; the runnable always applies 19 dip.
	 */
	public final void setTitleSize() {
		BackgroundExecutor.post(new SetTitleSizeRunnable(this));
	}
}
