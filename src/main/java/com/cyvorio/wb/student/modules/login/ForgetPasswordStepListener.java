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
        // The step is raised before showStep, so showStep gets the new value. Only step 0
        // advances, so a second verify reply cannot push the step past 1.
        if (this.fragment.step == 0) {
            this.fragment.step++;
            this.fragment.showStep(this.fragment.step);
        }
    }
}
