/*
 * Hands the fragment's selected images to its pick listener and then finishes the fragment when
 * the confirm view is clicked; with no listener set, a click does nothing.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;

/**
 * 点击确定所要执行的操作
 */
final class PickerConfirmClickListener implements View.OnClickListener {
    final MultiImagesPickerFragment fragment;

    PickerConfirmClickListener(MultiImagesPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.pickListener != null) {
            fragment.pickListener.onImagesPicked(fragment.selectedImages);
            fragment.finish();
        }
    }
}
