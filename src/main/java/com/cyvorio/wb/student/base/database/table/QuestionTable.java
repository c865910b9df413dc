/*
 * Stores questions in QUESTION_TABLE, with each one found by its question id together with its
 * homework id. toContentValues writes seventeen Question fields and fromCursor reads the same
 * seventeen back; list fields such as children, images and tags are not stored. saveQuestions runs
 * findQuestion for each item and then inserts it or calls updateQuestion. The three finder methods
 * return lists filtered by homework id, plus a parent id or a non-empty answer where needed.
 */
package com.cyvorio.wb.student.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.DbTable;
import com.cyvorio.wb.student.base.database.entity.Question;

import java.util.Iterator;
import java.util.List;

public class QuestionTable extends DbTable {
    public QuestionTable(SQLiteOpenHelper helper) {
        super("QUESTION_TABLE", helper);
    }

    @Override
    public final ContentValues toContentValues(Object obj) {
        Question question = (Question) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("question_id", question.questionId);
        contentValues.put("homework_id", question.homeworkId);
        contentValues.put("parent_id", question.parentId);
        contentValues.put("question_no", Integer.valueOf(question.questionNo));
        contentValues.put("question_type", Integer.valueOf(question.questionType));
        contentValues.put("content", question.content);
        // This stores the String field options. The List field option is not written.
        contentValues.put("options", question.options);
        contentValues.put("answer", question.answer);
        contentValues.put("right_answer", question.rightAnswer);
        contentValues.put("server_id", Integer.valueOf(question.serverId));
        contentValues.put("answer_explain", question.answerExplain);
        contentValues.put("section_name", question.sectionName);
        contentValues.put("knowledge_points", question.knowledgePoints);
        contentValues.put("correct_score", Integer.valueOf(question.correctScore));
        // spend_time keeps the full long value, because SQLite INTEGER holds up to 64 bits.
        contentValues.put("spend_time", Long.valueOf(question.spendTime));
        // StringBuffer.toString is never null, so a new Question writes empty text into these two
        // columns.
        contentValues.put("behaviour", question.behaviour.toString());
        contentValues.put("saveanswer", question.saveAnswer.toString());
        return contentValues;
    }

    // Quotes a value for a where clause; null stays SQL NULL.
    private static String sqlValue(String value) {
        return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
    }

    public final Question findQuestion(String questionId, String homeworkId) {
        // The parameters take the question id first and then the homework id, the reverse of the
        // clause order in updateQuestion. A null in either one misses every row.
        return (Question) queryFirst("question_id=" + sqlValue(questionId) + " AND homework_id=" + sqlValue(homeworkId));
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        Question question = new Question();
        question.questionId = cursor.getString(cursor.getColumnIndexOrThrow("question_id"));
        question.homeworkId = cursor.getString(cursor.getColumnIndexOrThrow("homework_id"));
        question.parentId = cursor.getString(cursor.getColumnIndexOrThrow("parent_id"));
        question.questionNo = cursor.getInt(cursor.getColumnIndexOrThrow("question_no"));
        question.questionType = cursor.getInt(cursor.getColumnIndexOrThrow("question_type"));
        question.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        question.options = cursor.getString(cursor.getColumnIndexOrThrow("options"));
        question.answer = cursor.getString(cursor.getColumnIndexOrThrow("answer"));
        question.rightAnswer = cursor.getString(cursor.getColumnIndexOrThrow("right_answer"));
        question.serverId = cursor.getInt(cursor.getColumnIndexOrThrow("server_id"));
        question.answerExplain = cursor.getString(cursor.getColumnIndexOrThrow("answer_explain"));
        question.sectionName = cursor.getString(cursor.getColumnIndexOrThrow("section_name"));
        question.knowledgePoints = cursor.getString(cursor.getColumnIndexOrThrow("knowledge_points"));
        question.correctScore = cursor.getInt(cursor.getColumnIndexOrThrow("correct_score"));
        question.spendTime = cursor.getLong(cursor.getColumnIndexOrThrow("spend_time"));
        // Question's constructor starts these buffers empty, so appending gives exactly the stored
        // text. A NULL cell would add the word null.
        question.behaviour.append(cursor.getString(cursor.getColumnIndexOrThrow("behaviour")));
        question.saveAnswer.append(cursor.getString(cursor.getColumnIndexOrThrow("saveanswer")));
        return question;
    }

    @Override
    public final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS QUESTION_TABLE(_id integer primary key ,question_id varchar,homework_id varchar,parent_id varchar,question_no INTEGER,question_type INTEGER,content varchar,options varchar,answer varchar,right_answer varchar,server_id INTEGER,answer_explain varchar,section_name varchar,knowledge_points varchar,correct_score INTEGER,behaviour varchar,saveanswer varchar,spend_time INTEGER)";
    }

    public final void updateQuestion(Question question) {
        // This matches on the same two columns as findQuestion, so saveQuestions updates the rows
        // it found.
        update(question, "homework_id=" + sqlValue(question.homeworkId) + " AND question_id=" + sqlValue(question.questionId), null);
    }

    // Inserts new questions and updates the ones already stored.
    public final void saveQuestions(List list) {
        // A null list throws NullPointerException here, while HomeworkTable.saveHomeworks treats
        // null as empty.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Question question = (Question) it.next();
            // Each item costs one lookup query before its write. If a pair appears twice in the
            // list, the first copy is inserted and the second finds that row and updates it.
            if (findQuestion(question.questionId, question.homeworkId) == null) {
                insert(question);
            } else {
                updateQuestion(question);
            }
        }
    }

    public final List findByParent(String homeworkId, String parentId) {
        // A null parentId builds parent_id=null, which matches nothing, even rows whose parent_id
        // is NULL.
        return query("homework_id=" + sqlValue(homeworkId) + " AND parent_id=" + sqlValue(parentId), (String[]) null, (String) null);
    }

    public final List findByHomeworkId(String homeworkId) {
        return query("homework_id=" + sqlValue(homeworkId), (String[]) null, (String) null);
    }

    public final List findAnsweredByHomeworkId(String homeworkId) {
        // answer!='' leaves out empty answers and also rows whose answer is NULL, because a
        // comparison with NULL is never true.
        return query("homework_id=" + sqlValue(homeworkId) + " AND answer!=''", (String[]) null, (String) null);
    }
}
