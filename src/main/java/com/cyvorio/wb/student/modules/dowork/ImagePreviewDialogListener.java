/*
 * Delete-confirmation handler: item 0 deletes the current image only while the fragment still
 * holds at least one path, and the confirm dialog is dismissed for every choice.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class ImagePreviewDialogListener implements OnDialogItemClickListener {
    final ImagePreviewEditFragment fragment;

    ImagePreviewDialogListener(ImagePreviewEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(Dialog dialog, int id) {
        if (id == 0) {
            // The null and size checks keep an empty list from reaching deleteCurrentImage.
            if (fragment.photoPaths != null && fragment.photoPaths.size() > 0) {
                ImagePreviewEditFragment.deleteCurrentImage(fragment);
            }
        }
        fragment.confirmDialog.dismiss();
    }
}
