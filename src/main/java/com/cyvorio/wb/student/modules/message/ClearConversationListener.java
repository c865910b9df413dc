/*
 * Handles the clear-history dialog: the first item clears this user's stored conversation,
 * notifies the chat service's listeners and rescrolls the list; every choice then closes the
 * dialog.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Dialog;

import com.easemob.chat.EMChatManager;
import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class ClearConversationListener implements OnDialogItemClickListener {

	ClearConversationListener(EMChatFragment emchatfragment) {
	    fragment = emchatfragment;
	}

	public final void onItemSelected(Dialog dialog, int i) {
		if(i == 0) {
		    EMChatManager.getInstance().clearConversation(fragment.userId);
		    fragment.chatService.getNotifier().notifyConversationCleared();
		    fragment.scrollToBottom(false);
		}
		// Closes fragment.dialog for every index, including 0.
		fragment.dialog.dismiss();
	}

	final EMChatFragment fragment;
}
