/*
 * Serializable model of one question. It holds the fields that QuestionTable stores and also
 * in-memory lists such as children, subQuestions, steps, images and hints. isAnswerCorrect
 * compares answer with the accepted answers in rightAnswer. hasSubQuestions and hasChildren each
 * check that their list is non-null and non-empty. The two StringBuffer fields start empty, so
 * code can write their text without a null check.
 */
package com.cyvorio.wb.student.base.database.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public final class Question implements Serializable {
    public String answer;
    public String answerExplain;
    public StringBuffer behaviour = new StringBuffer();
    public List children;
    public String content;
    public int correctScore;
    public int difficulty;
    public String homeworkId;
    public List hints;
    public String imageUrl;
    public String knowledgePoints;
    public List answers;
    public List option;
    public String options;
    public List tags;
    public List images;
    public String parentId;
    public int pageIndex = 0;
    public int pageNo;
    public int questionCount;
    public String questionId;
    public int questionNo;
    public int questionType;
    public long spendTime;
    public StringBuffer saveAnswer = new StringBuffer();
    public int score = 0;
    public String remark = "";
    public String rightAnswer;
    public String sectionName;
    public int serverId;
    public List steps;
    public boolean submitted = false;
    public String subject;
    public List subQuestions;
    public List sections;
    public int questionIndex;
    public int totalCount;
    public String classId;

    public Question() {
    }

    public Question(String questionId) {
        this.questionId = questionId;
    }

    // The right answer may list several accepted answers separated by "||".
    public final boolean isAnswerCorrect() {
        if (TextUtils.isEmpty(this.answer) || TextUtils.isEmpty(this.rightAnswer)) {
            return false;
        }
        // For example, rightAnswer cat||Cats splits into cat and Cats, so answer CAT matches the
        // first one ignoring case. split drops trailing empty pieces and nothing is trimmed, so an
        // answer with a leading space fails.
        for (String candidate : this.rightAnswer.split("\\|\\|")) {
            if (this.answer.equalsIgnoreCase(candidate)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasSubQuestions() {
        return this.subQuestions != null && this.subQuestions.size() > 0;
    }

    public final boolean hasChildren() {
        return this.children != null && this.children.size() > 0;
    }
}
