/*
 * Parses a homework list response, read from the top level rather than a data object, into a tree
 * of Question entities. parseJson reads homeworkID and totalNum, then builds one question per
 * entry of list. parseQuestion copies the homework id into each question, maps the audio and hint
 * arrays, and splits itemList entries into child questions or Option steps depending on whether an
 * entry has a questionID.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.database.entity.FileItem;

public final class HomeworkListInfo extends DataResult implements Serializable {
    /**
     * 作业id
     */
    public String homeworkId;
    /**
     * 作业题目数
     */
    public int totalNum;
    /**
     * 作业详情
     */
    public List questions;

    /**
     * 初始化题目信息
     *
     * @param jo            json数据
     * @param parentId      上级题目ID
     * @param parentTypeNum 上级题目题型，顶层为-1
     * @return 解析出的题目
     */
    private com.cyvorio.wb.student.base.database.entity.Question parseQuestion(JSONObject jo, String parentId, int parentTypeNum) {
        // questionType is read before the Question exists so children can receive it as their
        // parentTypeNum; parentTypeNum itself goes into questionCount, and it is -1 at the top
        // level.
        String questionId = jo.optString("questionID");
        int questionType = jo.optInt("questionType");
        com.cyvorio.wb.student.base.database.entity.Question question = new com.cyvorio.wb.student.base.database.entity.Question(questionId);
        // homeworkId must already be set by parseJson, since every question, child ones included,
        // copies it here.
        question.homeworkId = homeworkId;
        question.parentId = parentId;
        question.questionCount = parentTypeNum;
        question.questionNo = jo.optInt("questionNo");
        question.questionType = jo.optInt("questionType");
        question.content = jo.optString("content");
        question.options = jo.optString("options");
        question.rightAnswer = jo.optString("rightAnswer");
        question.answer = jo.optString("answer");

        // The answerID value is stored in subject.
        question.subject = jo.optString("answerID");
        question.serverId = jo.optInt("serverId", 0);
        question.answerExplain = jo.optString("answerExplain");
        question.sectionName = jo.optString("sectionName");
        question.knowledgePoints = jo.optString("knowledgePoints");
        question.correctScore = jo.optInt("correctScore");
        question.spendTime = jo.optLong("spendTime", 0);
        question.sectionName = jo.optString("sectionName");


        // Each question audio entry becomes a FileItem with src as name, duration (0 when absent)
        // as width, its index as height, state 0 and the question id as localPath; answer audio
        // uses the same mapping into subQuestions.
        JSONArray jaQuestionAudio = jo.optJSONArray("questionAudio");
        if (jaQuestionAudio != null && jaQuestionAudio.length() > 0) {
            if (question.children == null)
                question.children = new ArrayList<>();
            for (int k = 0; k < jaQuestionAudio.length(); k++) {
                JSONObject subjo = jaQuestionAudio.optJSONObject(k);
                FileItem fileItem = new FileItem();
                fileItem.name = subjo.optString("src");
                fileItem.width = subjo.optInt("duration", 0);
                fileItem.height = k;
                fileItem.state = 0;
                fileItem.localPath = question.questionId;

                question.children.add(fileItem);
            }
        }

        JSONArray jaAnswerAudio = jo.optJSONArray("answerAudio");
        if (jaAnswerAudio != null && jaAnswerAudio.length() > 0) {
            if (question.subQuestions == null)
                question.subQuestions = new ArrayList<>();
            for (int k = 0; k < jaAnswerAudio.length(); k++) {
                JSONObject subjo = jaAnswerAudio.optJSONObject(k);
                FileItem fileItem = new FileItem();
                fileItem.name = subjo.optString("src");
                fileItem.width = subjo.optInt("duration", 0);
                fileItem.height = k;
                fileItem.state = 0;
                fileItem.localPath = question.questionId;
                question.subQuestions.add(fileItem);
            }
        }

        // positiveList strings fill tags and negativeList strings fill images, keeping array
        // order; each list is created only when its array is non-empty.
        JSONArray jaPointList = jo.optJSONArray("positiveList");
        if (jaPointList != null && jaPointList.length() > 0) {
            if (question.tags == null)
                question.tags = new ArrayList<>();
            for (int k = 0; k < jaPointList.length(); k++) {
                String pointContent = jaPointList.optString(k);
                question.tags.add(pointContent);
            }
        }

        JSONArray jaHintList = jo.optJSONArray("negativeList");
        if (jaHintList != null && jaHintList.length() > 0) {
            if (question.images == null)
                question.images = new ArrayList<>();
            for (int k = 0; k < jaHintList.length(); k++) {
                String hitContent = jaHintList.optString(k);
                question.images.add(hitContent);
            }
        }

        JSONArray jaItems = jo.optJSONArray("itemList");
        if (jaItems != null && jaItems.length() > 0) {
            for (int k = 0; k < jaItems.length(); k++) {
                JSONObject itemjo = jaItems.optJSONObject(k);
                // An item carrying questionID is a child question, parsed recursively with this
                // question as parent and its type passed down; any other item is an answer option
                // built from code and value. Example: items {questionID:q2} and {code:A, value:x}
                // give one section q2 and one step A.
                if (itemjo.has("questionID")) {
                    if (question.sections == null)
                        question.sections = new ArrayList<>();
                    com.cyvorio.wb.student.base.database.entity.Question subQuestion = parseQuestion(itemjo, questionId, questionType);
                    question.sections.add(subQuestion);
                } else {
                    if (question.steps == null)
                        question.steps = new ArrayList<>();
                    question.steps.add(new com.cyvorio.wb.student.base.database.entity.Option(itemjo.optString("code"), itemjo.optString("value"), questionId));
                }
            }
        }
        return question;
    }

    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        // homeworkId is set before the questions are parsed because parseQuestion copies it;
        // totalNum is 0 when absent and is not derived from the list.
        homeworkId = jo.optString("homeworkID");
        totalNum = jo.optInt("totalNum", 0);
        JSONArray jaList = jo.optJSONArray("list");
        // questions is replaced only when list is non-empty; otherwise it keeps its previous
        // contents, null on a first parse.
        if (jaList != null && jaList.length() > 0) {
            if (questions != null)
                questions.clear();
            else
                questions = new ArrayList<>();
            for (int i = 0; i < jaList.length(); i++) {
                JSONObject qjo = jaList.optJSONObject(i);
                com.cyvorio.wb.student.base.database.entity.Question question = parseQuestion(qjo, "", -1);
                questions.add(question);
            }
        }
    }
}
