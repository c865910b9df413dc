/*
 * Runnable that shows a short toast asking for the verification code. It is posted when the code
 * field is empty during the format check.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class EmptyCaptchaHintTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    EmptyCaptchaHintTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
    }
}
