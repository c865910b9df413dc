/*
 * AsyncTask whose background step hands the held bitmap and fragment to
 * SettingFragment.uploadHeadPhoto, returns null and overrides no other step.
 */
package com.cyvorio.wb.student.modules.profile;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class AvatarUploadTask extends AsyncTask<Object, Void, Object> {
    final SettingFragment fragment;
    final Bitmap bitmap;

    AvatarUploadTask(SettingFragment wrapper, Bitmap b) {
        fragment = wrapper;
        bitmap = b;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        SettingFragment.uploadHeadPhoto(fragment, bitmap);
        return null;
    }
}
