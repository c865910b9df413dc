/*
 * Page-change listener for BoundaryBounceViewPager. It first forwards each event to the pager's
 * own pageChangeListener when one is set. It then records the scroll position and offset in the
 * pager's fields. OverscrollAnimator.isActive reads these to tell whether a pull goes past the
 * first or last page.
 */
package com.cyvorio.wb.student.widgets;

import android.support.v4.view.ViewPager;

final class PagerChangeListener implements ViewPager.OnPageChangeListener {
	
	final BoundaryBounceViewPager pager;

	private PagerChangeListener(BoundaryBounceViewPager pager) {
		this.pager = pager;
	}

	PagerChangeListener(BoundaryBounceViewPager pager, byte unused) {
		this(pager);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (pager.pageChangeListener != null) {
			pager.pageChangeListener.onPageScrollStateChanged(state);
		}
		
		// State 0 is the idle scroll state, so the drag offset is cleared once scrolling stops.
		if (state == 0) {
			pager.dragOffset = 0;
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pager.pageChangeListener != null) {
			pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		
		pager.pageOffsetHint = position;
		pager.dragOffset = positionOffset;
		pager.lastDirection = position;

		BoundaryBounceViewPager.invalidateChildren(pager);
	}

	@Override
	public final void onPageSelected(int position) {
		if (pager.pageChangeListener != null) {
			pager.pageChangeListener.onPageSelected(position);
		}
	}
}
