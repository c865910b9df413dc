/*
 * UI step for a failed login. It re-enables the login button that LoginStartedRunnable disabled,
 * leaves the loading state through showContent, and then shows a confirm dialog built with the
 * failure message.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.DialogUtil;

final class LoginFailedRunnable implements Runnable {
    final LoginResultCallback owner;
    final String message;

    LoginFailedRunnable(LoginResultCallback callback, String message) {
        this.owner = callback;
        this.message = message;
    }

    public final void run() {
        this.owner.fragment.loginButton.setEnabled(true);
        this.owner.fragment.showContent();

        Dialog dialog;
        // show() is skipped when the dialog already reports it is showing. Its button closes it
        // through FailDialogDismissListener.
        if(!(dialog = DialogUtil.createDialog(this.owner.fragment.getActivity(), (String) null, "确认", "", this.message, new FailDialogDismissListener(this))).isShowing()) {
            dialog.show();
        }

    }
}
