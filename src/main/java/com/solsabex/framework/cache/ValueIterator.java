/*
 * Iterator yielding each node's value in list order, using the fail-fast walk shared in
 * HashIterator.
 */
package com.solsabex.framework.cache;

final class ValueIterator extends HashIterator
{
	final LinkedEntryMap map4;

	private ValueIterator(LinkedEntryMap entryMap)
	{
		super( entryMap, (byte) 0 );
		map4 = entryMap;
	}
	
	ValueIterator(LinkedEntryMap entryMap, byte unused)
	{
		this( entryMap );
	}

	@Override
	public final Object next()
	{
		return nextEntry().value;
	}
}
