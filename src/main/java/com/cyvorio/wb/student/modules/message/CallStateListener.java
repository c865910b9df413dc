/*
 * Turns voice call state changes into screen updates on the call activity, handing one runnable
 * per state to the UI thread through runOnUiThread for four of the states.
 */
package com.cyvorio.wb.student.modules.message;

import com.easemob.chat.EMCallStateChangeListener;

final class CallStateListener
        implements EMCallStateChangeListener {
	CallStateListener(VoiceCallActivity voicecallactivity) {
		activity = voicecallactivity;
	}

	public final void onCallStateChanged(EMCallStateChangeListener.CallState callstate, EMCallStateChangeListener.CallError callerror) {
		switch(callstate){
		case CONNECTING: // 正在连接对方
		    activity.runOnUiThread(new ShowCallerNameRunnable(this));
		    break;
		case CONNECTED: // 双方已经建立连接
		    activity.runOnUiThread(new ShowConnectedRunnable(this));
		    break;

		case ACCEPTED: // 电话接通成功
		    activity.runOnUiThread(new ShowInCallRunnable(this));
		    break;
		case DISCONNNECTED: // 电话断了
		    // The error is passed along so the status text can say why the call ended.
		    activity.runOnUiThread(new ShowCallErrorRunnable(this, callerror));
		    break;
		// Other states change nothing on screen.
		default:
		    break;
		}
	}		

	final VoiceCallActivity activity;
}
