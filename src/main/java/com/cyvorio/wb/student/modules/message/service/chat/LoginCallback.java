/*
 * Relays the result of the login started in connect: an error goes straight to the login
 * listeners, while success first runs initChatData and then notifies them.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.EMCallBack;

final class LoginCallback implements EMCallBack {
    final EasemobChatService chatService;

    LoginCallback(EasemobChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.chatService.getListeners().dispatchLoginError(errorCode, errorMessage);
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        // Runs before the dispatch, so login listeners are called after groups, conversations and
        // SDK listeners are set up.
        this.chatService.initChatData();
        this.chatService.getListeners().dispatchLoginSuccess();
    }
}
