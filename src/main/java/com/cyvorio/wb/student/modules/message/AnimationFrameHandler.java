/*
 * Shows on the microphone image the recordAnimations drawable at the index given by each message's
 * what value; an index outside the array throws.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Handler;
import android.os.Message;

final class AnimationFrameHandler extends Handler{

	AnimationFrameHandler(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void handleMessage(Message message1) {
		fragment.micImage.setImageDrawable(fragment.recordAnimations[message1.what]);
	}

	final EMChatFragment fragment;
}
