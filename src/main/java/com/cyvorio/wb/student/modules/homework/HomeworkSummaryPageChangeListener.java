/*
 * Keeps the summary tabs in step with the pager by selecting the matching tab whenever a page is
 * selected; scroll events are ignored.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.view.ViewPager;

final class HomeworkSummaryPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryPageChangeListener(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Page 0 selects the result tab and page 1 the knowledge-map tab.
        HomeworkSummaryFragment.updateTabSelection(fragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
