/*
 * Handler that scrolls the chat fragment to the bottom without animation when a message whose what
 * is 1 arrives; other codes do nothing beyond the base handler.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMMessage;

import java.util.List;

final class RefreshMessagesHandler extends Handler{
	RefreshMessagesHandler(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void handleMessage(Message m) {
		super.handleMessage(m);
		switch(m.what) {
		case 1: 
	            List<EMMessage> emmessage = (List<EMMessage>)m.obj;
	            fragment.scrollToBottom(false);
		}
	}

	final EMChatFragment fragment;
}
