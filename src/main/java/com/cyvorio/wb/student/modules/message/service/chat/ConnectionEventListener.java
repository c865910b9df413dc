/*
 * Forwards the chat SDK's connection callbacks into the service's dispatcher, so every registered
 * connection listener hears connected and disconnected events.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.EMConnectionListener;

final class ConnectionEventListener implements EMConnectionListener {
    final EasemobChatService chatService;

    ConnectionEventListener(EasemobChatService chatService) {
        this.chatService = chatService;
    }

    @Override
    public void onConnected() {
        this.chatService.getListeners().dispatchConnected();
    }

    @Override
    public void onDisconnected(int error) {
        // Logs the raw error code, then passes it on unchanged.
        com.solsabex.framework.log.Log2.verbose("jdoe","onDisconnected" + error);
        this.chatService.getListeners().dispatchDisconnected(error);
    }
}
