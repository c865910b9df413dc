/*
 * Swaps the input layout's background between the active and normal drawables as the watched view
 * gains or loses focus; it keeps no state beyond the fragment reference.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

import com.cyvorio.student.grammar.R;

final class InputFocusListener implements View.OnFocusChangeListener {
    final EMChatFragment chatFragment;

    InputFocusListener(EMChatFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            chatFragment.inputLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            chatFragment.inputLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }
}
