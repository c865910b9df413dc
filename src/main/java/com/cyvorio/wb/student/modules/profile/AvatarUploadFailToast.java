/*
 * Runnable posted by AvatarUploadCallback.onError that shows the fixed avatar-upload-failure
 * toast, short duration, on the settings fragment's activity.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

final class AvatarUploadFailToast implements Runnable {
    final AvatarUploadCallback callback;

    AvatarUploadFailToast(AvatarUploadCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        Toast.makeText(callback.fragment.getActivity(), "上传头像失败", Toast.LENGTH_SHORT).show();
    }
}
