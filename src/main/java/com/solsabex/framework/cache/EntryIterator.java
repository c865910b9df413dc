/*
 * Iterator over the map's linked nodes in list order, returning each node itself as the element.
 */
package com.solsabex.framework.cache;

final class EntryIterator extends HashIterator
{

	final LinkedEntryMap map2;

	private EntryIterator(LinkedEntryMap entryMap)
	{
		super( entryMap, (byte) 0 );
		map2 = entryMap;
	}
	
	EntryIterator(LinkedEntryMap entryMap, byte unused)
	{
		this( entryMap );
	}

	@Override
	public final Object next()
	{
		return nextEntry();
	}

}
