/*
 * Watches group removals and, only when the removed group id equals the conversation open in
 * chatFragment, posts a ChatRefreshRunnable that scrolls the chat to the bottom; other groups are
 * ignored.
 */
package com.cyvorio.wb.student.modules.message;

import com.cyvorio.wb.student.modules.message.service.chat.GroupExitListener;
import com.solsabex.framework.utils.BackgroundExecutor;

final class ContactStatusListener implements GroupExitListener {
    final EMChatFragment chatFragment;

    ContactStatusListener(EMChatFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final void onGroupRemoved(String groupId) {
        if (chatFragment.userId.equals(groupId)) {
            BackgroundExecutor.post(new ChatRefreshRunnable(this));
        }
    }
}
