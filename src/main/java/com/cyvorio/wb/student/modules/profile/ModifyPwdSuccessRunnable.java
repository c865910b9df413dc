/*
 * Shows a short toast reporting that the password was changed, using ModifyPwdFragment's activity
 * as the context.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class ModifyPwdSuccessRunnable implements Runnable {
    final ModifyPwdFragment modifyPwdFragment;

    ModifyPwdSuccessRunnable(ModifyPwdFragment modifyPwdFragment) {
        this.modifyPwdFragment = modifyPwdFragment;
    }

    @Override
    public final void run() {
        Toast.makeText(this.modifyPwdFragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
    }
}
