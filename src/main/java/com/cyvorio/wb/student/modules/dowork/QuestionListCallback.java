/*
 * Callback that receives an updated list, as DoQuestionSaveListener does.
 */
package com.cyvorio.wb.student.modules.dowork;

import java.util.List;

public interface QuestionListCallback {

    void onAnswersChanged(List list);
}
