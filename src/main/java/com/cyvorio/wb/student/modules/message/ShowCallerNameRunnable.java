/*
 * Shows the activity's callerName in the status text; CallStateListener posts this while the call
 * is connecting.
 */
package com.cyvorio.wb.student.modules.message;

final class ShowCallerNameRunnable implements Runnable {
    ShowCallerNameRunnable(CallStateListener callstatelistener) {
	listener = callstatelistener;
    }
    
    public final void run() {
	listener.activity.statusText.setText(listener.activity.callerName);
    }

    final CallStateListener listener; 
}
