/*
 * Handles the photo picker's result for the settings avatar; of the three pick callbacks only the
 * raw-bytes one acts, decoding the bytes to a Bitmap and uploading it through PhotoUploadTask.
 */
package com.cyvorio.wb.student.modules.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvorio.wb.student.modules.photopick.PhotoPickCallback;
import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

import java.util.List;

final class AvatarPickCallback implements PhotoPickCallback {
    final SettingFragment fragment;

    AvatarPickCallback(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onPhotoPicked(PhotoImage photoImage) {
    }

    @Override
    public void onPhotosPicked(List photoImages) {
    }

    @Override
    public void onBytesPicked(byte[] data) {
        // Null data, or bytes BitmapFactory can't decode (it returns null, for example on an empty
        // array), end here with no upload and no message.
        if (data != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                new PhotoUploadTask(this, bitmap).execute(new Void[0]);
            }
        }
    }
}
