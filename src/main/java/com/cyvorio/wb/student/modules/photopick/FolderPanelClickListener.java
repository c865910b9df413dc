/*
 * Toggles the folder panel: a VISIBLE panel is hidden, and any other state, including INVISIBLE
 * after a fade-out, shows it.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

final class FolderPanelClickListener implements View.OnClickListener {
    final PhotoPickFragment fragment;

    FolderPanelClickListener(PhotoPickFragment pickFragment) {
        fragment = pickFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.folderPanel.getVisibility() == View.VISIBLE) {
            fragment.hideFolderPanel();
            return;
        } else {
            fragment.showFolderPanel();
            return;
        }
    }
}
