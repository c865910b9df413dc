/*
 * Resolves a view id from its resource name at runtime. getIdentifier yields 0 when the package
 * has no id of that name.
 */
package com.solsabex.framework.utils;

import android.content.Context;

/**
 * Looks up view ids by name, for framework code that cannot import the app's R.
 */
public final class ResourceIds {

	public static int getId(String name) {
		Context context = BaseApp.getAppContext();
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
