/*
 * Success step posted for ForgetPasswordCallback. It returns the callback's owner fragment to its
 * content view and shows a short success toast.
 */
package com.cyvorio.wb.student.modules.login;

import android.widget.Toast;

final class QuickLoginSuccessRunnable implements Runnable {
    final ForgetPasswordCallback host;

    QuickLoginSuccessRunnable(ForgetPasswordCallback callback) {
        this.host = callback;
    }

    public final void run() {
        host.owner.showContent();
        Toast.makeText(host.owner.getActivity(), "登录成功！", Toast.LENGTH_SHORT).show();
    }
}
