/*
 * Shows a toast asking for a phone number and moves focus to the phone field; checkPhone posts it
 * when the input is empty.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.widget.Toast;

final class ForgetPasswordEmptyPhoneToast implements Runnable {
    final ForgetPasswordValidateFragment fragment;

    ForgetPasswordEmptyPhoneToast(ForgetPasswordValidateFragment validateFragment) {
        this.fragment = validateFragment;
    }

    @Override
    public final void run() {
        Toast.makeText(this.fragment.getActivity(), "请输入手机号码！", Toast.LENGTH_SHORT).show();
        this.fragment.phoneInput.requestFocus();
    }
}
