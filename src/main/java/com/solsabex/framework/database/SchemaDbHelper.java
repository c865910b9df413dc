/*
 * Makes initTables final so that each helper registers the built-in table first, then lets
 * subclasses add their own tables through initExtraTables.
 */
package com.solsabex.framework.database;

import android.content.Context;

import com.solsabex.framework.storage.tables.BuiltInTable;

public abstract class SchemaDbHelper extends DbHelper {

	public SchemaDbHelper(Context context, String name) {
		super(context, name);
	}

	@Override
	public final void initTables(DbHelper helper) {
		registerTable(BuiltInTable.class, new BuiltInTable(helper));
		initExtraTables(helper);
	}

	public abstract void initExtraTables(DbHelper helper);
}
