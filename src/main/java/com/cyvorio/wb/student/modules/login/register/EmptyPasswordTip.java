/*
 * Runnable that shows a short toast asking the user to enter a password when the password field is
 * empty.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.widget.Toast;

final class EmptyPasswordTip
        implements Runnable {
    final RegisterAccountFragment fragment;

    EmptyPasswordTip(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        Toast.makeText(fragment.getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
    }
}
