/*
 * Reads the installed versionName for the context's own package. A failed lookup gives an empty
 * string instead of an exception.
 */
package com.solsabex.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtils {

	/**
	 * The versionName of the installed package, or "" when it cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
