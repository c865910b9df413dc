/*
 * Turns arbitrary text into a name usable as a file name.
 */
package com.solsabex.framework.utils;

public final class FileNameUtils {

	/**
	 * Makes a file name from any text (e.g. a URL) by replacing every character outside
	 * letters, digits, '.', '_' and '-' with '_'.
	 */
	public static String toFileName(String text) {
		return text.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
