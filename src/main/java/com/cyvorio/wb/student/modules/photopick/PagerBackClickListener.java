/*
 * Click handler for the gif view on a pager page; any click is handled as the activity's back
 * press.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

final class PagerBackClickListener implements View.OnClickListener {
    final PagerImageLoadListener parent;

    PagerBackClickListener(PagerImageLoadListener imageLoadListener) {
        this.parent = imageLoadListener;
    }

    @Override
    public final void onClick(View v) {
        parent.fragment.getActivity().onBackPressed();
    }
}
