/*
 * Read-only view of string settings by key, their key list and an enabled flag.
 */
package com.solsabex.framework.http;

import java.util.List;

public abstract interface HttpSettings
{

	public abstract String getSetting(String key);

	public abstract List getKeys();

	public abstract boolean isEnabled();
	
}
