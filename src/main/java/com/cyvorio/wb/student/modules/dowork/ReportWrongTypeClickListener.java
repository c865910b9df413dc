/*
 * Chip click handler for the error report. It toggles the clicked chip and sets its text white
 * when selected, grey otherwise. It then repaints every chip's background and enables submit when
 * any chip is selected or the detail text is not empty.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.widgets.OnChildClickListener;

final class ReportWrongTypeClickListener implements OnChildClickListener {
    final ReportWrongFragment fragment;

    ReportWrongTypeClickListener(ReportWrongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChildClick(View view) {
        // These lines only read the current state; setSelected(!selected) then flips it.
        boolean selected = true;
        if (!view.isSelected()) {
            selected = false;
        }
        view.setSelected(!selected);
        TextView textView = (TextView) view;
        int color;
        if (view.isSelected()) {
            color = Color.parseColor("#ffffff");
        } else {
            color = Color.parseColor("#6e6e6e");
        }
        textView.setTextColor(color);
        // The variable is reused as an any-chip-selected flag for the repaint loop below.
        selected = false;
        for (int i = 0; i < fragment.wrongTypeView.getChildCount(); i++) {
            View child = fragment.wrongTypeView.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    child = linearLayout.getChildAt(j);
                    if (child.isSelected()) {
                        child.setBackgroundResource(R.drawable.wrong_type_bg_selected);
                        selected = true;
                    } else {
                        child.setBackgroundResource(R.drawable.wrong_type_bg_normal);
                    }
                }
            }
        }
        // The text is not trimmed here, so spaces alone keep submit enabled, unlike in the text
        // watcher.
        boolean detailEmpty = TextUtils.isEmpty(fragment.wrongDetail.getText().toString());
        if (detailEmpty && !selected) {
            fragment.submitView.setEnabled(false);
        } else {
            fragment.submitView.setEnabled(true);
        }
    }
}
