/*
 * Click listener that marks the male option selected, clears the female option and records gender
 * "2", which is also the fragment's default.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.view.View;

final class MaleClickListener
        implements View.OnClickListener {
    final RegisterNameFragment fragment;

    MaleClickListener(RegisterNameFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.maleView.setSelected(true);
        fragment.femaleView.setSelected(false);
        fragment.controller.setGender("2");
    }
}
