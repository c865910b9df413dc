/*
 * Item callback for the password-mismatch prompt built by MismatchDialogRunnable; selecting any
 * item, whatever its index, just dismisses the dialog.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class MismatchDialogListener implements OnDialogItemClickListener {
    final MismatchDialogRunnable mismatchRunnable;

    MismatchDialogListener(MismatchDialogRunnable mismatchRunnable) {
        this.mismatchRunnable = mismatchRunnable;
    }

    @Override
    public final void onItemSelected(Dialog dialog, int which) {
        dialog.dismiss();
    }
}
