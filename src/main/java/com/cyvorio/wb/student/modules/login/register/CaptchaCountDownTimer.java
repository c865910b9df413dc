/*
 * Counts a 60-second wait after a code request on the fragment's code button, then restores the
 * button.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.os.CountDownTimer;

final class CaptchaCountDownTimer
        extends CountDownTimer {
    final RegisterAccountFragment fragment;

    CaptchaCountDownTimer(RegisterAccountFragment fragment) {
        super(60000L, 1000L);
        this.fragment = fragment;
    }

    public final void onFinish() {
        fragment.resetCaptchaButton();
    }

    public final void onTick(long millis) {
        fragment.captchaButton.setEnabled(false);
        // Integer division floors the seconds, so 59400 ms left shows "59 s".
        fragment.captchaButton.setText(millis / 1000L + " s");
    }
}
