/*
 * Hides the soft keyboard whenever the login screen is touched.
 */
package com.cyvorio.wb.student.modules.login;

import android.view.MotionEvent;
import android.view.View;

import com.cyvorio.base.image.DensityUtils;

final class HideKeyboardTouchListener implements View.OnTouchListener {
    final LoginFragment fragment;

    HideKeyboardTouchListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        DensityUtils.hideSoftInput(this.fragment.getActivity());
        // Returning true consumes the event, so the touched view gets no further handling of this
        // gesture.
        return true;
    }
}
