/*
 * Plays a question's common voice explanations starting at the clicked item. onClick copies
 * question.children from the index stored in the item's height field up to total, the list size
 * captured at build time. It then hands that sublist, the flow layout and the start index to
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

final class CommonVoiceClickListener implements View.OnClickListener {
    final AnalyzeContentBuilder builder;
    final Question question;
    final int total;
    final FileItem fileItem;
    final FlowLayout layout;

    CommonVoiceClickListener(
            AnalyzeContentBuilder paramAnalyzeContentBuilder,
            FileItem fileItem, int i,
            Question paramQuestion, final FlowLayout l) {
        super();
        builder = paramAnalyzeContentBuilder;
        this.fileItem = fileItem;
        total = i;
        question = paramQuestion;
        layout = l;
    }

    @Override
    public final void onClick(View view) {
        List<FileItem> arrayList = new ArrayList<FileItem>();
        // For example, height 1 with total 3 collects items 1 and 2, while a height at or above
        // total collects none.
        for (int i = fileItem.height; i < total; i++) {
            arrayList.add((FileItem) question.children.get(i));
        }
        VoicePlayer.getInstance(builder.context).playItem(
                arrayList, layout, fileItem.height);
    }
}
