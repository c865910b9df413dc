/*
 * Switches the result fragment between its two tabs by view id. The left label selects tab 0 and
 * logs t_class_result; the right label selects tab 1 and logs t_class_rank.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class ResultTabClickListener implements View.OnClickListener {
    final HomeworkResultFragment resultFragment;

    ResultTabClickListener(HomeworkResultFragment fragment) {
        this.resultFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_result_left_label:
                this.resultFragment.switchTab(0);
                EventTracker.trackEvent("t_class_result", null);
                return;
            case R.id.tv_result_right_label:
                this.resultFragment.switchTab(1);
                EventTracker.trackEvent("t_class_rank", null);
                return;
            // Clicks from any other view change nothing and log nothing.
            default:
                return;
        }
    }
}
