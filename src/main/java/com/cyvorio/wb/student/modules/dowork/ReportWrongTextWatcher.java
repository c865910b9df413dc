/*
 * Text watcher for the error-detail box. After each edit it fills one slot per chip with the
 * chip's tag if selected, or -1 otherwise, and sums the slots. Submit is disabled only when that
 * sum is -7 and the trimmed text is empty.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

final class ReportWrongTextWatcher implements TextWatcher {
    final ReportWrongFragment fragment;

    ReportWrongTextWatcher(ReportWrongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The text is trimmed, so spaces alone count as empty; the click listener checks the
        // untrimmed text instead.
        String wrongDetailText = fragment.wrongDetail.getText().toString().trim();
        // Slots are sized by wrongTypes and filled in row order, one for each chip inside a
        // LinearLayout row.
        int typeTags[] = new int[ReportWrongFragment.wrongTypes.length];
        int j = 0;
        for (int i = 0; i < fragment.wrongTypeView.getChildCount(); i++) {
            View child = fragment.wrongTypeView.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) child;
                for (int k = 0; k < linearLayout.getChildCount(); k++) {
                    child = linearLayout.getChildAt(k);
                    // selected types contribute their tag, unselected ones -1
                    if (child.isSelected()) {
                        typeTags[j] = ((Integer) child.getTag()).intValue();
                    } else {
                        typeTags[j] = -1;
                    }
                    j++;
                }
            }
        }
        int k = 0;
        int tags[] = typeTags;
        for (int i = 0; i < tags.length; i++) {
            int l = tags[i];
            k += l;
        }
        // Example: seven unselected chips give 7 × -1 = -7, so empty text disables submit.
        // Selecting a chip with tag 2 gives -6 + 2 = -4, which enables it.
        if (k == -7 && TextUtils.isEmpty(wrongDetailText)) {
            fragment.submitView.setEnabled(false);
            return;
        } else {
            fragment.submitView.setEnabled(true);
            return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
