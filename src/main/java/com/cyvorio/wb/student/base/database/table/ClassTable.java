/*
 * Stores ClassItem objects in HOME_CLASS_TABLE. toContentValues and fromCursor map the same eight
 * fields to lowercase columns, and getCreateSql declares those columns plus an _id key.
 * deleteClass removes rows by class id. saveClasses deletes with no where clause and then inserts
 * each item. Both methods call notifyChanged after their writes.
 */
package com.cyvorio.wb.student.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.DbTable;
import com.cyvorio.wb.student.base.database.entity.ClassItem;

import java.util.List;

public class ClassTable extends DbTable {
    public ClassTable(SQLiteOpenHelper helper) {
        super("HOME_CLASS_TABLE", helper);
    }

    @Override
    public final ContentValues toContentValues(Object obj) {
        ClassItem classItem = (ClassItem) obj;
        ContentValues contentValues = new ContentValues();
        // These keys must match getCreateSql and fromCursor exactly. fromCursor uses
        // getColumnIndexOrThrow, so a renamed column fails on read with an
        // IllegalArgumentException.
        contentValues.put("classid", classItem.classId);
        contentValues.put("classname", classItem.className);
        contentValues.put("classcode", classItem.classCode);
        contentValues.put("teachername", classItem.teacherName);
        contentValues.put("grade", Integer.valueOf(classItem.grade));
        contentValues.put("subjectcode", Integer.valueOf(classItem.subjectCode));
        contentValues.put("undocount", Integer.valueOf(classItem.undoCount));
        contentValues.put("wrongtopiccount", Integer.valueOf(classItem.wrongTopicCount));
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        ClassItem classItem = new ClassItem();
        classItem.classId = cursor.getString(cursor.getColumnIndexOrThrow("classid"));
        classItem.className = cursor.getString(cursor.getColumnIndexOrThrow("classname"));
        classItem.classCode = cursor.getString(cursor.getColumnIndexOrThrow("classcode"));
        classItem.teacherName = cursor.getString(cursor.getColumnIndexOrThrow("teachername"));
        classItem.grade = cursor.getInt(cursor.getColumnIndexOrThrow("grade"));
        classItem.subjectCode = cursor.getInt(cursor.getColumnIndexOrThrow("subjectcode"));
        classItem.undoCount = cursor.getInt(cursor.getColumnIndexOrThrow("undocount"));
        classItem.wrongTopicCount = cursor.getInt(cursor.getColumnIndexOrThrow("wrongtopiccount"));
        return classItem;
    }

    @Override
    public final String getCreateSql() {
        // The column order differs from toContentValues, which does no harm because values are put
        // and read by name. IF NOT EXISTS leaves an existing table with its old columns.
        return "CREATE TABLE IF NOT EXISTS HOME_CLASS_TABLE(_id integer primary key ,classid varchar,classcode varchar,teachername varchar,classname varchar,grade INTEGER,subjectcode INTEGER,undocount INTEGER,wrongtopiccount INTEGER)";
    }

    public final void deleteClass(ClassItem classItem) {
        // The id is a bound argument, so it needs no quoting. Every row with that classId is
        // deleted, not only the first.
        delete("classid = ? ", new String[]{classItem.classId});
        notifyChanged();
    }

    // Replaces all stored classes with the given list.
    public final void saveClasses(List list) {
        if (list != null) {
            // A null list leaves the table unchanged, but an empty list still deletes every row.
            // Null elements are skipped, so a list holding only nulls also ends with no rows.
            delete(null, null);
            for (int i = 0; i < list.size(); i++) {
                ClassItem classItem = (ClassItem) list.get(i);
                if (classItem != null) {
                    insert(classItem);
                }
            }
            notifyChanged();
        }
    }
}
