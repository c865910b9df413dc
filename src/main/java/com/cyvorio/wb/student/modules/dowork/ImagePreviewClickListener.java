/*
 * Shared click handler for the preview header. Back finishes the fragment, the edit text opens
 * image processing and the delete text asks for confirmation; any other view id is ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.cyvorio.student.grammar.R;

final class ImagePreviewClickListener implements View.OnClickListener {
    final ImagePreviewEditFragment fragment;

    ImagePreviewClickListener(ImagePreviewEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.header4_back_btn:
            fragment.finish();
            return;

        case R.id.edit_text:
            ImagePreviewEditFragment.openImageProcess(fragment);
            return;

        case R.id.delete_text:
            ImagePreviewEditFragment.showDeleteDialog(fragment);
            return;

        // Unknown ids return without any action.
        default:
            return;
        }
    }
}
