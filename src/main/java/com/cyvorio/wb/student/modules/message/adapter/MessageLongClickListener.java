/*
 * Long-press handler that returns false, so the press is not consumed and the view's default
 * handling goes on.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

final class MessageLongClickListener implements View.OnLongClickListener {

    final MessageItem adapter;

    MessageLongClickListener(MessageItem adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
