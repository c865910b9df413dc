/*
 * Base for database-backed objects, carrying a settable row id.
 */
package com.solsabex.framework.database;

public abstract class DbEntity {
	protected long rowId;

	public final void setRowId(long rowId) {
		this.rowId = rowId;
	}
}
