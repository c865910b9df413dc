/*
 * Runnable that shows a toast saying the phone number has changed and a new verification code must
 * be requested.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class PhoneChangedTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    PhoneChangedTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "手机号码变更，请重新获取验证码", Toast.LENGTH_SHORT).show();
    }
}
