/*
 * Eager singleton: setDatabase installs the helper, and getTable delegates to it, so setDatabase
 * must run before any table is requested.
 */
package com.solsabex.framework.database;

/**
 * Holds the process's database and hands out its tables by table class.
 */
public final class DatabaseManager {

	private static final DatabaseManager instance = new DatabaseManager();

	private DbHelper dbHelper;

	public static DatabaseManager getInstance() {
		return instance;
	}

	public void setDatabase(DbHelper helper) {
		dbHelper = helper;
	}

	public DbHelper getDbHelper() {
		return dbHelper;
	}

	public DbTable getTable(Class clazz) {
		return dbHelper.getTable(clazz);
	}
}
