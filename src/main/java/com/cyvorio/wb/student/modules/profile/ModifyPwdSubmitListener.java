/*
 * Handles the password-change submit tap. Only when the fragment's checkInput returns true does it
 * hide the soft keyboard and ask the fragment to load request type 2 with an empty argument array.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.base.image.DensityUtils;

final class ModifyPwdSubmitListener implements View.OnClickListener {
    private final ModifyPwdFragment fragment;

    ModifyPwdSubmitListener(ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.checkInput()) {
            DensityUtils.hideSoftInput(this.fragment.getActivity());
            this.fragment.loadDefaultData(2, new Object[0]);
        }
    }
}
