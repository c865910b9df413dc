/*
 * Ends the loading state after a successful login. It re-enables the login button, returns the
 * fragment to its content view and shows a short success toast.
 */
package com.cyvorio.wb.student.modules.login;

import android.widget.Toast;

final class LoginSuccessRunnable implements Runnable {
    final LoginResultCallback owner;

    LoginSuccessRunnable(LoginResultCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        this.owner.fragment.loginButton.setEnabled(true);
        this.owner.fragment.showContent();
        Toast.makeText(this.owner.fragment.getActivity(), "登录成功！", Toast.LENGTH_SHORT).show();
    }
}
