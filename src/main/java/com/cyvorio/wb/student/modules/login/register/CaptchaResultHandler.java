/*
 * Applies the outcome of a code request to the fragment. On success it stores the result.
 * Otherwise it shows an error toast, stops the countdown and re-enables the code button so the
 * user can try again at once.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

import com.solsabex.framework.network.RequestManager;
import com.cyvorio.wb.student.base.bean.SyncTokenResult;

final class CaptchaResultHandler implements Runnable {
    final CaptchaFetchTask task;
    final SyncTokenResult result;

    CaptchaResultHandler(CaptchaFetchTask task, SyncTokenResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // Nothing is done once the fragment has no activity, because every branch needs it for
        // toasts.
        if (task.fragment.getActivity() == null) return;
        if (result != null && result.isAvailable()) {
            // This replaces any earlier result, so only codes from the latest request pass
            // checkCaptchaCode.
            task.fragment.captchaResult = result;
            Toast.makeText(task.fragment.getActivity(), "短信验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
        } else if (result != null && "20501".equalsIgnoreCase(result.getErrorCode())) {
            task.fragment.phoneEdit.requestFocus();
            task.fragment.phoneEdit.setSelection(task.fragment.phoneEdit.length());
            // The toast text is whatever RequestManager returns for this error code.
            Toast.makeText(task.fragment.getActivity(), RequestManager.getInstance().request("20501", null), Toast.LENGTH_SHORT).show();
            // The timer is stopped before the reset; otherwise its next tick would disable the
            // button again.
            task.fragment.captchaTimer.cancel();
            task.fragment.resetCaptchaButton();
        } else {
            // A null result also ends up here.
            Toast.makeText(task.fragment.getActivity(), "获取验证码失败，请重试", Toast.LENGTH_SHORT).show();
            task.fragment.captchaTimer.cancel();
            task.fragment.resetCaptchaButton();
        }
    }
}
