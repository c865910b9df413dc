/*
 * Click listener that holds only the chat fragment; every click goes to its showMenuPopup, with no
 * state or check of its own.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

/**
 * Title bar menu button of the chat: opens the mute/clear popup.
 */
final class MessageTitleDecorator implements View.OnClickListener {
    final EMChatFragment chatFragment;

    MessageTitleDecorator(EMChatFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        chatFragment.showMenuPopup();
    }
}
