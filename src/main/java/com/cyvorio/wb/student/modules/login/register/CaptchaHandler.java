/*
 * Handler that copies a verification code delivered to it into the fragment's code field.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.os.Handler;
import android.os.Message;

final class CaptchaHandler
        extends Handler {
    final RegisterAccountFragment fragment;

    CaptchaHandler(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Only messages whose what is 1200 are used, and their obj must hold the code as a String.
        if (message.what == 1200) {
            fragment.captchaEdit.setText((String) message.obj);
        }
    }
}
