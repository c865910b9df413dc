/*
 * Opens the detail fragment over the current picks when the confirm button is tapped. It passes
 * the picked list, the selected folder name and the pick limit, and wires a refresh listener back
 * to the grid.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;

final class ConfirmClickListener implements View.OnClickListener {
    final PhotoPickFragment fragment;

    ConfirmClickListener(PhotoPickFragment pickFragment) {
        fragment = pickFragment;
    }

    @Override
    public final void onClick(View view) {
        // With nothing picked the tap does nothing, so the detail view never opens on an empty
        // list.
        if (fragment.pickedPhotos.size() == 0) {
            return;
        }

        PhotoPickDetailFragment detailFragment = BaseUIFragment.newFragment(fragment.getActivity(), PhotoPickDetailFragment.class);
        detailFragment.setOnRefreshListener(new ConfirmRefreshListener(this));
        Bundle args = new Bundle();
        args.putString("FOLDER_NAME", fragment.folderAdapter.getSelectedName());
        // PICK_DATA and ALL_DATA are both given the same list object.
        args.putSerializable("PICK_DATA", fragment.pickedPhotos);
        args.putSerializable("ALL_DATA", fragment.pickedPhotos);
        args.putInt("EXTRA_MAX", fragment.maxCount);
        detailFragment.setArguments(args);
        fragment.showFragment(detailFragment);
    }
}
