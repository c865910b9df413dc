/*
 * Tells whether the device has a connected active network, asking the system ConnectivityManager
 * through BaseApp's context on each call. There is one shared instance, and getNetworkSensor()
 * returns that same object.
 */
package com.solsabex.framework.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solsabex.framework.utils.BaseApp;

/**
 * Network state of the device. getNetworkSensor() hands out the provider itself.
 */
public final class NetworkProvider {

	private static final NetworkProvider instance = new NetworkProvider();

	public static NetworkProvider getInstance() {
		return instance;
	}

	public NetworkProvider getNetworkSensor() {
		return this;
	}

	public boolean isAvailable() {
		ConnectivityManager cm = (ConnectivityManager) BaseApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when no network is active, which counts as unavailable.
		return info != null && info.isConnected();
	}
}
