/*
 * Toggles the more-options panel: a click animates it open when it is not visible and animates it
 * closed when it is.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {

	ChatClickListener(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void onClick(View view) {
		fragment.animateMoreContainer(fragment.moreContainer.getVisibility() != View.VISIBLE);
	}

	final EMChatFragment fragment;
}
