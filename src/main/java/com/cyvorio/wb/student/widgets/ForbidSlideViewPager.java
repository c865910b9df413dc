/*
 * A ViewPager whose swipe paging can be switched off: while disabled, it neither intercepts
 * touches from its children nor handles them itself, so page changes only come from code such as
 * setCurrentItem.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ForbidSlideViewPager extends ViewPager {
	/**
	 * True from construction, so the pager swipes normally until setSlideEnabled(false) is called.
	 */
	private boolean slideEnabled;
	
	public ForbidSlideViewPager (Context context, AttributeSet attrs) {
		super (context, attrs);
		slideEnabled = true;
	}

	public void setSlideEnabled(boolean slideEnabled) {
		this.slideEnabled = slideEnabled;
	}
	
	@Override
	public boolean onInterceptTouchEvent (MotionEvent event) {
		// Returning false leaves touches for the child views instead of starting a swipe.
		if (slideEnabled == false) {
			return false;
		}
		return super.onInterceptTouchEvent (event);
	}

	@Override
	public boolean onTouchEvent (MotionEvent event) {
		if (slideEnabled == false) {
			return false;
		}
		return super.onTouchEvent (event);
	}
}
