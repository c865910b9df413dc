/*
 * Extends HashEntryMap with a circular doubly linked list of LinkedNode entries anchored at a
 * header sentinel, so iteration, containsValue and LruCache2's eviction follow list order. New
 * entries are appended just before the header, which makes them the tail. With the byte
 * constructor the map is access-ordered: get and afterNodeAccess move the touched entry to the
 * tail, so the head holds the entry touched least recently. unlink splices a node out of the list.
 */
package com.solsabex.framework.cache;

import java.util.Iterator;

final class LinkedEntryMap extends HashEntryMap
{

	/** Sentinel of the doubly linked list that keeps the iteration order. */
	transient LinkedNode header;
	private final boolean accessOrder;

	public LinkedEntryMap()
	{
		init();
		accessOrder = false;
	}

	public LinkedEntryMap(byte unused)
	{
		super('\0');
		init();
		accessOrder = true;
	}

	/** Moves the node to the tail of the list, right before the header. */
	private void moveToEnd(LinkedNode node)
	{
		// The node is spliced out first and then relinked between the old tail and the header.
		node.prev.next = node.next;
		node.next.prev = node.prev;
		LinkedNode head = header;
		LinkedNode last = head.prev;
		node.next = head;
		node.prev = last;
		head.prev = node;
		last.next = node;
		// Bumping modCount makes open iterators fail on their next step, so in access order even a
		// get invalidates them.
		modCount++;
	}

	@Override
	final HashEntry createEntry(Object key, Object value, int hash, HashEntry nextInBucket)
	{
		LinkedNode head = header;
		LinkedNode last = head.prev;
		LinkedNode node = new LinkedNode(key, value, hash, nextInBucket, head, last);
		head.prev = node;
		last.next = node;
		return node;
	}

	@Override
	final void init()
	{
		LinkedNode node = new LinkedNode();
		header = node;
	}

	@Override
	final void afterNodeAccess(HashEntry entry)
	{
		if (accessOrder)
		{
			moveToEnd((LinkedNode) entry);
		}
	}

	@Override
	final void addNullKeyEntry(Object value)
	{
		LinkedNode head = header;
		LinkedNode last = head.prev;
		LinkedNode node = new LinkedNode(null, value, 0, null, head, last);
		head.prev = node;
		last.next = node;
		nullKeyEntry = node;
	}

	@Override
	final void addEntry(Object key, Object value, int hash, int index)
	{
		LinkedNode head = header;
		LinkedNode last = head.prev;
		// The new node heads its bucket, chaining to the previous first entry, while in the list
		// it becomes the tail.
		LinkedNode node = new LinkedNode(key, value, hash, table[index], head, last);
		HashEntry entries[] = table;
		head.prev = node;
		last.next = node;
		entries[index] = node;
	}

	@Override
	final Iterator keyIterator()
	{
		return new KeyIterator(this, (byte) 0);
	}
	
	@Override
	final void unlink(HashEntry entry)
	{
		LinkedNode node = (LinkedNode) entry;
		node.prev.next = node.next;
		node.next.prev = node.prev;
		// Clearing the links drops references from the spliced-out node; modCount is not changed
		// here.
		node.prev = null;
		node.next = null;
	}

	@Override
	final Iterator valueIterator()
	{
		return new ValueIterator(this, (byte) 0);
	}

	@Override
	public final void clear()
	{
		super.clear();
		LinkedNode head = header;
		LinkedNode following;
		// The next link is saved before it is nulled, otherwise the walk would lose its place.
		for (LinkedNode node = head.next; node != head; node = following)
		{
			following = node.next;
			node.prev = null;
			node.next = null;
		}

		// A self-loop is the empty state that iterators and the eviction loop test for.
		head.prev = head;
		head.next = head;
	}

	@Override
	public final boolean containsValue(Object value)
	{
		if (value != null)
		{
			LinkedNode head = header;
			for (LinkedNode node = head.next; node != head; node = node.next)
			{
				if (value.equals(node.value))
				{
					return true;
				}
			}

			return false;
		}
		
		LinkedNode head = header;
		for (LinkedNode node = head.next; node != head; node = node.next)
		{
			// Null values are matched by reference because equals cannot be called on null.
			if (node.value == null)
			{
				return true;
			}
		}

		return false;
	}

	@Override
	final Iterator entryIterator()
	{
		return new EntryIterator(this, (byte) 0);
	}

	@Override
	public final Object get(Object key)
	{
		if (key == null)
		{
			HashEntry entry = nullKeyEntry;
			if (entry != null)
			{
				if (accessOrder)
				{
					moveToEnd((LinkedNode) entry);
				}
				return entry.value;
			}
		}
		else
		{
			int i = key.hashCode();
			// Spreads high bits into the low ones before masking, so keys differing only in upper
			// bits spread across buckets; with 16 buckets the index is hash & 15.
			i ^= i >>> 20 ^ i >>> 12;
			int hash = i ^ i >>> 7 ^ i >>> 4;
			HashEntry entries[] = table;
			for (HashEntry entry = entries[hash & entries.length - 1]; entry != null; entry = entry.nextInBucket)
			{
				Object entryKey = entry.key;
				// Identity is tried first, then the stored hash, so equals runs only on likely
				// matches.
				if (entryKey == key || entry.hash == hash && key.equals(entryKey))
				{
					if (accessOrder)
					{
						moveToEnd((LinkedNode) entry);
					}
					return entry.value;
				}
			}

		}
		// Null means either absent or mapped to null; callers cannot tell which.
		return null;
	}

}
