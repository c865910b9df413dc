/*
 * Callback that receives a changed list of answer images.
 */
package com.cyvorio.wb.student.modules.dowork;

import java.util.List;

public interface AnswerListCallback {

    void onAnswersChanged(List images);
}
