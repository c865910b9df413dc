/*
 * Dialog item listener for the result fragment that closes the dialog it is handed, whatever item
 * position was chosen.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class ResultDialogConfirmListener implements OnDialogItemClickListener {
    final HomeworkResultFragment resultFragment;

    ResultDialogConfirmListener(HomeworkResultFragment fragment) {
        this.resultFragment = fragment;
    }

    @Override
    public final void onItemSelected(Dialog dialog, int position) {
        // Dismisses the dialog passed in, so this listener works for any dialog it is attached to.
        dialog.dismiss();
    }
}
