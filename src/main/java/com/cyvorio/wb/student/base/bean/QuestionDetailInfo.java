/*
 * Parses one question, with its nested children, from the top level of a response. parseJson hands
 * the whole object to parseQuestion with an empty parent id. parseQuestion fills the scalar
 * fields, turns both audio arrays into FileItem lists and walks itemList, recursing for entries
 * that are questions and building Option steps for the rest. Unlike the homework parsers, it sets
 * no homework id or questionCount.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.database.entity.FileItem;
import com.cyvorio.wb.student.base.database.entity.Option;
import com.cyvorio.wb.student.base.database.entity.Question;

public class QuestionDetailInfo extends DataResult implements Serializable {
    public Question question;

    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        question = parseQuestion(jo, "");
    }

    /**
     * Builds a question from jo; parentId is empty at the root and is the enclosing question's id
     * for each child.
     */
    private Question parseQuestion(JSONObject jo, String parentId) {
        String questionId = jo.optString("questionID");
        Question question = new Question(questionId);
        question.parentId = parentId;
        question.questionNo = jo.optInt("questionNo");
        question.questionType = jo.optInt("questionType");
        question.content = jo.optString("content");
        question.options = jo.optString("options");
        question.rightAnswer = jo.optString("rightAnswer");
        question.answer = jo.optString("answer");

        // subject holds the answerID value.
        question.subject = jo.optString("answerID");
        question.serverId = jo.optInt("serverId", 0);
        question.answerExplain = jo.optString("answerExplain");
        question.sectionName = jo.optString("sectionName");
        question.knowledgePoints = jo.optString("knowledgePoints");
        question.correctScore = jo.optInt("correctScore");
        question.spendTime = jo.optLong("spendTime", 0);
        question.sectionName = jo.optString("sectionName");


        // Audio entries map src to name, len (0 when absent) to width, the array index to height,
        // state 0 to state and the question id to localPath; the list is created on the first
        // entry, so an empty array leaves it untouched.
        JSONArray jaQuestionAudio = jo.optJSONArray("questionAudio");
        if (jaQuestionAudio != null && jaQuestionAudio.length() > 0) {
            for (int i = 0; i < jaQuestionAudio.length(); i++) {
                JSONObject jsonObject = jaQuestionAudio.optJSONObject(i);
                FileItem fileItem = new FileItem();
                fileItem.name = jsonObject.optString("src");
                fileItem.width = jsonObject.optInt("len", 0);
                fileItem.height = i;
                fileItem.state = 0;
                fileItem.localPath = question.questionId;
                if (question.children == null) {
                    question.children = new ArrayList<>();
                }
                question.children.add(fileItem);
            }
        }

        JSONArray jaAnswerAudio = jo.optJSONArray("answerAudio");
        if (jaAnswerAudio != null && jaAnswerAudio.length() > 0) {
            for (int i = 0; i < jaAnswerAudio.length(); i++) {
                JSONObject jsonObject = jaAnswerAudio.optJSONObject(i);
                FileItem fileItem = new FileItem();
                fileItem.name = jsonObject.optString("src");
                fileItem.width = jsonObject.optInt("len", 0);
                fileItem.height = i;
                fileItem.state = 0;
                fileItem.localPath = question.questionId;
                if (question.subQuestions == null) {
                    question.subQuestions = new ArrayList<>();
                }
                question.subQuestions.add(fileItem);
            }
        }

        JSONArray jaItems = jo.optJSONArray("itemList");
        if (jaItems != null && jaItems.length() > 0) {
            for (int k = 0; k < jaItems.length(); k++) {
                JSONObject itemjo = jaItems.optJSONObject(k);
                // Entries with questionID are child questions; all others are options built from
                // code and value with this question's id.
                if (itemjo.has("questionID")) {
                    if (question.sections == null) {
                        question.sections = new ArrayList<>();
                    }

                    Question subQuestion = parseQuestion(itemjo, questionId);
                    // Each child takes its parent's type as it stands when this line runs; because
                    // the child's own subtree is parsed first, a root of type 5, a child of type 2
                    // and a grandchild of type 3 end as 5, 5 and 2.
                    subQuestion.questionType = question.questionType;
                    question.sections.add(subQuestion);
                } else {
                    if (question.steps == null) {
                        question.steps = new ArrayList<>();
                    }

                    question.steps.add(new Option(itemjo.optString("code"), itemjo.optString("value"), questionId));
                }
            }
        }
        return question;
    }
}
