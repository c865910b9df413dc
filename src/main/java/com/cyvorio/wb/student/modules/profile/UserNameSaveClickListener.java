/*
 * Save action for the name screen: hides the soft keyboard, then starts task 2 with no arguments,
 * which leads ModifyUserNameFragment.onProcess to post the edited name.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.base.image.DensityUtils;

final class UserNameSaveClickListener implements View.OnClickListener {
    final ModifyUserNameFragment fragment;

    UserNameSaveClickListener(ModifyUserNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DensityUtils.hideSoftInput(fragment.getActivity());
        fragment.loadDefaultData(2, new Object[0]);
    }
}
