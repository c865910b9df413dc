/*
 * Contract for the chat engine: connect logs in, disconnect logs out, and callers reach the
 * notifier and the event dispatcher through the getters.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.cyvorio.wb.student.modules.message.utils.MessageNotifier;

public interface ChatService {
    // 功能函数-------------------------------------------------------------------------------------
    void connect(); //连接聊天服务器并登录

    void disconnect();

    // 内部组件-------------------------------------------------------------------------------------
    MessageNotifier getNotifier();

    ChatEventDispatcher getListeners();
}
