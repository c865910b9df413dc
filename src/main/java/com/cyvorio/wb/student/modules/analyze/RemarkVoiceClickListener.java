/*
 * Plays a question's remark voice items starting at the clicked item. onClick copies
 * question.subQuestions from the index stored in the item's height field up to total, the list
 * size captured at build time. It then passes that sublist, the flow layout and the start index to
 * VoicePlayer.getInstance for the builder's context.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.view.View;

import com.cyvorio.wb.student.base.database.entity.FileItem;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.modules.analyze.voice.VoicePlayer;
import com.cyvorio.wb.student.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

final class RemarkVoiceClickListener implements View.OnClickListener {
    final FileItem fileItem;
    final int total;
    final Question question;
    final AnalyzeContentBuilder builder;
    final FlowLayout layout;

    RemarkVoiceClickListener(
            AnalyzeContentBuilder paramAnalyzeContentBuilder,
            FileItem fileItem, int total, Question q, final FlowLayout l) {
        super();
        builder = paramAnalyzeContentBuilder;
        this.fileItem = fileItem;
        this.total = total;
        question = q;
        layout = l;
    }

    @Override
    public final void onClick(final View v) {
        List<FileItem> items = new ArrayList<FileItem>();
        // For example, height 2 with total 4 collects items 2 and 3, while a height at or above
        // total collects none.
        for (int i = fileItem.height; i < total; i++) {
            items.add((FileItem) question.subQuestions.get(i));
        }
        VoicePlayer.getInstance(builder.context).playItem(items,
                layout, fileItem.height);
    }
}
