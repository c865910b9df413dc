/*
 * Runnable that shows a short toast asking for a phone number and moves focus to the phone field
 * so the user can type it.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class EmptyPhoneTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    EmptyPhoneTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "请输入手机号码！", Toast.LENGTH_SHORT).show();
        fragment.phoneEdit.requestFocus();
    }
}
