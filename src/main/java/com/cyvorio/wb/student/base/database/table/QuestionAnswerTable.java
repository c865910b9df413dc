/*
 * Stores one saved answer per pair of homework id and question id in QUESTION_ANSWER_TABLE.
 * saveAnswer calls findAnswer with the pair and then inserts, or updates under the same two-column
 * where clause, so the two clauses must be built the same way. On write, the two StringBuffer
 * fields are turned into strings. On read, they are appended into the empty buffers of a new
 * QuestionAnswer.
 */
package com.cyvorio.wb.student.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.DbTable;
import com.cyvorio.wb.student.base.database.entity.QuestionAnswer;

public class QuestionAnswerTable extends DbTable {
    public QuestionAnswerTable(SQLiteOpenHelper helper) {
        super("QUESTION_ANSWER_TABLE", helper);
    }

    @Override
    public final ContentValues toContentValues(Object obj) {
        QuestionAnswer questionAnswer = (QuestionAnswer) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("homework_id", questionAnswer.homeworkId);
        contentValues.put("question_id", questionAnswer.questionId);
        contentValues.put("question_type", Integer.valueOf(questionAnswer.questionType));
        contentValues.put("answer", questionAnswer.answer);
        // StringBuffer.toString never returns null, so behaviour and saveanswer are stored as
        // empty text, not NULL, when nothing was recorded.
        contentValues.put("behaviour", questionAnswer.behaviour.toString());
        contentValues.put("saveanswer", questionAnswer.saveAnswer.toString());
        return contentValues;
    }

    // Quotes a value for a where clause; null stays SQL NULL.
    private static String sqlValue(String value) {
        return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
    }

    public final QuestionAnswer findAnswer(String homeworkId, String questionId) {
        // sqlValue quotes both ids. If either id is null, that part compares with NULL and the
        // lookup finds nothing.
        return (QuestionAnswer) queryFirst("homework_id=" + sqlValue(homeworkId) + " AND question_id=" + sqlValue(questionId));
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        QuestionAnswer questionAnswer = new QuestionAnswer();
        questionAnswer.homeworkId = cursor.getString(cursor.getColumnIndexOrThrow("homework_id"));
        questionAnswer.questionId = cursor.getString(cursor.getColumnIndexOrThrow("question_id"));
        questionAnswer.questionType = cursor.getInt(cursor.getColumnIndexOrThrow("question_type"));
        questionAnswer.answer = cursor.getString(cursor.getColumnIndexOrThrow("answer"));
        // The text is appended into buffers the constructor left empty, so they end up holding
        // exactly the stored text. A NULL cell would add the word null, but rows written through
        // toContentValues never hold NULL in these columns.
        questionAnswer.behaviour.append(cursor.getString(cursor.getColumnIndexOrThrow("behaviour")));
        questionAnswer.saveAnswer.append(cursor.getString(cursor.getColumnIndexOrThrow("saveanswer")));
        return questionAnswer;
    }

    @Override
    public final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS QUESTION_ANSWER_TABLE(_id integer primary key ,homework_id varchar,question_id varchar,question_type INTEGER,behaviour varchar,saveanswer varchar,answer varchar)";
    }

    public final void saveAnswer(QuestionAnswer questionAnswer) {
        // If either id is null, the lookup misses, so each save inserts a new row instead of
        // updating one.
        if (findAnswer(questionAnswer.homeworkId, questionAnswer.questionId) == null) {
            insert(questionAnswer);
        } else {
            update(questionAnswer, "homework_id=" + sqlValue(questionAnswer.homeworkId) + " AND question_id=" + sqlValue(questionAnswer.questionId), null);
        }
    }
}
