/*
 * Opens the problem set page for the summary fragment's class, passing its subject code and class
 * id, and then records a tracking event.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.collect.ProblemSetFragment;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class HomeworkSummaryProblemSetClickListener implements View.OnClickListener {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryProblemSetClickListener(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code", fragment.classItem.subjectCode);
        bundle.putString("class_id", fragment.classItem.classId);
        BaseSubFragment problemSetFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(), ProblemSetFragment.class.getName(), bundle);
        fragment.showFragment(problemSetFragment);
        // Recorded only after the page has been shown.
        EventTracker.trackEvent("b_class_wrong", null);
    }
}
