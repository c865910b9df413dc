/*
 * When the input box is touched, hides the more panel, the emoji panel and the button container,
 * and restores the normal emoticon icon.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener implements View.OnTouchListener {

	InputTouchListener(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		fragment.moreContainer.setVisibility(View.GONE);
		fragment.emoticonsNormal.setVisibility(View.VISIBLE);
		fragment.emoticonsChecked.setVisibility(View.INVISIBLE);
		fragment.faceContainer.setVisibility(View.GONE);
		fragment.btnContainer.setVisibility(View.GONE);
		// Returning false leaves the event unconsumed, so the input box still handles the touch
		// itself.
		return false;
	}

	final EMChatFragment fragment;
}
