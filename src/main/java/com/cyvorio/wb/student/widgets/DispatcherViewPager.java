/*
 * Asks a DispatcherWebView whether it can scroll before the pager takes a horizontal drag. All
 * other views keep ViewPager's default check.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that lets a DispatcherWebView inside a page scroll sideways before the pager turns
 * the page.
 */
public class DispatcherViewPager extends ViewPager {
	public DispatcherViewPager(Context context) {
		super(context);
	}

	public DispatcherViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof DispatcherWebView) {
			// For ViewPager, a positive dx is the finger moving right, which means the content
			// moves toward negative x, so the direction is negated. For a web view this also skips
			// the default check of its children and of the touch point.
			return ((DispatcherWebView) v).canScrollTowards(-dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
