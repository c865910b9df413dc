/*
 * Null-safe equality: identical references, including two nulls, count as equal.
 */
package com.solsabex.framework.cache;

final class ObjectUtil
{

	public static boolean objectsEqual(Object first, Object second)
	{
		return first == second || first != null && first.equals(second);
	}

}
