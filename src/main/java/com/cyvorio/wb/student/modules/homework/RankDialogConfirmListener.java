/*
 * Closes the rank fragment's stored dialog when any item of a dialog is chosen.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class RankDialogConfirmListener implements OnDialogItemClickListener {
    final HomeworkRankFragment rankFragment;

    RankDialogConfirmListener(HomeworkRankFragment fragment) {
        this.rankFragment = fragment;
    }

    @Override
    public final void onItemSelected(Dialog dialog, int position) {
        // Dismisses the fragment's dialog field, not the dialog argument, and ignores the
        // position, so every item acts the same.
        this.rankFragment.dialog.dismiss();
    }
}
