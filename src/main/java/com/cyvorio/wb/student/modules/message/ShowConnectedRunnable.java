/*
 * Sets the status text to the have_connected_with string once CallStateListener reports that both
 * sides are connected.
 */
package com.cyvorio.wb.student.modules.message;

import com.cyvorio.student.grammar.R;

final class ShowConnectedRunnable implements Runnable {
    ShowConnectedRunnable(CallStateListener callstatelistener) {
		listener = callstatelistener;
    }
    
    public final void run() {
    	listener.activity.statusText.setText(listener.activity.getResources().getString(R.string.have_connected_with));
    }

    final CallStateListener listener; 
}
