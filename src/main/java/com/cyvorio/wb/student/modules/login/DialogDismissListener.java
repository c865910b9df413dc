/*
 * Closes the dialog that ErrorDialogRunnable builds when one of its items is selected. The which
 * index is not checked, so every button dismisses it.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class DialogDismissListener implements OnDialogItemClickListener {
    final ErrorDialogRunnable runnable;


    DialogDismissListener(ErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onItemSelected(Dialog dialog, int which) {
        dialog.dismiss();
    }
}
