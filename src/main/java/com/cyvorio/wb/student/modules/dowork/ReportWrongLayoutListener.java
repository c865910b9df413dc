/*
 * Layout listener that repaints the error-type chips after each layout pass. It walks the rows of
 * the fragment's wrongTypeView and gives every chip the selected or normal background according to
 * its selection state.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cyvorio.student.grammar.R;

final class ReportWrongLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReportWrongFragment fragment;

    ReportWrongLayoutListener(ReportWrongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        for (int i = 0; i < fragment.wrongTypeView.getChildCount(); i++) {
            View child = fragment.wrongTypeView.getChildAt(i);
            // Only LinearLayout rows are walked, so a chip placed directly in wrongTypeView is not
            // repainted.
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    child = linearLayout.getChildAt(j);
                    // The background comes from isSelected alone, so it matches whatever state the
                    // click handler last set.
                    if (child.isSelected()) {
                        child.setBackgroundResource(R.drawable.wrong_type_bg_selected);
                    } else {
                        child.setBackgroundResource(R.drawable.wrong_type_bg_normal);
                    }
                }
            }
        }
    }
}
