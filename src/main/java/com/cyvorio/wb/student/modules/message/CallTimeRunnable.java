/*
 * When run, stores the activity's freshly calculated call duration in its callDuration field.
 */
package com.cyvorio.wb.student.modules.message;

final class CallTimeRunnable implements Runnable{
	CallTimeRunnable(VoiceCallActivity voicecallactivity) {
		activity = voicecallactivity;
	}
	
	public final void run() {
		activity.callDuration = activity.calcCallDuration();
	}

	final VoiceCallActivity activity;
}
