/*
 * Drives the captcha button's resend cooldown: it runs 60 seconds, ticks once a second and
 * restores the button when done.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.CountDownTimer;

final class ForgetPasswordCountdownTimer extends CountDownTimer {
    final ForgetPasswordValidateFragment fragment;

    ForgetPasswordCountdownTimer(ForgetPasswordValidateFragment validateFragment) {
        super(60000, 1000);
        this.fragment = validateFragment;
    }

    @Override
    public final void onFinish() {
        this.fragment.resetCaptchaButton();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.fragment.captchaButton.setEnabled(false);
        // Integer division shows whole seconds left, so 59400 ms renders as "59 s".
        this.fragment.captchaButton.setText((millisUntilFinished / 1000) + " s");
    }
}
