/*
 * Serializable question record with a score, a type, audio flags, a checked state and an optional
 * list of sub-questions.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.List;

public final class QuestionItem implements Serializable {

    public int correctScore;
    public boolean checked;
    public int isAnswerAudio;
    public int isQuestionAudio;
    public String questionId;
    public int questionType;
    public List subQuestions;

    public QuestionItem() {
        checked = false;
    }

    /**
     * 是否为语音题目
     */
    public final boolean hasAudio() {
        // Either flag above 0 counts, so isAnswerAudio 0 with isQuestionAudio 2 gives true.
        return isAnswerAudio > 0 || isQuestionAudio > 0;
    }
}
