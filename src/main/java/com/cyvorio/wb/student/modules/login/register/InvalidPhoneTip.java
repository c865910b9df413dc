/*
 * Runnable that shows a toast asking for a correct phone number. It then focuses the phone field
 * and puts the caret after its last character for editing.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class InvalidPhoneTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    InvalidPhoneTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "请填写正确的手机号码！", Toast.LENGTH_SHORT).show();
        fragment.phoneEdit.requestFocus();
        fragment.phoneEdit.setSelection(fragment.phoneEdit.length());
    }
}
