/*
 * Keeps a registry of DbTable objects keyed by class and runs the SQLite lifecycle callbacks over
 * it. The constructor calls the subclass's initTables, which must register tables through
 * registerTable. onCreate then runs each table's create SQL, and deleteAll removes all rows from
 * each registered table. The schema version is fixed at 1.
 */
package com.solsabex.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public abstract class DbHelper extends SQLiteOpenHelper {

	private Hashtable tables = new Hashtable();

	public DbHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		// This runs after the tables field is set but before any subclass field initializers, so
		// implementations must not rely on their own instance fields.
		initTables(this);
	}
	
	public abstract void initTables(DbHelper dbHelper);
	
	public final void registerTable(Class clazz, DbTable dbTable){
		tables.put(clazz, dbTable);
	}

	public final DbTable getTable(Class clazz) {
		return (DbTable) tables.get(clazz);
	}

	public final void deleteAll() {
		if (tables != null) {
			Set tableNames = tables.keySet();
			for (Iterator it = tableNames.iterator(); it.hasNext();) {
				DbTable table = (DbTable) tables.get(it.next());
				table.delete(null, null);
			}
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		if (tables != null) {
			Set tableNames = tables.keySet();
			for (Iterator it = tableNames.iterator(); it.hasNext();) {
				DbTable table = (DbTable) tables.get(it.next());
				String sql = table.getCreateSql();
				// Tables with no create SQL are skipped rather than executed.
				if (!TextUtils.isEmpty(sql)) {
					db.execSQL(sql);
				}
			}
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		if (tables != null) {
			Set tableNames = tables.keySet();
			for (Iterator it = tableNames.iterator(); it.hasNext();) {
				tables.get(it.next());
			}
		}
	}
}
