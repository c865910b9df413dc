/*
 * Holds one process-wide database configuration that is built through chained setters: a
 * directory, a name, a subfolder, an enabled flag and a mode. getInstance and getDefault return
 * the same lazily created object, so every caller reads and writes shared state.
 */
package com.solsabex.framework.config;

import android.text.TextUtils;

import java.io.File;

public final class DbConfig {

	private File dir;
	private String name;
	private String subFolder;
	private boolean enabled = false;
	/**
	 * Mode starts at 1, and setSecondaryMode is the only way to change it, to 2.
	 */
	private int mode = 1;

	private static DbConfig instance = null;

	private DbConfig() {
	}

	public static DbConfig getInstance() {
		if (instance == null) {
			instance = new DbConfig();
		}
		return instance;
	}
	
	public static DbConfig getDefault(){
		return getInstance();
	}

	public final DbConfig setDir(File dir) {
		this.dir = dir;
		return this;
	}

	public final DbConfig setName(String name) {
		this.name = name;
		return this;
	}

	public final DbConfig setSubFolder(String subFolder) {
		this.subFolder = subFolder;
		return this;
	}

	public final DbConfig enable() {
		this.enabled = true;
		return this;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final File getDir() {
		return this.dir;
	}

	public final int getMode() {
		return this.mode;
	}

	public final DbConfig setSecondaryMode() {
		this.mode = 2;
		return this;
	}

	public final String getName() {
		// A null or empty name comes back as an empty string, so callers never get null.
		return TextUtils.isEmpty(name) ? "" : name;
	}

	public final String getSubFolder() {
		return TextUtils.isEmpty(subFolder) ? "" : subFolder;
	}
}
