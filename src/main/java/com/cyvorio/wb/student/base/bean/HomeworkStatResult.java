/*
 * Parses one homework's statistics: the student's and class's right rates, two ranks, an optional
 * "redFlowerHomework" group of four strings, and a two-level question tree. Each top-level item of
 * data.questionList becomes a QuestionItem whose own "questionList" fills subQuestions.
 * hasAudioQuestion() then scans the parsed top level to tell whether any question involves audio,
 * so its answer only means something after parseJson.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public final class HomeworkStatResult extends DataResult {

    public float classRightRate;
    public String homeworkIcon;
    public String homeworkIconDesc;
    public String homeworkProDesc;
    public String homeworkProUrl;
    public int myRightRank;
    public List questions;
    public float rightRate;
    public int submitRank;

    public HomeworkStatResult() {
    }

    @Override
    public final void parseJson(JSONObject jsonobject) {
        super.parseJson(jsonobject);
        if (isAvailable() && jsonobject.has("data")) {
            JSONObject jsonobject1 = jsonobject.optJSONObject("data");
            // optDouble returns NaN for a missing key, so an absent rate becomes Float.NaN, not 0.
            rightRate = (float) jsonobject1.optDouble("rightRate");
            classRightRate = (float) jsonobject1.optDouble("classRightRate");
            submitRank = jsonobject1.optInt("submitRank");
            // The server key is "myRightrateRank", with that spelling.
            myRightRank = jsonobject1.optInt("myRightrateRank");

            JSONObject jsonobject2 = jsonobject1
                    .optJSONObject("redFlowerHomework");
            // Without this group the four fields keep their earlier values, which are null on a
            // new object.
            if (jsonobject2 != null) {
                homeworkIcon = jsonobject2.optString("homeworkIcon");
                homeworkIconDesc = jsonobject2.optString("homeworkIconDesc");
                homeworkProDesc = jsonobject2.optString("homeworkProDesc");
                homeworkProUrl = jsonobject2.optString("homeworkProUrl");
            }

            // Replaced on every parse that gets this far, so questions from an earlier response
            // are not kept.
            questions = new ArrayList();
            JSONArray jsonarray = jsonobject1.optJSONArray("questionList");
            if (jsonarray != null) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject3 = jsonarray.optJSONObject(i);
                    // Null entries are skipped, so a position in questions can differ from the
                    // position in the JSON array.
                    if (jsonobject3 != null) {
                        QuestionItem questionitem = new QuestionItem();
                        questionitem.questionId = jsonobject3
                                .optString("questionID");
                        questionitem.questionType = jsonobject3
                                .optInt("questionType");

                        // correctScore, isAnswerAudio and isQuestionAudio default to 0 when
                        // missing, which hasAudio() reads as no audio.
                        questionitem.correctScore = jsonobject3
                                .optInt("correctScore");
                        questionitem.isAnswerAudio = jsonobject3
                                .optInt("isAnswerAudio");
                        questionitem.isQuestionAudio = jsonobject3
                                .optInt("isQuestionAudio");
                        // Always a list, and empty when the question has no nested "questionList".
                        questionitem.subQuestions = new ArrayList();

                        JSONArray jsonarray1 = jsonobject3
                                .optJSONArray("questionList");
                        // Only one nesting level is read, so sub-questions keep subQuestions null.
                        if (jsonarray1 != null) {
                            for (int j = 0; j < jsonarray1.length(); j++) {
                                JSONObject jsonobject4 = jsonarray1
                                        .optJSONObject(j);
                                if (jsonobject4 != null) {
                                    QuestionItem questionitem1 = new QuestionItem();
                                    questionitem1.questionId = jsonobject4
                                            .optString("questionID");
                                    questionitem1.questionType = jsonobject4
                                            .optInt("questionType");
                                    questionitem1.correctScore = jsonobject4
                                            .optInt("correctScore");
                                    questionitem1.isAnswerAudio = jsonobject4
                                            .optInt("isAnswerAudio");
                                    questionitem1.isQuestionAudio = jsonobject4
                                            .optInt("isQuestionAudio");
                                    questionitem.subQuestions.add(questionitem1);
                                }
                            }
                        }
                        questions.add(questionitem);
                    }
                }
            }
        }
    }

    /**
     * Looks only at top-level questions, not at subQuestions, and returns false before any parse;
     * for example, one question with isQuestionAudio 1 makes it true.
     */
    public final boolean hasAudioQuestion() {
        if (questions != null) {
            for (Iterator iterator = questions.iterator(); iterator.hasNext();) {
                if (((QuestionItem) iterator.next()).hasAudio()) {
                    return true;
                }
            }
        }
        return false;
    }

}
