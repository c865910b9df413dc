package com.cyvorio.wb.student.modules.login;

import com.cyvorio.wb.student.modules.login.forget.ForgetPasswordVerifyCallback;

/**
 * Moves the forgot-password flow forward one step after the captcha passes.
 */
final class ForgetPasswordStepListener implements ForgetPasswordVerifyCallback {
    final ForgetPasswordFragment fragment;

    ForgetPasswordStepListener(ForgetPasswordFragment forgetPasswordFragment) {
        this.fragment = forgetPasswordFragment;
    }

    public final void onCaptchaVerified() {
        // The step is raised before showStep, so showStep gets the new value. There is no upper
        // bound here.
        this.fragment.step++;
        this.fragment.showStep(this.fragment.step);
    }
}
