/*
 * Shows a short toast saying the password must not be empty, using ModifyPwdFragment's activity as
 * the context.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class EmptyPasswordRunnable implements Runnable {
    final ModifyPwdFragment modifyPwdFragment;

    EmptyPasswordRunnable(ModifyPwdFragment modifyPwdFragment) {
        this.modifyPwdFragment = modifyPwdFragment;
    }

    @Override
    public final void run() {
        Toast.makeText(this.modifyPwdFragment.getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
    }
}
