/*
 * Maps a swipe in the question pager to a question within the new page. Moving forward lands on
 * the page's first question and moving back lands on its last.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;

final class QuestionPageChangeListener implements OnPageChangeListener {
    final AnalyzeHomeworkFragment fragment;

    QuestionPageChangeListener(AnalyzeHomeworkFragment analyzeHomeworkFragment) {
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
        int current = this.fragment.currentPosition;
        // A page equal to currentPosition also takes the backward branch; with a null or empty
        // adapter nothing happens there.
        if (i > current) {
            this.fragment.gotoQuestion(i, 0);
        } else if (this.fragment.pagerAdapter != null && this.fragment.pagerAdapter.getCount() > 0) {
            // Going back selects the last question of the page
            BaseQuestionFragment baseQuestionFragment = (BaseQuestionFragment) this.fragment.pagerAdapter.getItem(i);
            baseQuestionFragment.getQuestionCount();
            // Example: going back to page 2, which holds 4 questions, gives gotoQuestion(2, 3); a
            // page reporting no questions gives index -1.
            this.fragment.gotoQuestion(i, baseQuestionFragment.getQuestionCount() - 1);
        }
    }
}
