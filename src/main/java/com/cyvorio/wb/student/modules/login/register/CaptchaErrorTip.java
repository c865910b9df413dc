/*
 * Runnable that shows a short toast saying the verification code is wrong and asks the user to
 * check and retry.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class CaptchaErrorTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    CaptchaErrorTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "验证码错误，请检查后重试", Toast.LENGTH_SHORT).show();
    }
}
