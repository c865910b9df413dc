/*
 * Maps Option objects to QUESTION_OPTION_TABLE, which has code, value and question_id columns plus
 * the _id key. The class defines only the row mapping and the schema, with no lookup or save
 * methods of its own, so reads and writes go through the inherited DbTable methods.
 */
package com.cyvorio.wb.student.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.DbTable;
import com.cyvorio.wb.student.base.database.entity.Option;

public class QuestionOptionTable extends DbTable {
    public QuestionOptionTable(SQLiteOpenHelper helper) {
        super("QUESTION_OPTION_TABLE", helper);
    }

    @Override
    public final ContentValues toContentValues(Object obj) {
        Option option = (Option) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("code", option.code);
        contentValues.put("value", option.value);
        contentValues.put("question_id", option.questionId);
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        Option option = new Option();
        option.code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
        option.value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
        // An option row has no homework_id, so question_id is its only link to a question.
        option.questionId = cursor.getString(cursor.getColumnIndexOrThrow("question_id"));
        return option;
    }

    @Override
    public final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS QUESTION_OPTION_TABLE(_id integer primary key ,code varchar,value varchar,question_id varchar)";
    }
}
