/*
 * Reads a class detail response into one ClassItem that the constructor creates and every parse
 * updates in place. After the base parse, fields are read from the "data" object only when
 * isAvailable() holds. Each "studentList" entry becomes a StudentItemInfo in classInfo.students.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.database.entity.ClassItem;

public final class ClassInfoResult extends DataResult {

    /**
     * Never null, because it is allocated once in the constructor, so an unavailable response
     * leaves the values from any earlier parse.
     */
    public ClassItem classInfo;

    public ClassInfoResult() {
        classInfo = new ClassItem();
    }

    @Override
    public final void parseJson(JSONObject jsonobject) {
        super.parseJson(jsonobject);
        if (isAvailable() && jsonobject.has("data")) {
            jsonobject = jsonobject.optJSONObject("data");
            // A "data" value that is not an object ends parsing with classInfo unchanged.
            if (jsonobject == null)
                return;
            // Missing string keys become empty strings and missing numbers become 0, as the
            // org.json opt methods return.
            classInfo.classId = jsonobject.optString("classID");
            classInfo.className = jsonobject.optString("className");
            classInfo.classCode = jsonobject.optString("classCode");
            classInfo.teacherName = jsonobject.optString("teacherName");
            classInfo.schoolName = jsonobject.optString("schoolName");
            classInfo.grade = jsonobject.optInt("grade");
            classInfo.subjectCode = jsonobject.optInt("subject");
            classInfo.imageUrl = jsonobject.optString("image");
            if (jsonobject.has("studentList")) {
                JSONArray jsonarray = jsonobject.optJSONArray("studentList");
                // The list is cleared rather than appended to, so parsing twice does not duplicate
                // students, while a response without "studentList" keeps the old list.
                if (classInfo.students != null)
                    classInfo.students.clear();
                else
                    classInfo.students = new ArrayList();
                if (jsonarray != null) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject1 = jsonarray.optJSONObject(i);
                        StudentItemInfo studentiteminfo = new StudentItemInfo();
                        studentiteminfo.studentId = jsonobject1.optString("studentID");
                        studentiteminfo.userName = jsonobject1.optString("userName");
                        studentiteminfo.userId = jsonobject1.optString("userID");
                        studentiteminfo.headPhoto = jsonobject1.optString("headPhoto");
                        studentiteminfo.sex = jsonobject1.optString("sex");
                        classInfo.students.add(studentiteminfo);
                    }

                }
            }
        }
    }
}
