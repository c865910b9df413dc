/*
 * Runs on the UI thread when a call disconnects. It stops the call timer, keeps the timer's last
 * text as the saved duration, and chooses a call state and a status message from the error and the
 * activity's flags before scheduling the fade-out. The error is checked first, then a local
 * hang-up, then whether the call was incoming.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.chat.EMCallStateChangeListener;
import com.cyvorio.student.grammar.R;

final class ShowCallErrorRunnable implements Runnable {
	ShowCallErrorRunnable(CallStateListener callstatelistener, EMCallStateChangeListener.CallError callerror) {
		listener = callstatelistener;
		error = callerror;
	}

	public final void run() {
		listener.activity.callTimer.stop();
		// This is read after stop, so the saved text is the final elapsed time that was shown.
		listener.activity.savedDuration = listener.activity.callTimer.getText().toString();
		String reject = listener.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
		String transport = listener.activity.getResources().getString(R.string.Connection_failure);
		String unavailable = listener.activity.getResources().getString(R.string.The_other_party_is_not_online);
		String busy = listener.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
		String noResponse = listener.activity.getResources().getString(R.string.The_other_party_did_not_answer_new);
		String hangUp = listener.activity.getResources().getString(R.string.hang_up);
		String hangUpInCall = listener.activity.getResources().getString(R.string.The_other_is_hang_up);
		String noAnswered = listener.activity.getResources().getString(R.string.did_not_answer);
		String cancelled = listener.activity.getResources().getString(R.string.Has_been_cancelled);
		String hangupByLocal = listener.activity.getResources().getString(R.string.hang_up);
		// Explicit errors take priority over the flags: rejected, offline, busy and no response
		// each set their own state, while a transport failure changes only the text.
		if (error == EMCallStateChangeListener.CallError.REJECTED) {
		    listener.activity.callState = CallingState.REFUSED;
		    listener.activity.statusText.setText(reject);
		} else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
		    listener.activity.statusText.setText(transport);
		} else if (error == EMCallStateChangeListener.CallError.ERROR_INAVAILABLE) {
		    listener.activity.callState = CallingState.OFFLINE;
		    listener.activity.statusText.setText(unavailable);
		} else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
		    listener.activity.callState = CallingState.BUSY;
		    listener.activity.statusText.setText(busy);
		} else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
		    listener.activity.callState = CallingState.NO_RESPONSE;
		    listener.activity.statusText.setText(noResponse);
		} else if (listener.activity.localHangUp) {
		    listener.activity.callState = CallingState.NORMAL;
		    if (listener.activity.isCaller) {
			listener.activity.statusText.setText(hangUp);
		    } else {
			listener.activity.statusText.setText(hangUpInCall);
		    }
		} else if (listener.activity.isIncoming) {
		    listener.activity.callState = CallingState.UNANSWERED;
		    listener.activity.statusText.setText(noAnswered);
		} else {
		    // A state other than NORMAL, which ShowInCallRunnable sets once the call is accepted,
		    // becomes CANCELLED; a NORMAL state is kept and the text shows hang_up.
		    if (listener.activity.callState != CallingState.NORMAL) {
			listener.activity.callState = CallingState.CANCELLED;
			listener.activity.statusText.setText(cancelled);
		    } else {
			listener.activity.statusText.setText(hangupByLocal);
		    }
		}
		// The 200 ms delay leaves the status text on screen briefly before FadeOutRunnable fades
		// the screen and finishes the activity.
		listener.activity.uiHandler.postDelayed(new FadeOutRunnable(this),
		        200L);
	}

	final CallStateListener listener;
	final EMCallStateChangeListener.CallError error;
}
