/*
 * Wraps an access-ordered LinkedEntryMap with counters guarded by the object's monitor. get
 * records hits and misses, and put trims first, then inserts and counts only new keys. trimToSize
 * removes entries from the list head and calls entryRemoved in a separate synchronized block after
 * each removal. hitRate and toString derive a whole-number percentage from the counters.
 */
package com.solsabex.framework.cache;

import com.solsabex.framework.log.Log2;

import java.util.Map;

/**
 * Count-bounded cache: each put of a new key adds one to the size. Entries are evicted from the
 * least recently used end, and entryRemoved runs after each eviction.
 */
public abstract class LruCache2
{
	private int baseSize;
	private int currentSize;
	private int evictionCount;
	private int hitCount;
	private int maxSize;
	private int minSize;
	private final LinkedEntryMap map;
	private int missCount;
	private int putCount;

	public LruCache2()
	{
		baseSize = 60;
		maxSize = 60;
		minSize = 10;
		// These assignments replace the three above, so a new cache starts with baseSize and
		// maxSize 2 and minSize 0.
		baseSize = 2;
		maxSize = 2;
		minSize = 0;
		map = new LinkedEntryMap((byte) 0);
	}
	
	/** Hit rate in percent. */
	private synchronized int hitRate()
	{
		int i = hitCount + missCount;
		if (i != 0)
		{
			// Integer percent, truncated: 2 hits and 1 miss give 200 / 3 = 66.
			return hitCount * 100 / i;
		}
		else
		{
			return 0;
		}
	}
	
	public final Object get(Object key)
	{
		Object result = null;
		if (key != null)
		{
			synchronized (this)
			{
				Object cached = map.get(key);
				if (cached != null)
				{
					hitCount = 0x1 + hitCount;
					result = cached;
				}
				else
					missCount = 0x1 + missCount;
			}
		}
		
		return result;
	}

	
	public final Object put(Object key, Object value)
	{
		Object previous = null;
		if (key != null && value != null)
		{
			// Trimming runs before the insert, so a new key can leave the count at maxSize + 1
			// until the next put; replacing an existing key leaves the count unchanged.
			trimToSize(maxSize);
			synchronized (this)
			{
				putCount = 0x1 + putCount;
				previous = map.put(key, value);
				if (previous == null)
					currentSize = 0x1 + currentSize;
				// This lookup moves the key to the tail without counting as a hit.
				map.get(key);
			}
		}
		
		return previous;
	}

	public abstract void entryRemoved();

	/** Evicts the eldest entries until no more than the given number remain. */
	public final void trimToSize(int size)
	{
		maxSize = size;
		Log2.debug("LruCache2", "hit rate : " + hitRate());
		// With baseSize 2, this branch needs maxSize 0 and a hit rate of 0, and then adds 2 / 12 =
		// 0.
		if (maxSize < baseSize / 2 && hitRate() < 0.4)
		{
			maxSize += baseSize / 12;
			maxSize = Math.min(maxSize, baseSize);
			maxSize = Math.max(maxSize, minSize);
		}
		Log2.debug("LruCache2", "trimToSize : " + size + ", original size : " + currentSize);
		while (true)
		{
			synchronized (this)
			{
				// The loop ends when the counter is negative or when the map is empty but the
				// counter is not zero.
				if (currentSize < 0 || map.isEmpty() && currentSize != 0)
				{
					break;
				}
				if (currentSize <= size)
				{
					break;
				}
				// The node after the header is the list head, the entry touched least recently; if
				// it is the header itself, the list is empty.
				Map.Entry entry = map.header.next;
				if (entry == map.header)
				{
					entry = null;
				}
				if (entry == null)
				{
					break;
				}
				Object key = entry.getKey();
				entry.getValue();
				map.remove(key);
				currentSize = -1 + currentSize;
				evictionCount = 1 + evictionCount;
			}
			// entryRemoved takes no arguments and runs under the lock in its own block, after the
			// map and counters are updated.
			synchronized (this)
			{
				entryRemoved();
			}
		}
		Log2.debug("LruCache2", "trimToSize : " + size + ", final size : " + currentSize);
	}

	public final void incrementMaxSize()
	{
		maxSize = 1 + maxSize;
	}

	public final synchronized int size()
	{
		return currentSize;
	}

	@Override
	public final synchronized String toString()
	{
		int i;
		int j;
		j = hitCount + missCount;
		if (j != 0)
			i = hitCount * 100 / j;
		else
			i = 0;
		
		Object args[] = new Object[4];
		args[0] = Integer.valueOf(maxSize);
		args[1] = Integer.valueOf(hitCount);
		args[2] = Integer.valueOf(missCount);
		args[3] = Integer.valueOf(i);
		return String.format("LruCache2[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", args);
	}
}
