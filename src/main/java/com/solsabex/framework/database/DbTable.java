/*
 * Wraps one SQLite table with CRUD helpers and leaves schema and object mapping to subclasses
 * through getCreateSql, toContentValues and fromCursor. Each operation gets a writable database
 * from the helper given at construction, or from DatabaseManager's shared helper when none was
 * given. Exceptions are logged, not thrown. Insert, update and delete then return -1, count
 * returns 0, and the query methods return null or a partial list.
 */
package com.solsabex.framework.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

import com.solsabex.framework.log.Log2;
import com.solsabex.framework.utils.BaseApp;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public abstract class DbTable implements BaseColumns{
	
	private String tableName;
	private SQLiteOpenHelper dbHelper;
	
	public abstract String getCreateSql();
	public abstract ContentValues toContentValues(Object object);
	public abstract Object fromCursor(Cursor cursor);
	
	public DbTable(String tableName, SQLiteOpenHelper dbHelper){
		this.tableName = tableName;
		this.dbHelper = dbHelper;
	}
	
	/**
	 * Reads a column as the requested wrapper type by comparing class names. A missing column
	 * yields null for String, zero for numbers and the current time for Date, and an unlisted
	 * class yields null. For example, asking for Integer from a cursor that lacks the column
	 * returns 0.
	 */
	public static Object readColumn(Cursor cursor, String name, Class clazz){
		Object value = null;
		int colIndex = cursor.getColumnIndex(name);
		if(String.class.getName().equals(clazz.getName())){
			value = colIndex >= 0 ? cursor.getString(colIndex) : null;
		} else if(Integer.class.getName().equals(clazz.getName())){
			value = colIndex >= 0 ?  new Integer(cursor.getInt(colIndex)) : new Integer(0);
		} else if (Long.class.getName().equals(clazz.getName())) {
			value = colIndex >= 0 ?  new Long(cursor.getLong(colIndex)) : new Long(0);
		} else if (Float.class.getName().equals(clazz.getName())) {
			value = colIndex >= 0 ?  new Float(cursor.getFloat(colIndex)) : new Float(0);
		} else if (Double.class.getName().equals(clazz.getName())) {
			value = colIndex >= 0 ?  new Double(cursor.getDouble(colIndex)) : new Double(0);
		} else if(Date.class.getName().equals(clazz.getName())){
			value = colIndex >= 0 ?  new Date(cursor.getLong(colIndex)) : new Date(System.currentTimeMillis());
		}
		return value;
	}

	/**
	 * Returns the new row id, or -1 when there is no database or when mapping or insertion throws.
	 */
	public long insert(Object args){
		long id = -1;
		try{
			SQLiteDatabase db = getDatabase();
			if(db != null){
				ContentValues contentValues = toContentValues(args);
				id = db.insert(tableName, null, contentValues);
			}
		} catch (Exception e) {
			Log2.error(tableName, e);
		}
		return id;
	}
	
	/**
	 * Maps each row with fromCursor in cursor order. Without a database it returns null. An
	 * exception mid-scan still returns the rows mapped so far, and the cursor is closed in every
	 * case.
	 */
	public final List query(String selection, String[] param, String sortOder){
		Cursor cursor = null;
		List list = null;
		try{
			SQLiteDatabase db = getDatabase();
			if(db == null){
				return null;
			}
			list = new ArrayList();
			cursor = db.query(tableName, null, selection, param, null, null, sortOder);
			while(cursor.moveToNext()){
				list.add(fromCursor(cursor));
			}
		} catch (Exception e) {
			Log2.error(tableName, e);
		} finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Same contract as query, but it runs the caller's complete SQL with no bind arguments, so
	 * each row must fit what fromCursor expects.
	 */
	public final List rawQuery(String sqls){
		Cursor cursor = null;
		List list = null;
		try{
			SQLiteDatabase db = getDatabase();
			if(db == null){
				return null;
			}
			list = new ArrayList();
			cursor = db.rawQuery(sqls, null);
			while(cursor.moveToNext()){
				list.add(fromCursor(cursor));
			}
		} catch (Exception e) {
			Log2.error(tableName, e);
		} finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Counts by loading every matching row into a cursor. The selection takes no bind arguments.
	 */
	public final int count(String selection){
		Cursor cursor = null;
		int count = 0;
		try{
			SQLiteDatabase db = getDatabase();
			if(db == null){
				return 0;
			}
			cursor = db.query(tableName, null, selection, null, null, null, null);
			count = cursor.getCount();
		} catch (Exception e) {
			Log2.error(tableName, e);
		} finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * Returns the first row in database order, or null when nothing matches or the query fails.
	 */
	public final Object queryFirst(String selection) {
		List list = query(selection, null, null);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Writes every column that toContentValues yields to each matching row, and returns the
	 * affected count or -1 on failure.
	 */
	public final int update(Object entity, String selection, String[] param){
		int count = -1;
		try{
			SQLiteDatabase db = getDatabase();
			if(db != null){
				ContentValues args = toContentValues(entity);
				count = db.update(tableName, args, selection, param);
			}
		} catch (Exception e) {
			Log2.error(tableName, e);
		}
		return count;
	}

	/**
	 * A null selection deletes every row, which DbHelper.deleteAll relies on.
	 */
	public final int delete(String selection, String[] param){
		int count = -1;
		try{
			SQLiteDatabase db = getDatabase();
			if(db != null){
				count = db.delete(tableName, selection, param);
			}
		} catch (Exception e) {
			Log2.error(tableName, e);
		}
		return count;
	}

	/**
	 * Builds the per-table notification URI from a fixed authority prefix, with the table name in
	 * both the authority and the path.
	 */
	public static Uri getContentUri(String tableName){
		return Uri.parse("content://com.cyvorio.wb.provider.providers.update_" + tableName + "/" + tableName);
	}

	public final void notifyChanged() {
		Uri uri = getContentUri(tableName);
		ContentResolver contentResolver = BaseApp.getAppContext().getContentResolver();
		contentResolver.notifyChange(uri, null);
	}

	/**
	 * getWritableDatabase may create or open the database file on first use, on either branch.
	 */
	private SQLiteDatabase getDatabase() {
		SQLiteDatabase sqLiteDatabase = null;
		if (this.dbHelper != null) {
			sqLiteDatabase = this.dbHelper.getWritableDatabase();
		} else {
			// no helper given: fall back to the shared one
			SQLiteOpenHelper sh = DatabaseManager.getInstance().getDbHelper();
			sqLiteDatabase = sh == null ? null : sh.getWritableDatabase();
		}
		return sqLiteDatabase;
	}
}
