/*
 * Broadcast receiver that hands each intent to the fragment's handleBroadcast; any exception
 * thrown there is logged and swallowed, so it never leaves onReceive.
 */
package com.solsabex.framework.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.log.Log2;

final class FragmentReceiver extends BroadcastReceiver {
	
	final BaseUIFragment fragment;
	
	FragmentReceiver(BaseUIFragment fragment) {
		this.fragment=fragment;
	}
	
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
        	this.fragment.handleBroadcast(intent);

        } catch (Exception e) {
           Log2.error("", e);
        }
    }
};
