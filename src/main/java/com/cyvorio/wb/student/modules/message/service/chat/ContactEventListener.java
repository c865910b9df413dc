/*
 * Receives contact events from the chat SDK once initChatData installs it as the contact listener.
 * Every handler returns without acting, so contact additions, deletions, invitations and replies
 * reach no other code through it.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.chat.EMContactListener;

import java.util.List;

final class ContactEventListener implements EMContactListener {

    final EasemobChatService chatService;

    ContactEventListener(EasemobChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public void onContactAdded(List<String> usernameList) {
    }

    @Override
    public void onContactDeleted(final List<String> usernameList) {
    }

    @Override
    public void onContactInvited(String username, String reason) {

    }

    @Override
    public void onContactAgreed(String username) {

    }

    @Override
    public void onContactRefused(String username) {
    }

}
