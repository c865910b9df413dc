/*
 * Shows a toast asking for a correct phone number, then focuses the phone field with the cursor at
 * its end so the user can edit it. checkPhone posts it when validation fails.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.widget.Toast;

final class ForgetPasswordInvalidPhoneToast implements Runnable {
    final ForgetPasswordValidateFragment fragment;

    ForgetPasswordInvalidPhoneToast(ForgetPasswordValidateFragment validateFragment) {
        this.fragment = validateFragment;
    }

    @Override
    public final void run() {
        Toast.makeText(this.fragment.getActivity(), "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
        this.fragment.phoneInput.requestFocus();
        this.fragment.phoneInput.setSelection(this.fragment.phoneInput.length());
    }
}
