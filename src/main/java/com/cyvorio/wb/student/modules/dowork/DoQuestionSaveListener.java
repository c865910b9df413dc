/*
 * Receives a list of image paths through QuestionListCallback and joins it into the fragment's
 * bar-separated photoPaths. That string is copied into question.answer and saved to both the
 * answer and question tables, and then the photo views are rebuilt.
 */
package com.cyvorio.wb.student.modules.dowork;

import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.wb.student.base.database.entity.QuestionAnswer;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;

import java.util.List;

final class DoQuestionSaveListener implements QuestionListCallback {
    final DoQuestionFragment fragment;

    DoQuestionSaveListener(DoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnswersChanged(List images) {
        StringBuilder sb = new StringBuilder();
        // Join example: ["x","y","z"] gives "x|y|z"; an empty list gives an empty string, which is
        // then saved as the answer.
        for (int i = 0; i < images.size(); i++) {
            String image = (String) images.get(i);
            if (i != 0) {
                image = "|" + image;
            }
            sb.append(image);
        }
        fragment.photoPaths = sb.toString();
        fragment.question.answer = fragment.photoPaths;
        QuestionAnswer questionAnswer = new QuestionAnswer(fragment.question.homeworkId,
                                                           fragment.question.questionId,
                                                           fragment.photoPaths,
                                                           fragment.question.questionType);
        ((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class)).saveAnswer(questionAnswer);
        ((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).updateQuestion(fragment.question);
        // The refresh runs after both writes, so the thumbnails show what was stored.
        fragment.refreshPhotoViews();
    }
}
