/*
 * Runnable that shows the password format toast. It is posted when the password fails the
 * six-or-more word-character pattern.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class PasswordFormatTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    PasswordFormatTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT).show();
    }
}
