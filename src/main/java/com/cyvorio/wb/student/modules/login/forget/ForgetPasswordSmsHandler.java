/*
 * This is the Handler given to SmsCodeObserver. It fills the captcha field with the String in
 * message.obj for messages whose what is 1200 and ignores all others.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.Handler;
import android.os.Message;

final class ForgetPasswordSmsHandler extends Handler {
    final ForgetPasswordValidateFragment fragment;

    ForgetPasswordSmsHandler(ForgetPasswordValidateFragment validateFragment) {
        this.fragment = validateFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1200) {
            this.fragment.captchaInput.setText((String) message.obj);
        }
    }
}
