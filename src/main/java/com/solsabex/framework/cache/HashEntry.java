/*
 * Single-linked bucket node: key and hash are fixed at creation, while the value and the chain
 * link change through setValue, put, remove and resize.
 */
package com.solsabex.framework.cache;

import java.util.Map;

/**
 * One mapping of HashEntryMap, chained to the next entry of its bucket.
 */
class HashEntry implements Map.Entry
{
	final Object key;
	Object value;
	/**
	 * The spread hash from HashEntryMap.hash, kept so lookups and resizing need not call hashCode
	 * again; 0 for the null key.
	 */
	final int hash;
	HashEntry nextInBucket;

	HashEntry(Object key, Object value, int hash, HashEntry nextInBucket)
	{
		this.key = key;
		this.value = value;
		this.hash = hash;
		this.nextInBucket = nextInBucket;
	}

	@Override
	public final Object getKey()
	{
		return key;
	}

	@Override
	public final Object getValue()
	{
		return value;
	}

	@Override
	public final Object setValue(Object newValue)
	{
		Object old = value;
		value = newValue;
		return old;
	}
}
