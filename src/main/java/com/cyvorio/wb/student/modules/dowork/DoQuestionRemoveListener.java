/*
 * Delete handler for one thumbnail. It edits the fragment's photoPaths string, keeps
 * question.answer equal to it and writes both stores. It then enables or disables the add-photo
 * button by the rebuilt thumbnail count.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.wb.student.base.database.entity.QuestionAnswer;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;

import java.util.ArrayList;

/**
 * Removes one photo from the pipe-joined answer string, saves the result to both tables and
 * rebuilds the thumbnails.
 */
final class DoQuestionRemoveListener implements View.OnClickListener {
    final DoQuestionFragment fragment;
    final String answer;
    final View itemView;

    DoQuestionRemoveListener(DoQuestionFragment fragment, String answer, View itemView) {
        this.fragment = fragment;
        this.answer = answer;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        // The bar is escaped because split takes a regex, and a bare | would match the empty
        // string between every pair of characters.
        String[] allImages = fragment.photoPaths.split("\\|");
        ArrayList imageList = new ArrayList(allImages.length);
        for (String image : allImages) {
            imageList.add(image);
        }
        // remove(Object) drops only the first entry equal to answer, so a path stored twice loses
        // one copy, and a path that is not present changes nothing.
        imageList.remove(answer);
        StringBuilder sb = new StringBuilder();
        // A bar goes before every entry but the first: removing "b" from "a|b|c" gives "a|c", and
        // removing the only path gives an empty string.
        for (int i = 0; i < imageList.size(); i++) {
            String image = (String) imageList.get(i);
            if (i != 0) {
                image = "|" + image;
            }
            sb.append(image);
        }
        fragment.photoPaths = sb.toString();
        // question.answer must match photoPaths before updateQuestion, because that call writes
        // the question object rather than the string.
        fragment.question.answer = fragment.photoPaths;
        QuestionAnswer questionAnswer = new QuestionAnswer(fragment.question.homeworkId,
                                                           fragment.question.questionId,
                                                           fragment.photoPaths,
                                                           fragment.question.questionType);
        ((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class)).saveAnswer(questionAnswer);
        ((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).updateQuestion(fragment.question);
        // Rebuilds the thumbnails and the image rows, so the removed photo is neither shown nor
        // uploaded and the remaining ones are renumbered.
        fragment.refreshPhotoViews();
        // The count is taken after the refresh: exactly four children disables adding, and any
        // other count enables it.
        if (fragment.photoListContainer.getChildCount() == 4) {
            fragment.addPhotoButton.setEnabled(false);
        } else {
            fragment.addPhotoButton.setEnabled(true);
        }
    }
}
