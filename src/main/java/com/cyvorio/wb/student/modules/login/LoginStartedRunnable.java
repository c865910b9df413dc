/*
 * Locks the login button and shows a loading view while a request runs. LoginSuccessRunnable or
 * LoginFailedRunnable enables the button again later.
 */
package com.cyvorio.wb.student.modules.login;

final class LoginStartedRunnable implements Runnable {
    final LoginResultCallback owner;

    LoginStartedRunnable(LoginResultCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        this.owner.fragment.loginButton.setEnabled(false);
        this.owner.fragment.getLoadingView().showLoading("正在加载中...");
    }
}
