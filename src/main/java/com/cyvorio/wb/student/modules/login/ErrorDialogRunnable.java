/*
 * Shows a password-recovery error on screen. It first returns the callback's owner fragment to its
 * content view, then builds a confirm dialog whose button closes it through DialogDismissListener.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogUtil;

final class ErrorDialogRunnable implements Runnable {
    final ForgetPasswordCallback host;
    final String message;

    ErrorDialogRunnable(ForgetPasswordCallback callback, String message) {
        this.host = callback;
        this.message = message;
    }

    public final void run() {
        host.owner.showContent();

        Dialog dialog;
        // show() is called only when the returned dialog does not already report itself as
        // showing.
        if (!(dialog = DialogUtil.createDialog(host.owner.getActivity(), null, "确认", "", this.message, new DialogDismissListener(this))).isShowing()) {
            dialog.show();
        }

    }
}
