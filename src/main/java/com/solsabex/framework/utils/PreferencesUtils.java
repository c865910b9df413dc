/*
 * Reads and writes strings in the default SharedPreferences of BaseApp's context. A read returns
 * null for a missing key.
 */
package com.solsabex.framework.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values in the application's default shared preferences.
 */
public final class PreferencesUtils {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(BaseApp.getAppContext());
	}

	public static String getStringValue(String key) {
		return prefs().getString(key, null);
	}

	public static void setStringValue(String key, String value) {
		// commit() writes synchronously on the calling thread, so the value is on disk when this
		// returns.
		prefs().edit().putString(key, value).commit();
	}
}
