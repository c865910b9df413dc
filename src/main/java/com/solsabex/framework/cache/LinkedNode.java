/*
 * Map entry that also links into the circular list; the no-argument form is the self-looped header
 * sentinel.
 */
package com.solsabex.framework.cache;

final class LinkedNode extends HashEntry
{

	LinkedNode prev;
	LinkedNode next;

	LinkedNode()
	{
		super(null, null, 0, null);
		prev = this;
		next = this;
	}

	LinkedNode(Object key, Object value, int hash, HashEntry nextInBucket, LinkedNode next, LinkedNode prev)
	{
		super(key, value, hash, nextInBucket);
		this.next = next;
		this.prev = prev;
	}

}
