/*
 * Handles the feedback screen's submit tap. Only when the fragment reports that it has content
 * does it hide the soft keyboard and ask the fragment to load request type 1 with an empty
 * argument array.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.base.image.DensityUtils;

final class FeedBackSubmitListener implements View.OnClickListener {
    private final FeedBackFragment fragment;

    FeedBackSubmitListener(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.hasContent()) {
            DensityUtils.hideSoftInput(this.fragment.getActivity());
            this.fragment.loadDefaultData(1, new Object[0]);
        }
    }
}
