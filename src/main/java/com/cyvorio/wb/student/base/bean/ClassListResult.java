/*
 * Turns a class list response into a new list of ClassItem objects, one per entry of
 * data.classList, including each class's counts of undone homework and wrong questions.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.database.entity.ClassItem;

public final class ClassListResult extends DataResult {

    /**
     * Stays null until a parse finds "data" while isAvailable() holds; each such parse replaces it
     * with a new list, which is empty when "classList" is missing.
     */
    public List classes;

    public ClassListResult() {
    }

    @Override
    public final void parseJson(JSONObject jsonobject) {
        super.parseJson(jsonobject);
        if (isAvailable() && jsonobject.has("data")) {
            JSONArray jsonarray = jsonobject.optJSONObject("data").optJSONArray("classList");
            classes = new ArrayList();
            if (jsonarray != null) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject json = jsonarray.optJSONObject(i);
                    ClassItem item = new ClassItem();
                    item.classId = json.optString("classID");
                    item.className = json.optString("className");
                    item.teacherName = json.optString("teacherName");
                    item.classCode = json.optString("classCode");
                    item.grade = json.optInt("grade");
                    item.subjectCode = json.optInt("subject");
                    // The server keys unDoHomeworkNum and wrongQuestionNum fill undoCount and
                    // wrongTopicCount, with 0 when absent.
                    item.undoCount = json.optInt("unDoHomeworkNum");
                    item.wrongTopicCount = json.optInt("wrongQuestionNum");
                    classes.add(item);
                }
            }
        }
    }
}
