/*
 * Shows a short toast saying the name change failed, using the ModifyUserNameFragment's activity
 * as the context.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class UserNameFailRunnable implements Runnable {
    final ModifyUserNameFragment fragment;

    UserNameFailRunnable(ModifyUserNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Toast.makeText(fragment.getActivity(), "修改失败", Toast.LENGTH_SHORT).show();
    }
}
