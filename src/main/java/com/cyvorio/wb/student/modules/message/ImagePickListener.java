/*
 * Receives the paths chosen in the multi-image picker and passes them to
 * chatFragment.sendPicturesInTurn; a null or empty list sends nothing and leaves the chat
 * untouched.
 */
package com.cyvorio.wb.student.modules.message;

import com.cyvorio.wb.student.modules.dowork.imagepicker.ImagePickCallback;

import java.util.List;

final class ImagePickListener implements ImagePickCallback {
    final InputBarClickListener clickListener;

    ImagePickListener(InputBarClickListener listener) {
        clickListener = listener;
    }

    @Override
    public final void onImagesPicked(List imagePaths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            clickListener.chatFragment.sendPicturesInTurn(imagePaths);
        }
    }
}
