/*
 * Process-wide holder of one HttpSettings object; a second setSettings call replaces the first.
 */
package com.solsabex.framework.settings;

import com.solsabex.framework.http.HttpSettings;

/**
 * Holds the settings the app hands to the framework at start.
 */
public final class SettingsManager {

	private static final SettingsManager instance = new SettingsManager();

	private HttpSettings settings;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setSettings(HttpSettings appSettings) {
		settings = appSettings;
	}
}
