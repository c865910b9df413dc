/*
 * Switches the photo grid to the tapped folder. It marks the folder selected in the folder
 * adapter, shows its name, closes the panel and restarts loading, using one loader id per folder
 * position.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickFragment fragment;

    FolderItemClickListener(PhotoPickFragment pickFragment) {
        fragment = pickFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.folderAdapter.selectFolder((int) id);
        String folderName = fragment.folderAdapter.getSelectedName();
        fragment.folderNameText.setText(folderName);
        fragment.hideFolderPanel();

        // Moving from loader 0 to position 2 destroys loader 0 and starts loader 2. Tapping the
        // same position again keeps the id, and initLoader then reuses the loader that already
        // exists.
        if (fragment.currentLoaderId != position) {
            fragment.getLoaderManager().destroyLoader(fragment.currentLoaderId);
            fragment.currentLoaderId = position;
        }

        fragment.getLoaderManager().initLoader(fragment.currentLoaderId, null, fragment);
    }
}
