/*
 * Handles the page's back action: an open folder panel is closed first, and the photo pick
 * fragment finishes only when the panel is not VISIBLE.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import com.solsabex.framework.app.widget.PageCallback;

final class BackPressListener implements PageCallback {
    final PhotoPickFragment fragment;

    BackPressListener(PhotoPickFragment pickFragment) {
        this.fragment = pickFragment;
    }

    @Override
    public final void onAction() {
        if (fragment.folderPanel.getVisibility() == View.VISIBLE) {
            fragment.hideFolderPanel();
        } else {
            fragment.finish();
        }
    }
}
