/*
 * Long-press handler that passes the fragment to openImageSort and returns true, so the press is
 * consumed and no click follows.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

final class DoQuestionLongClickListener implements View.OnLongClickListener {
    final DoQuestionFragment fragment;

    DoQuestionLongClickListener(DoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        DoQuestionFragment.openImageSort(fragment);

        return true;
    }
}
