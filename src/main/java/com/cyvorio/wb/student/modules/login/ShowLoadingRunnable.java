/*
 * Puts the ForgetPasswordCallback owner fragment into its loading view with a loading text. The
 * error and success runnables later leave that view through showContent.
 */
package com.cyvorio.wb.student.modules.login;

final class ShowLoadingRunnable implements Runnable {
    final ForgetPasswordCallback host;
    ShowLoadingRunnable(ForgetPasswordCallback callback) {
        this.host = callback;
    }

    public final void run() {
        host.owner.getLoadingView().showLoading("正在加载中...");
    }
}
