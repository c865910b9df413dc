/*
 * Holds one listener, replaced by each setOnResizeListener call; a null listener stops the
 * reports.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that reports its new height when it is resized after its first layout, e.g. when the
 * soft keyboard shrinks the window.
 */
public class ResizeLayout extends LinearLayout {
	private OnLayoutHeightChangedListener listener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(OnLayoutHeightChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout arrives with oldh 0 and is skipped. A change of width alone still calls
		// the listener, with the unchanged height.
		if (listener != null && oldh != 0) {
			listener.onHeightChanged(h);
		}
	}
}
