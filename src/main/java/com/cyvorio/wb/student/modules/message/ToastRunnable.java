/*
 * When run, shows the given text as a short toast over the voice call activity; it is meant to be
 * posted to the UI thread.
 */
package com.cyvorio.wb.student.modules.message;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	ToastRunnable(VoiceCallActivity voicecallactivity, String s) {
	    activity = voicecallactivity;
	    text = s;
	}

	public final void run() {
	    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	final VoiceCallActivity activity;
	final String text;
}
