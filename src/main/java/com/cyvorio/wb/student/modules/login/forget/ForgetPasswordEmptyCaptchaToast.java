/*
 * Shows a toast asking for the captcha; verifyCaptcha posts it when the captcha field is empty.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.widget.Toast;

final class ForgetPasswordEmptyCaptchaToast implements Runnable {
    final ForgetPasswordValidateFragment fragment;

    ForgetPasswordEmptyCaptchaToast(ForgetPasswordValidateFragment validateFragment) {
        this.fragment = validateFragment;
    }

    @Override
    public final void run() {
        Toast.makeText(this.fragment.getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
    }
}
