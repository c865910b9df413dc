/*
 * Keeps a Scroller and a reference to its single content child for the scroll runnables to use.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * A ScrollView whose content is its only child; the scroll runnables beside it move it.
 */
public class BoundaryScrollView extends ScrollView {
	final Scroller scroller;
	View contentView;

	public BoundaryScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This is set only when the view is inflated; a child added later in code is never picked
		// up, and with no children it is null.
		contentView = getChildAt(0);
	}
}
