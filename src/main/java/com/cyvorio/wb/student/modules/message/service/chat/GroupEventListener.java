/*
 * Listens for group changes from the chat SDK and turns removal from a group and destruction of a
 * group into dispatchGroupRemoved calls with the group id. The invitation and application
 * callbacks do nothing.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import android.text.TextUtils;

import com.easemob.chat.GroupChangeListener;
import com.cyvorio.wb.student.base.util.PrefsCache;

final class GroupEventListener implements GroupChangeListener {

    final EasemobChatService chatService;

    GroupEventListener(EasemobChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
    }

    @Override
    public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
    }

    @Override
    public void onApplicationAccept(String groupId, String groupName, String accepter) {
    }

    @Override
    public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {
    }

    @Override
    public void onInvitationAccpted(String groupId, String inviter, String reason) {
    }

    @Override
    public void onInvitationDeclined(String groupId, String invitee, String reason) {
        // 拒绝群邀请
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        // Both the id and the name must be non-empty, or nothing is dispatched.
        if(!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)){
            // A true exit_group_event preference suppresses this dispatch, and the reset below
            // clears it, so a single removal is affected.
            if(!PrefsCache.getBoolean("exit_group_event",false)){
                StringBuilder sb = new StringBuilder();
                sb.append("您被踢出");
                sb.append(groupName);
                sb.append("群了。如有疑问，请联系相关任课老师！");
                this.chatService.getListeners().dispatchGroupRemoved(groupId);
            }
        }
        // This runs even when the guard above fails, so a removal with an empty id or name still
        // clears the flag.
        PrefsCache.saveBoolean("exit_group_event",false);
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        // Destroyed groups are dispatched without checking exit_group_event and leave that flag
        // unchanged.
        if(!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)){
            StringBuilder sb = new StringBuilder();
            sb.append(groupName);
            sb.append("已被老师删除。如有疑问，请联系相关任课老师！");
            this.chatService.getListeners().dispatchGroupRemoved(groupId);
        }
    }
}
