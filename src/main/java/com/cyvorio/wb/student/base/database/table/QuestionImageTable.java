/*
 * Stores QuestionImage rows in QUESTION_IMAGE_TABLE and reads them back by question.
 * toContentValues and fromCursor map all six fields to snake_case columns of the same names.
 * findImages returns the rows for one homework and question, ordered by sort.
 */
package com.cyvorio.wb.student.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.DbTable;
import com.cyvorio.wb.student.base.database.entity.QuestionImage;

import java.util.List;

public class QuestionImageTable extends DbTable {
    public QuestionImageTable(SQLiteOpenHelper helper) {
        super("QUESTION_IMAGE_TABLE", helper);
    }

    @Override
    public final ContentValues toContentValues(Object obj) {
        QuestionImage questionImage = (QuestionImage) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("path", questionImage.path);
        contentValues.put("url", questionImage.url);
        contentValues.put("sort", Integer.valueOf(questionImage.sort));
        // upload is always written from the int field, so the column's default of 0 applies only
        // to rows inserted without this key.
        contentValues.put("upload", Integer.valueOf(questionImage.upload));
        contentValues.put("question_id", questionImage.questionId);
        contentValues.put("homework_id", questionImage.homeworkId);
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        QuestionImage questionImage = new QuestionImage();
        questionImage.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
        questionImage.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        questionImage.sort = cursor.getInt(cursor.getColumnIndexOrThrow("sort"));
        questionImage.upload = cursor.getInt(cursor.getColumnIndexOrThrow("upload"));
        questionImage.questionId = cursor.getString(cursor.getColumnIndexOrThrow("question_id"));
        questionImage.homeworkId = cursor.getString(cursor.getColumnIndexOrThrow("homework_id"));
        return questionImage;
    }

    @Override
    public final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS QUESTION_IMAGE_TABLE(_id integer primary key ,path varchar,url varchar,sort INTEGER,upload INTEGER default 0,question_id varchar,homework_id varchar)";
    }

    // Quotes a value for a where clause; null stays SQL NULL.
    private static String sqlValue(String value) {
        // A value such as a'b becomes 'a''b', so the quote stays part of the value. Null becomes a
        // bare null, which matches no row.
        return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
    }

    public final List findImages(String homeworkId, String questionId) {
        // Rows come back in ascending sort order, so sorts 2, 0, 1 are returned as 0, 1, 2. Rows
        // with the same sort value have no set order among themselves.
        return query("homework_id=" + sqlValue(homeworkId) + " AND question_id=" + sqlValue(questionId), null, "sort asc");
    }
}
