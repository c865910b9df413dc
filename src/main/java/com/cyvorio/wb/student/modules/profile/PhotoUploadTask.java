/*
 * Started by AvatarPickCallback after a successful decode; its background step hands the bitmap
 * and the callback's SettingFragment to uploadHeadPhoto and returns null.
 */
package com.cyvorio.wb.student.modules.profile;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class PhotoUploadTask extends AsyncTask<Void, Void, Void> {
    final AvatarPickCallback photoCallback;
    final Bitmap bitmap;

    PhotoUploadTask(AvatarPickCallback pc, Bitmap b) {
        photoCallback = pc;
        bitmap = b;
    }

    @Override
    protected Void doInBackground(Void[] voids) {
        SettingFragment.uploadHeadPhoto(photoCallback.fragment, bitmap);
        return null;
    }
}
