/*
 * Stores UserItem objects in USER_TABLE under uppercase column names. toContentValues writes a
 * fixed subset of the fields, and fromCursor reads that same subset into a new UserItem. Fields
 * outside the subset keep their Java defaults, null or 0, after a load. getCreateSql must declare
 * every column both methods use, because most reads use getColumnIndexOrThrow and fail when a
 * column is missing.
 */
package com.cyvorio.wb.student.base.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsabex.framework.database.DbTable;
import com.cyvorio.wb.student.base.database.entity.UserItem;

public class UserTable extends DbTable {
    public UserTable(SQLiteOpenHelper helper) {
        super("USER_TABLE", helper);
    }

    @Override
    public final ContentValues toContentValues(Object obj) {
        UserItem userItem = (UserItem) obj;
        ContentValues contentValues = new ContentValues();
        // Only these thirteen fields are stored; password, extraText and extraNumber are not
        // written, so they are lost on a round trip.
        contentValues.put("USERID", userItem.userId);
        contentValues.put("STUDENTID", userItem.studentId);
        contentValues.put("LOGINNAME", userItem.loginName);
        contentValues.put("USERNAME", userItem.userName);
        contentValues.put("SCHOOL", userItem.school);
        contentValues.put("TOKEN", userItem.token);
        contentValues.put("HEADPHOTO", userItem.headPhoto);
        contentValues.put("BIRTHDAY", userItem.birthday);
        contentValues.put("SEX", userItem.sex);
        // UserItem.className and isSound have no column here either, so they are also lost on a
        // round trip.
        contentValues.put("GRADE", Integer.valueOf(userItem.grade));
        contentValues.put("CHATUSERNAME", userItem.chatUserName);
        contentValues.put("CHATPASSWORD", userItem.chatPassword);
        contentValues.put("MOBILE", userItem.mobile);
        return contentValues;
    }

    @Override
    public final Object fromCursor(Cursor cursor) {
        // Every column is read into locals first and then copied into a new UserItem. Each value
        // is looked up by name, so the order of the reads has no effect.
        String userId = cursor.getString(cursor.getColumnIndexOrThrow("USERID"));
        String studentId = cursor.getString(cursor.getColumnIndexOrThrow("STUDENTID"));
        String userName = cursor.getString(cursor.getColumnIndexOrThrow("USERNAME"));
        String loginName = cursor.getString(cursor.getColumnIndexOrThrow("LOGINNAME"));
        String school = cursor.getString(cursor.getColumnIndexOrThrow("SCHOOL"));
        String token = cursor.getString(cursor.getColumnIndexOrThrow("TOKEN"));
        String headPhoto = cursor.getString(cursor.getColumnIndexOrThrow("HEADPHOTO"));
        // Only BIRTHDAY uses getColumnIndex, which returns -1 instead of throwing when the column
        // is absent. The other lookups throw IllegalArgumentException.
        String birthday = cursor.getString(cursor.getColumnIndex("BIRTHDAY"));
        String sex = cursor.getString(cursor.getColumnIndexOrThrow("SEX"));
        int grade = cursor.getInt(cursor.getColumnIndexOrThrow("GRADE"));
        UserItem userItem = new UserItem();
        userItem.userId = userId;
        userItem.studentId = studentId;
        userItem.loginName = loginName;
        userItem.userName = userName;
        userItem.school = school;
        userItem.token = token;
        userItem.headPhoto = headPhoto;
        userItem.birthday = birthday;
        userItem.sex = sex;
        userItem.grade = grade;
        userItem.chatUserName = cursor.getString(cursor.getColumnIndexOrThrow("CHATUSERNAME"));
        userItem.chatPassword = cursor.getString(cursor.getColumnIndexOrThrow("CHATPASSWORD"));
        userItem.mobile = cursor.getString(cursor.getColumnIndexOrThrow("MOBILE"));
        return userItem;
    }

    @Override
    public final String getCreateSql() {
        // Because of IF NOT EXISTS, a device that already has USER_TABLE keeps its existing
        // columns. A column added to this statement would not appear there, and fromCursor would
        // then throw when it reads that column.
        return "CREATE TABLE IF NOT EXISTS USER_TABLE(_id integer primary key ,USERID varchar,LOGINNAME varchar,STUDENTID varchar,TOKEN varchar,USERNAME varchar,SCHOOL varchar,HEADPHOTO varchar,GRADE integer,BIRTHDAY varchar,SEX varchar,CHATUSERNAME varchar,CHATPASSWORD varchar,MOBILE varchar)";
    }
}
