/*
 * Dialog item handler for the answer sheet: item 0 submits the homework, and the dialog is
 * dismissed whatever was chosen.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class AnswerSheetConfirmListener implements OnDialogItemClickListener {
    final AnswerSheetFragment fragment;

    AnswerSheetConfirmListener(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Dialog dialog, int id) {
        if (id == 0) {
            fragment.submitHomework();
        }
        // Runs for every id, so any choice closes the dialog.
        dialog.dismiss();
    }
}
