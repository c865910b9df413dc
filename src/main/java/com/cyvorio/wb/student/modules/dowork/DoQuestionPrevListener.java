/*
 * Click handler that holds a position and opens the preview at that position minus one, so a
 * listener built with 1 previews index 0.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

final class DoQuestionPrevListener implements View.OnClickListener {
    final DoQuestionFragment fragment;
    final int index;

    DoQuestionPrevListener(DoQuestionFragment fragment, int i) {
        this.fragment = fragment;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        DoQuestionFragment.openImagePreview(fragment, index - 1);
    }
}
