/*
 * Parses a homework ranking response: when the base result is available and has data, it reads the
 * caller's own rank figures, the optional redFlowerHomework block and the studentList into
 * HomeworkRankItemBean entries. students is created empty in the constructor and cleared on each
 * such parse, while the other fields keep earlier values when their keys are absent.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public class RankInfo extends DataResult {

    public List students;

    public int mySubmitRank;
    public String myBeatRate;
    public String myRightRate;
    public String minOnRankRate;
    public int myRightRateRank;
    public boolean submitted;
    public int isExpired;

    public String homeworkIcon;
    public String homeworkIconDesc;
    public String homeworkProDesc;
    public String homeworkProUrl;


    public RankInfo() {
        students = new ArrayList<>();
    }

    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        if (isAvailable() && jo.has("data")) {
            JSONObject data = jo.optJSONObject("data");
            mySubmitRank = data.optInt("mySubmitRank");
            myBeatRate = data.optString("myBeatRate");
            myRightRate = data.optString("myRightRate");
            minOnRankRate = data.optString("minOnRankRate");
            myRightRateRank = data.optInt("myRightrateRank"); // 我的正确率排名
            // A submit rank of -1 marks the homework as not submitted; an absent key reads as 0
            // and therefore counts as submitted.
            submitted = (mySubmitRank != -1);
            isExpired = data.optInt("isExpired");

            JSONObject redFlowerHomework = data.optJSONObject("redFlowerHomework");
            // Without redFlowerHomework, the four icon and description fields keep their previous
            // values, null on a first parse.
            if (redFlowerHomework != null) {
                homeworkIcon = redFlowerHomework.optString("homeworkIcon");
                homeworkIconDesc = redFlowerHomework.optString("homeworkIconDesc");
                homeworkProDesc = redFlowerHomework.optString("homeworkProDesc");
                homeworkProUrl = redFlowerHomework.optString("homeworkProUrl");
            }

            JSONArray jsonArray = data.optJSONArray("studentList");
            // The list is cleared before the null check, so a response without studentList empties
            // the ranking.
            students.clear();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo_rank = jsonArray.optJSONObject(i);
                    HomeworkRankItemBean rankItem = new HomeworkRankItemBean();
                    rankItem.userId = jo_rank.optString("userID");
                    rankItem.studentId = jo_rank.optString("studentID");
                    rankItem.studentName = jo_rank.optString("studentName");
                    rankItem.rightRate = jo_rank.optString("rightRate");
                    rankItem.time = jo_rank.optString("time");
                    rankItem.headPhoto = jo_rank.optString("headPhoto");
                    rankItem.isYo = jo_rank.optInt("isYo");
                    rankItem.yoCount = jo_rank.optInt("yoCount");
                    rankItem.submitTime = jo_rank.optLong("submitTime");
                    // Both flags are true only for the exact value 1; an absent key or any other
                    // value gives false.
                    rankItem.choiceAllRight = jo_rank.optInt("choiceAllRight") == 1;
                    rankItem.lateSubmit = jo_rank.optInt("lateSubmit") == 1;
                    students.add(rankItem);
                }
            }

        }
    }
}
