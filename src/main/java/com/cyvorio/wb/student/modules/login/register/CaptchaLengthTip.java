/*
 * Runnable that shows a short toast saying the code must be 4 digits and asking the user to check
 * and retry.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class CaptchaLengthTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    CaptchaLengthTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "验证码为4位数字，请检查后重试", Toast.LENGTH_SHORT).show();
    }
}
