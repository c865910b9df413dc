/*
 * Turns each page selection into a gotoQuestion call on the analysis fragment.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class AnalyzePageChangeListener implements OnPageChangeListener {
    final AnalyzeHomeworkFragment fragment;

    AnalyzePageChangeListener(AnalyzeHomeworkFragment analyzeHomeworkFragment) {
        this.fragment = analyzeHomeworkFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // The first argument is read from the fragment's own pager at this moment; the selected
        // index i becomes the second.
        this.fragment.gotoQuestion(this.fragment.pager.getCurrentItem(), i);
    }
}
