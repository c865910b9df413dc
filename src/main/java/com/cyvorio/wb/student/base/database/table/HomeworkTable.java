/*
 * Stores ChartSectionData in HOME_WORK_TABLE, keeping one row per homework id as long as rows
 * arrive only through saveHomeworks. toContentValues and fromCursor map fourteen fields to
 * snake_case columns. saveHomeworks looks up each item with findByHomeworkId and then either
 * inserts it or passes it to updateHomework, which matches on the same column. Ids are placed in
 * the where text through sqlValue rather than bound as arguments.
 */
package com.cyvorio.wb.student.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.DbTable;
import com.cyvorio.wb.student.base.database.entity.ChartSectionData;

import java.util.Iterator;
import java.util.List;

public class HomeworkTable extends DbTable {
    public HomeworkTable(SQLiteOpenHelper helper) {
        super("HOME_WORK_TABLE", helper);
    }

    @Override
    public final ContentValues toContentValues(Object obj) {
        ChartSectionData chartSectionData = (ChartSectionData) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("homework_id", chartSectionData.homeworkId);
        contentValues.put("question_count", Integer.valueOf(chartSectionData.questionCount));
        contentValues.put("add_time", Long.valueOf(chartSectionData.addTime));
        contentValues.put("end_time", Long.valueOf(chartSectionData.endTime));
        contentValues.put("section_list", chartSectionData.sectionList);
        // question_type is a string in this table, unlike the INTEGER question_type columns in the
        // question tables.
        contentValues.put("question_type", chartSectionData.questionType);
        // Both rates are stored as REAL and read back with getFloat, so they return at float
        // precision.
        contentValues.put("right_rate", Float.valueOf(chartSectionData.rightRate));
        contentValues.put("class_right_rate", Float.valueOf(chartSectionData.classRightRate));
        contentValues.put("correct_num", Integer.valueOf(chartSectionData.correctNum));
        contentValues.put("uncorrect_num", Integer.valueOf(chartSectionData.uncorrectNum));
        contentValues.put("is_do", Integer.valueOf(chartSectionData.isDo));
        contentValues.put("positive_num", Integer.valueOf(chartSectionData.positiveNum));
        contentValues.put("negative_num", Integer.valueOf(chartSectionData.negativeNum));
        contentValues.put("class_id", chartSectionData.classId);
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        ChartSectionData chartSectionData = new ChartSectionData();
        chartSectionData.homeworkId = cursor.getString(cursor.getColumnIndexOrThrow("homework_id"));
        chartSectionData.questionCount = cursor.getInt(cursor.getColumnIndexOrThrow("question_count"));
        chartSectionData.addTime = cursor.getLong(cursor.getColumnIndexOrThrow("add_time"));
        chartSectionData.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("end_time"));
        chartSectionData.sectionList = cursor.getString(cursor.getColumnIndexOrThrow("section_list"));
        chartSectionData.questionType = cursor.getString(cursor.getColumnIndexOrThrow("question_type"));
        chartSectionData.rightRate = cursor.getFloat(cursor.getColumnIndexOrThrow("right_rate"));
        chartSectionData.classRightRate = cursor.getFloat(cursor.getColumnIndexOrThrow("class_right_rate"));
        chartSectionData.correctNum = cursor.getInt(cursor.getColumnIndexOrThrow("correct_num"));
        chartSectionData.uncorrectNum = cursor.getInt(cursor.getColumnIndexOrThrow("uncorrect_num"));
        chartSectionData.isDo = cursor.getInt(cursor.getColumnIndexOrThrow("is_do"));
        chartSectionData.positiveNum = cursor.getInt(cursor.getColumnIndexOrThrow("positive_num"));
        chartSectionData.negativeNum = cursor.getInt(cursor.getColumnIndexOrThrow("negative_num"));
        chartSectionData.classId = cursor.getString(cursor.getColumnIndexOrThrow("class_id"));
        return chartSectionData;
    }

    @Override
    public final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS HOME_WORK_TABLE(_id integer primary key ,homework_id varchar,question_count INTEGER,add_time INTEGER,end_time INTEGER,section_list varchar,question_type varchar,right_rate REAL,class_right_rate REAL,correct_num INTEGER,uncorrect_num INTEGER,is_do INTEGER,positive_num INTEGER,negative_num INTEGER,class_id varchar)";
    }

    // Quotes a value for a where clause; null stays SQL NULL.
    private static String sqlValue(String value) {
        // For example O'Neil becomes 'O''Neil'. A null id gives homework_id=null, and in SQL that
        // comparison matches no row, not even rows whose homework_id is NULL.
        return value == null ? "null" : DatabaseUtils.sqlEscapeString(value);
    }

    public final void updateHomework(ChartSectionData chartSectionData) {
        // The whole entity is passed, not only the changed fields. The selection args are null
        // because the id is already inlined in the where text.
        update(chartSectionData, "homework_id=" + sqlValue(chartSectionData.homeworkId), null);
    }

    // Inserts new homeworks and updates known ones; an empty list clears the table.
    public final void saveHomeworks(List list) {
        // Null and empty are both treated as no homework. ClassTable.saveClasses is different: a
        // null list there leaves its rows alone.
        if (list == null || list.size() == 0) {
            delete(null, null);
            return;
        }
        // A non-empty list never deletes anything, so stored homeworks whose ids are missing from
        // it are kept.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ChartSectionData chartSectionData = (ChartSectionData) it.next();
            // Each item costs one lookup query before its write. A null homeworkId matches
            // nothing, so that item always takes the insert branch.
            if (findByHomeworkId(chartSectionData.homeworkId) == null) {
                insert(chartSectionData);
            } else {
                updateHomework(chartSectionData);
            }
        }
    }

    public final ChartSectionData findByHomeworkId(String homeworkId) {
        // Only the first matching row is returned. saveHomeworks treats a null result as not yet
        // stored.
        return (ChartSectionData) queryFirst("homework_id=" + sqlValue(homeworkId));
    }
}
