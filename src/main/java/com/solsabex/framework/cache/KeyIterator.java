/*
 * Iterator yielding each node's key in list order, using the fail-fast walk shared in
 * HashIterator.
 */
package com.solsabex.framework.cache;

final class KeyIterator extends HashIterator
{

	final LinkedEntryMap map3;

	private KeyIterator(LinkedEntryMap entryMap)
	{
		super( entryMap, (byte) 0 );
		map3 = entryMap;
	}
	
	KeyIterator(LinkedEntryMap entryMap, byte unused)
	{
		this( entryMap );
	}

	@Override
	public final Object next()
	{
		return nextEntry().key;
	}

}
