/*
 * Gives the DbTable base class the schema of a name/value table and converts rows both ways
 * without a model class. Rows to write must already be ContentValues, and each cursor row is
 * copied column by column into a new ContentValues.
 */
package com.solsabex.framework.storage.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.solsabex.framework.database.DbHelper;
import com.solsabex.framework.database.DbTable;

/**
 * The framework's own name/value table, present in every SchemaDbHelper database. Rows go in
 * and come out as ContentValues.
 */
public final class BuiltInTable extends DbTable {

	public BuiltInTable(DbHelper helper) {
		super("BUILT_IN_TABLE", helper);
	}

	@Override
	public String getCreateSql() {
		// IF NOT EXISTS lets the statement run against a database that already has the table.
		// UNIQUE on name allows at most one row per name.
		return "CREATE TABLE IF NOT EXISTS BUILT_IN_TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, value TEXT)";
	}

	@Override
	public ContentValues toContentValues(Object object) {
		// Any object that is not a ContentValues throws ClassCastException here.
		return (ContentValues) object;
	}

	@Override
	public Object fromCursor(Cursor cursor) {
		ContentValues values = new ContentValues();
		DatabaseUtils.cursorRowToContentValues(cursor, values);
		return values;
	}
}
