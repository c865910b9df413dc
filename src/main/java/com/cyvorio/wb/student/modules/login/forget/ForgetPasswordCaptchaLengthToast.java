/*
 * Shows a short toast saying the captcha must be four digits; verifyCaptcha posts it as a Runnable
 * when the captcha length is not 4.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.widget.Toast;

final class ForgetPasswordCaptchaLengthToast implements Runnable {
    final ForgetPasswordValidateFragment fragment;

    ForgetPasswordCaptchaLengthToast(ForgetPasswordValidateFragment validateFragment) {
        this.fragment = validateFragment;
    }

    @Override
    public final void run() {
        Toast.makeText(this.fragment.getActivity(), "验证码为4位数字，请检查后重试", Toast.LENGTH_SHORT).show();
    }
}
