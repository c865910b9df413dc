/*
 * Click handler that calls submitHomework on the fragment directly, the same call the confirm
 * dialog makes for item 0.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

final class AnswerSheetSubmitListener implements View.OnClickListener {
    final AnswerSheetFragment fragment;

    AnswerSheetSubmitListener(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.submitHomework();
    }
}
