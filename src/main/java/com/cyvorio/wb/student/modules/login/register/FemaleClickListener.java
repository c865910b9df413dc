/*
 * Click listener that marks the female option selected, clears the male option and records gender
 * "1" on the fragment's controller.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.view.View;

final class FemaleClickListener
        implements View.OnClickListener {
    final RegisterNameFragment fragment;

    FemaleClickListener(RegisterNameFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.maleView.setSelected(false);
        fragment.femaleView.setSelected(true);
        fragment.controller.setGender("1");
    }
}
