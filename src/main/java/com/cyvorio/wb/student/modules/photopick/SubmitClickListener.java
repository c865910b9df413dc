/*
 * Submits the picks. If the folder panel is VISIBLE, a tap only closes it; otherwise the whole
 * picked list goes to the callback, if one is set, and the picker finishes.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

import com.cyvorio.wb.student.modules.common2.FragmentWidgets;

final class SubmitClickListener implements View.OnClickListener {
    final PhotoPickFragment fragment;

    SubmitClickListener(PhotoPickFragment pickFragment) {
        fragment = pickFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.folderPanel.getVisibility() == View.VISIBLE) {
            fragment.hideFolderPanel();
        } else {
            ((FragmentWidgets) fragment.getUIFragmentHelper()).getTitleBar().setClickable(false);
            if (fragment.pickCallback != null) {
                fragment.pickCallback.onPhotosPicked(fragment.pickedPhotos);
            }
            fragment.finish();
        }
    }
}
