/*
 * Parses a homework detail response into a tree of Question entities. parseJson reads
 * data.homeworkID first, because parseQuestion copies it into each question, then builds each
 * top-level question, and parseQuestion recurses through questionList to fill sections. Along the
 * way parseQuestion counts leaf questions in the shared emptyQuestionCount field, which parseJson
 * resets before the walk and uses as the fallback for totalCount. Audio arrays become FileItem
 * lists and item lists become Option steps.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.database.entity.FileItem;
import com.cyvorio.wb.student.base.database.entity.Option;
import com.cyvorio.wb.student.base.database.entity.Question;

public class HomeworkDetailInfo extends DataResult implements Serializable{
    public List questions;
    public String homeworkId;
    public int totalCount;
    /**
     * Number of parsed questions, at any depth, whose questionList is missing or empty; reset by
     * parseJson on each parse.
     */
    public int emptyQuestionCount = 0;
    /**
     * Builds one question from jo and, recursively, its children; parentTypeNum is stored as
     * questionCount, so top-level questions get -1 and each child gets its parent's questionType.
     */
    private Question parseQuestion(JSONObject jo, String parentId, int parentTypeNum) {
        String questionId = jo.optString("questionID");
        Question question = new Question(questionId);
        int questionType = jo.optInt("questionType");
        question.homeworkId = homeworkId;
        question.parentId = parentId;
        question.questionCount = parentTypeNum;
        question.questionNo = jo.optInt("questionNo");
        question.questionType = jo.optInt("questionType");
        question.content = jo.optString("content");
        question.imageUrl = jo.optString("contentSource");
        question.options = jo.optString("options");
        question.rightAnswer = jo.optString("rightAnswer");
        question.answer = jo.optString("answer");

        // The answerID value is kept in subject and the correctRate value in difficulty.
        question.subject = jo.optString("answerID");
        question.serverId = jo.optInt("serverId", 0);
        question.answerExplain = jo.optString("answerExplain");
        question.sectionName = jo.optString("sectionName");
        question.knowledgePoints = jo.optString("knowledgePoints");
        question.correctScore = jo.optInt("correctScore");
        question.difficulty = jo.optInt("correctRate");
        question.spendTime = jo.optLong("spendTime", 0);
        question.sectionName = jo.optString("sectionName");

        JSONArray jaQuestionAudio = jo.optJSONArray("answers");
        if (jaQuestionAudio != null && jaQuestionAudio.length() > 0) {
            // Each list is created only when its array is non-empty, so a question without that
            // array leaves the field as the new Question holds it.
            if (question.answers == null)
                question.answers = new ArrayList(jaQuestionAudio.length());
            for (int k = 0; k < jaQuestionAudio.length(); k++) {
                question.answers.add(jaQuestionAudio.optString(k));
            }
        }

        JSONArray jaHints = jo.optJSONArray("correctAnswers");
        if (jaHints != null && jaHints.length() > 0) {
            if (question.hints == null)
                question.hints = new ArrayList(jaHints.length());
            for (int k = 0; k < jaHints.length(); k++) {
                question.hints.add(jaHints.optString(k));
            }
        }

        // Each question audio entry becomes a FileItem holding src as name, len (0 when absent) as
        // width, its array index as height, state 0 and the question id as localPath; answerAudio
        // below uses the same mapping into subQuestions.
        JSONArray jaQuestionAudio2 = jo.optJSONArray("questionAudio");
        if (jaQuestionAudio2 != null && jaQuestionAudio2.length() > 0) {
            if (question.children == null)
                question.children = new ArrayList(jaQuestionAudio2.length());
            for (int k = 0; k < jaQuestionAudio2.length(); k++) {
                JSONObject subjo = jaQuestionAudio2.optJSONObject(k);
                FileItem fileItem = new FileItem();
                fileItem.name = subjo.optString("src");
                fileItem.width = subjo.optInt("len", 0);
                fileItem.height = k;
                fileItem.state = 0;
                fileItem.localPath = question.questionId;
                question.children.add(fileItem);
            }
        }

        JSONArray jaAnswerAudio = jo.optJSONArray("answerAudio");
        if (jaAnswerAudio != null && jaAnswerAudio.length() > 0) {
            if (question.subQuestions == null)
                question.subQuestions = new ArrayList(jaAnswerAudio.length());
            for (int k = 0; k < jaAnswerAudio.length(); k++) {
                JSONObject subjo = jaAnswerAudio.optJSONObject(k);
                FileItem fileItem = new FileItem();
                fileItem.name = subjo.optString("src");
                fileItem.width = subjo.optInt("len", 0);
                fileItem.height = k;
                fileItem.state = 0;
                fileItem.localPath = question.questionId;
                question.subQuestions.add(fileItem);
            }
        }

        // positiveList strings go to tags and negativeList strings go to images, in array order.
        JSONArray jaPointList = jo.optJSONArray("positiveList");
        if (jaPointList != null && jaPointList.length() > 0) {
            if (question.tags == null)
                question.tags = new ArrayList(jaPointList.length());
            for (int k = 0; k < jaPointList.length(); k++) {
                String pointContent = jaPointList.optString(k);
                question.tags.add(pointContent);
            }
        }

        JSONArray jaHintList = jo.optJSONArray("negativeList");
        if (jaHintList != null && jaHintList.length() > 0) {
            if (question.images == null)
                question.images = new ArrayList(jaHintList.length());
            for (int k = 0; k < jaHintList.length(); k++) {
                String hitContent = jaHintList.optString(k);
                question.images.add(hitContent);
            }
        }

        JSONArray jaItems = jo.optJSONArray("itemList");
        if (jaItems != null && jaItems.length() > 0) {
            if (question.steps == null)
                question.steps = new ArrayList(jaItems.length());
            for (int k = 0; k < jaItems.length(); k++) {
                JSONObject itemjo = jaItems.optJSONObject(k);
                // Steps take itemCode and questionItem from each item, plus the owning question
                // id.
                question.steps.add(new Option(itemjo.optString("itemCode"), itemjo.optString("questionItem"), questionId));
            }
        }

        JSONArray jaChildQuestions = jo.optJSONArray("questionList");
        if (jaChildQuestions != null && jaChildQuestions.length() > 0) {
            if (question.sections == null)
                question.sections = new ArrayList(jaChildQuestions.length());
            for (int i = 0; i < jaChildQuestions.length(); i++) {
                JSONObject qjo = jaChildQuestions.optJSONObject(i);
                // Children are parsed with this question's id as parent and its questionType as
                // their questionCount.
                Question subQuestion = parseQuestion(qjo, questionId, questionType);
                question.sections.add(subQuestion);
            }
        }
        else {
            // Reached for each question without children, so the counter ends as the number of
            // leaves: two top-level questions, one with three children and one with none, give 3 +
            // 1 = 4.
            emptyQuestionCount++;
        }
        return question;
    }



    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        if (isAvailable() && jo.has("data")) {
            JSONObject data = jo.optJSONObject("data");
            if (data != null) {
                // The reset must happen here because parseQuestion only increments the field;
                // without it a second parse would add onto the first.
                emptyQuestionCount = 0;
                homeworkId = data.optString("homeworkID");
                JSONArray jaList = data.optJSONArray("questionList");
                if (jaList != null && jaList.length() > 0) {
                    // The old list is replaced only when the new questionList is non-empty; an
                    // absent or empty one leaves questions as it was, null on a first parse.
                    if (questions != null)
                        questions.clear();
                    else
                        questions = new ArrayList();
                    for (int i = 0; i < jaList.length(); i++) {
                        JSONObject qjo = jaList.optJSONObject(i);
                        Question question = parseQuestion(qjo, "", -1);
                        questions.add(question);
                    }
                }
                // When data has no totalCount, the leaf count gathered above is used, so this line
                // must run after the loop.
                totalCount = data.optInt("totalCount", emptyQuestionCount);
            }
        }
    }
}
