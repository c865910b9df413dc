/*
 * Confirm click on the sort screen: passes the adapter's current items to sortListener, if one is
 * set, and finishes the fragment either way.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

final class ImageSortConfirmListener implements View.OnClickListener {
    final ImageSortFragment fragment;

    ImageSortConfirmListener(ImageSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.sortListener != null) {
            fragment.sortListener.onAnswersChanged(fragment.imageAdapter.getItems());
        }
        fragment.finish();
    }
}
