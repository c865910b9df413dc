/*
 * Shows a short toast confirming the user name was changed, using ModifyUserNameFragment's
 * activity as the context.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class UserNameSuccessRunnable implements Runnable {
    final ModifyUserNameFragment fragment;

    UserNameSuccessRunnable(ModifyUserNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Toast.makeText(fragment.getActivity(), "用户名修改成功", Toast.LENGTH_SHORT).show();
    }
}
