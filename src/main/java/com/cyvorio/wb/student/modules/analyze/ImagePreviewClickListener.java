/*
 * Opens a full-screen image preview for a question when one of its images is tapped, starting at
 * the tapped image.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.database.entity.Question;

import java.util.ArrayList;

final class ImagePreviewClickListener implements View.OnClickListener {
    final AnalyzeContentBuilder builder;
    final Question question;
    /**
     * Index of the tapped image within question.answers.
     */
    final int position;

    ImagePreviewClickListener(AnalyzeContentBuilder analyzeContentBuilder, Question question, int i) {
        this.builder = analyzeContentBuilder;
        this.question = question;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The casts require answers and hints to be ArrayList instances or null; the preview reads
        // them under these two keys and opens at start_position.
        bundle.putStringArrayList("image_url_array", (ArrayList) this.question.answers);
        bundle.putStringArrayList("image_url_array_correct", (ArrayList) this.question.hints);
        bundle.putInt("start_position", this.position);
        // Shown through the question page, as the answer-sheet link does.
        BaseSubFragment baseSubFragment = (BaseSubFragment) Fragment.instantiate(this.builder.context, ImagePreviewFragment.class.getName(), bundle);
        this.builder.questionFragment.showFragment(baseSubFragment);
    }
}
