/*
 * Parses a homework list whose top-level "data" array holds one object per homework, turning each
 * into a ChartSectionData keyed by its homeworkID. A summary string is read from the top level as
 * well. Unlike the sibling results, it reads without checking isAvailable().
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.database.entity.ChartSectionData;

public final class HomeworkListResult extends DataResult {
    /**
     * Left null, not empty, when "data" is missing, is not an array or has no entries.
     */
    public List homeworks;

    public String homeworkSummary;

    public HomeworkListResult() {
    }

    @Override
    public final void parseJson(JSONObject jsonobject) {
        super.parseJson(jsonobject);
        // Read before the data array and outside the try, so the summary is kept even when item
        // parsing fails; it is an empty string when absent.
        homeworkSummary = jsonobject.optString("homeworkSummary");
        // Exceptions are swallowed, so homeworks keeps the items read before the one that failed.
        // A missing rightRate or classRightRate is read as 0 and does not end the loop there.
        try {
            JSONArray jsonarray = jsonobject.optJSONArray("data");
            if (jsonarray != null && jsonarray.length() > 0) {
                homeworks = new ArrayList();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.optJSONObject(i);
                    ChartSectionData item = new ChartSectionData(
                            jsonobject1.optString("homeworkID"));
                    item.questionCount = jsonobject1.optInt("questionNum", 0);
                    item.addTime = jsonobject1.optLong("addTime");
                    item.classId = jsonobject1.optString("classID");
                    item.className = jsonobject1.optString("className");
                    item.endTime = jsonobject1.optLong("endTime");
                    // The rates arrive as doubles and are narrowed to float.
                    item.rightRate = (float) jsonobject1.optDouble("rightRate", 0);
                    item.classRightRate = (float) jsonobject1.optDouble("classRightRate", 0);
                    item.correctNum = jsonobject1.optInt("correctedNum", 0);
                    // For example, needCorrectNum 10 with correctedNum 4 gives uncorrectNum 6.
                    item.uncorrectNum = jsonobject1.optInt("needCorrectNum", 0) - item.correctNum;
                    // isDo and isExpired keep the server's integer flags, 0 when absent.
                    item.isDo = jsonobject1.optInt("isDo", 0);
                    item.isExpired = jsonobject1.optInt("isExpired", 0);
                    // sectionName goes into sectionList exactly as received.
                    item.sectionList = jsonobject1.optString("sectionName");
                    item.homeworkIcon = jsonobject1.optString("homeworkIcon");
                    item.homeworkIconDesc = jsonobject1.optString("homeworkIconDesc");
                    item.homeworkTitle = jsonobject1.optString("homeworkTitle");
                    homeworks.add(item);
                }
            }
        } catch (Exception exception) {
        }
    }
}
