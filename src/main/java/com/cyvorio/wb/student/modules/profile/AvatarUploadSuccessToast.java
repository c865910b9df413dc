/*
 * Runnable that shows the fixed avatar-upload-success toast, short duration, on the activity of
 * the SettingFragment it holds.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class AvatarUploadSuccessToast implements Runnable {
    final SettingFragment fragment;

    AvatarUploadSuccessToast(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "头像上传成功", Toast.LENGTH_SHORT).show();
    }
}
