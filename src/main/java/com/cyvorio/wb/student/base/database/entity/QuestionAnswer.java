/*
 * Row holder for QuestionAnswerTable, which finds rows by homeworkId and questionId together. Its
 * two StringBuffer fields start empty, so the table can call toString on them without checking for
 * null.
 */
package com.cyvorio.wb.student.base.database.entity;

import com.solsabex.framework.database.DbEntity;

public final class QuestionAnswer extends DbEntity {
    public String answer;
    public StringBuffer behaviour = new StringBuffer();
    public String homeworkId;
    public int questionType;
    public String questionId;
    public StringBuffer saveAnswer = new StringBuffer();

    public QuestionAnswer() {
    }

    public QuestionAnswer(String homeworkId, String questionId, String answer, int questionType) {
        this.homeworkId = homeworkId;
        this.questionId = questionId;
        this.answer = answer;
        this.questionType = questionType;
    }
}
