/*
 * Dismisses the login-failure dialog that LoginFailedRunnable shows, whatever item index is
 * selected. It does the same job as DialogDismissListener does for the recovery side.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class FailDialogDismissListener implements OnDialogItemClickListener {
    final LoginFailedRunnable runnable;

    FailDialogDismissListener(LoginFailedRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onItemSelected(Dialog dialog, int i) {
        dialog.dismiss();
    }
}
