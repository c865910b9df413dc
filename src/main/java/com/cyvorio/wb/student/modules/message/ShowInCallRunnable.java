/*
 * Switches the screen to the in-call view once the call is accepted. It stops the voice session if
 * there is one, resets the call views, shows the timer and restarts it from now, and sets the
 * state to NORMAL.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.SystemClock;
import android.view.View;

import com.cyvorio.student.grammar.R;

final class ShowInCallRunnable implements Runnable {
	ShowInCallRunnable(CallStateListener callstatelistener) {
		listener = callstatelistener;
	}

	public final void run() {
		try {
		    // Any exception from stopping the session is caught, so the view switch below still
		    // runs.
		    if(listener.activity.voiceSession != null) 
		        listener.activity.voiceSession.stop(listener.activity.callDuration);
	        } catch(Exception exception) { }
			listener.activity.resetCallViews();
			listener.activity.callTimer.setVisibility(View.VISIBLE);
			listener.activity.callTimer.setBase(SystemClock.elapsedRealtime());
			listener.activity.callTimer.start();
			listener.activity.statusText.setText(listener.activity.getResources().getString(R.string.In_the_call));
			listener.activity.callState = CallingState.NORMAL;
	}
	
	final CallStateListener listener;
}
