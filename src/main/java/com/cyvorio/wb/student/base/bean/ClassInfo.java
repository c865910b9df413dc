/*
 * Reads a class profile response: the school, teacher, class and grade names are copied from the
 * nested data object only when the base result reports it available, so otherwise they keep their
 * earlier values.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public class ClassInfo extends DataResult {

    public String schoolName; //	学校名称
    public String teacherName; //教师名称
    public String className; //	班级名称
    public String grade; //	年级名称


    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        if (isAvailable() && jo.has("data")) {
            JSONObject data = jo.optJSONObject("data");
            if (data != null) {
                schoolName = data.optString("schoolName");
                teacherName = data.optString("teacherName");
                className = data.optString("className");
                grade = data.optString("grade");
            }
        }
    }
}
