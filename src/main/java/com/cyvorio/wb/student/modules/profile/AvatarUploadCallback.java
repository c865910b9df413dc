/*
 * Listens to an avatar upload: success hands the returned upload id to the fragment's loadData,
 * failure posts AvatarUploadFailToast through BackgroundExecutor, and the start event is ignored.
 */
package com.cyvorio.wb.student.modules.profile;

import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.base.service.upload.UploadTaskListener;

final class AvatarUploadCallback implements UploadTaskListener {
    final SettingFragment fragment;

    AvatarUploadCallback(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onUploaded(String uploadId) {
        fragment.loadData(1, 2, uploadId);
    }

    @Override
    public void onError(String sid) {
        // The sid argument is not read; every error shows the same toast.
        BackgroundExecutor.post(new AvatarUploadFailToast(this));
    }
}
