/*
 * AsyncTask whose background step passes the held fragment and bitmap to
 * SettingFragment.uploadHeadPhoto and returns null; no other step is overridden.
 */
package com.cyvorio.wb.student.modules.profile;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class AvatarSubmitTask extends AsyncTask<Object, Void, Object> {
    final SettingFragment fragment;
    final Bitmap bitmap;

    AvatarSubmitTask(SettingFragment wrapper, Bitmap b) {
        fragment = wrapper;
        bitmap = b;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        SettingFragment.uploadHeadPhoto(fragment, bitmap);
        return null;
    }
}
