/*
 * Registers, unregisters and sends broadcasts through BaseApp's application context. A receiver
 * registered here has to be unregistered through this class as well, because unregistering works
 * only on the context that registered it.
 */
package com.solsabex.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * App broadcasts: every sender and receiver goes through the application context, so the
 * receivers also get the ordered broadcasts of the chat SDK (which they may abort).
 */
public final class BroadcastUtils {

	public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		Context context = BaseApp.getAppContext();
		// From API 33 the RECEIVER_NOT_EXPORTED flag keeps other apps from delivering to these
		// receivers. Older versions take the two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public static void unregisterReceiver(BroadcastReceiver receiver) {
		BaseApp.getAppContext().unregisterReceiver(receiver);
	}

	public static boolean sendBroadcast(Intent intent) {
		BaseApp.getAppContext().sendBroadcast(intent);
		// The send itself reports nothing, so true is returned on every path that does not throw.
		return true;
	}
}
