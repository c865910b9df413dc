/*
 * Shows a short toast stating the password rule of 6 to 20 letters and digits, using
 * ModifyPwdFragment's activity as the context.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class PasswordFormatRunnable implements Runnable {
    final ModifyPwdFragment modifyPwdFragment;

    PasswordFormatRunnable(ModifyPwdFragment modifyPwdFragment) {
        this.modifyPwdFragment = modifyPwdFragment;
    }

    @Override
    public final void run() {
        Toast.makeText(this.modifyPwdFragment.getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT).show();
    }
}
