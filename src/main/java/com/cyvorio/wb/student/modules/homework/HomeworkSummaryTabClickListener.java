/*
 * Switches the summary pager to the page for the tapped tab and records a tracking event for it.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class HomeworkSummaryTabClickListener implements View.OnClickListener {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryTabClickListener(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tab_result:
                // Only the pager is changed here; the tab highlight follows through the
                // page-change listener.
                fragment.viewPager.setCurrentItem(0);
                EventTracker.trackEvent("t_class_right", null);
                break;
            case R.id.tab_knowmap:
                fragment.viewPager.setCurrentItem(1);
                EventTracker.trackEvent("t_class_knowledge", null);
                break;
            default:
                break;
        }
    }
}
