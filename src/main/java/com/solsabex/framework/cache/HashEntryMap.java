/*
 * Entries live in a power-of-two array of chains, and the null key sits in its own slot. A key's
 * bucket is its spread hash masked by the length minus one. get and put find entries the same way,
 * put grows the array once size passes three quarters of its length, and all iteration comes from
 * the subclass's iterators.
 */
package com.solsabex.framework.cache;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Bucketed hash map with hooks a subclass uses to keep its own order of the entries: new entries
 * come from addEntry/addNullKeyEntry, lookups that hit report afterNodeAccess, removals unlink.
 */
abstract class HashEntryMap extends AbstractMap
{
	/**
	 * The length stays a power of two (16, doubled on growth), so hash & (length - 1) is always a
	 * valid index.
	 */
	transient HashEntry[] table = new HashEntry[16];
	transient HashEntry nullKeyEntry;
	transient int modCount;
	private transient int size;

	HashEntryMap()
	{
	}

	HashEntryMap(char unused)
	{
	}

	void init()
	{
	}

	/**
	 * Folds the high bits into the low ones, which are all the mask uses. The key must not be
	 * null.
	 */
	static int hash(Object key)
	{
		int i = key.hashCode();
		i ^= i >>> 20 ^ i >>> 12;
		return i ^ i >>> 7 ^ i >>> 4;
	}

	HashEntry createEntry(Object key, Object value, int hash, HashEntry nextInBucket)
	{
		return new HashEntry(key, value, hash, nextInBucket);
	}

	void addEntry(Object key, Object value, int hash, int index)
	{
		table[index] = createEntry(key, value, hash, table[index]);
	}

	void addNullKeyEntry(Object value)
	{
		nullKeyEntry = createEntry(null, value, 0, null);
	}

	void afterNodeAccess(HashEntry entry)
	{
	}

	void unlink(HashEntry entry)
	{
	}

	abstract Iterator keyIterator();

	abstract Iterator valueIterator();

	abstract Iterator entryIterator();

	@Override
	public int size()
	{
		return size;
	}

	@Override
	public boolean isEmpty()
	{
		return size == 0;
	}

	@Override
	public Object get(Object key)
	{
		HashEntry entry = find(key);
		if (entry == null)
		{
			return null;
		}
		afterNodeAccess(entry);
		return entry.value;
	}

	private HashEntry find(Object key)
	{
		if (key == null)
		{
			return nullKeyEntry;
		}
		int hash = hash(key);
		for (HashEntry e = table[hash & table.length - 1]; e != null; e = e.nextInBucket)
		{
			// Identity is checked first; the stored hash filters entries before equals is called.
			if (e.key == key || e.hash == hash && key.equals(e.key))
			{
				return e;
			}
		}
		return null;
	}

	@Override
	public Object put(Object key, Object value)
	{
		// Replacing a value counts as an access but not as a change of structure, so modCount
		// stays the same.
		HashEntry entry = find(key);
		if (entry != null)
		{
			Object old = entry.value;
			entry.value = value;
			afterNodeAccess(entry);
			return old;
		}
		modCount++;
		if (key == null)
		{
			addNullKeyEntry(value);
		}
		else
		{
			int hash = hash(key);
			addEntry(key, value, hash, hash & table.length - 1);
		}
		// The null-key entry counts toward size though it lives outside the table. With 16
		// buckets, the 13th entry doubles the array to 32.
		if (++size > table.length * 3 / 4)
		{
			resize(table.length * 2);
		}
		return null;
	}

	private void resize(int length)
	{
		HashEntry[] grown = new HashEntry[length];
		for (HashEntry head : table)
		{
			// Each chain is relinked head-first, so entries that share a new bucket end up in
			// reverse order; entries are moved, not copied or rehashed.
			for (HashEntry e = head, next; e != null; e = next)
			{
				next = e.nextInBucket;
				int i = e.hash & length - 1;
				e.nextInBucket = grown[i];
				grown[i] = e;
			}
		}
		table = grown;
	}

	@Override
	public Object remove(Object key)
	{
		HashEntry removed = null;
		if (key == null)
		{
			removed = nullKeyEntry;
			nullKeyEntry = null;
		}
		else
		{
			int hash = hash(key);
			int i = hash & table.length - 1;
			for (HashEntry e = table[i], prev = null; e != null; prev = e, e = e.nextInBucket)
			{
				if (e.key == key || e.hash == hash && key.equals(e.key))
				{
					if (prev == null)
					{
						table[i] = e.nextInBucket;
					}
					else
					{
						prev.nextInBucket = e.nextInBucket;
					}
					removed = e;
					break;
				}
			}
		}
		if (removed == null)
		{
			return null;
		}
		modCount++;
		size--;
		// Runs after the entry is off its chain, so a subclass can drop it from its own order.
		unlink(removed);
		return removed.value;
	}

	@Override
	public void clear()
	{
		modCount++;
		// Keeps the current length rather than shrinking.
		table = new HashEntry[table.length];
		nullKeyEntry = null;
		size = 0;
	}

	@Override
	public Set entrySet()
	{
		// A live view: its size follows the map and its iteration comes from entryIterator.
		return new AbstractSet()
		{
			@Override
			public Iterator iterator()
			{
				return entryIterator();
			}

			@Override
			public int size()
			{
				return size;
			}
		};
	}
}
