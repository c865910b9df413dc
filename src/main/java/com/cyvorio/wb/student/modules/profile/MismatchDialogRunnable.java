/*
 * Shows a one-button prompt telling the user the two entered passwords differ, and keeps it in
 * ModifyPwdFragment.dialog.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.modules.common2.DialogUtil;

final class MismatchDialogRunnable implements Runnable {
    final ModifyPwdFragment modifyPwdFragment;

    MismatchDialogRunnable(ModifyPwdFragment modifyPwdFragment) {
        this.modifyPwdFragment = modifyPwdFragment;
    }

    @Override
    public final void run() {
        // A dialog still showing is dismissed first, because the field is about to be overwritten
        // and the old dialog would otherwise stay on screen with no reference left to close it.
        if (this.modifyPwdFragment.dialog != null && this.modifyPwdFragment.dialog.isShowing()) {
            this.modifyPwdFragment.dialog.dismiss();
        }
        this.modifyPwdFragment.dialog = DialogUtil.createDialog(this.modifyPwdFragment.getActivity(), "提示", "确认", "",
                "两次输入密码不一致，请重新输入", new MismatchDialogListener(this));
        if (!this.modifyPwdFragment.dialog.isShowing()) {
            this.modifyPwdFragment.dialog.show();
        }
    }
}
