/*
 * Click handler that broadcasts a go-to-page request for the fragment's first unanswered question,
 * then finishes the fragment if it shows a title.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;
import android.view.View;

import com.solsabex.framework.utils.BroadcastUtils;

final class AnswerSheetGotoListener implements View.OnClickListener {
    final AnswerSheetFragment fragment;

    AnswerSheetGotoListener(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The position is put into page_index unchanged, with no offset added.
        int pageIndex = fragment.findFirstUnansweredPosition();
        Intent intent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE");
        intent.putExtra("page_index", pageIndex);
        BroadcastUtils.sendBroadcast(intent);
        // Only a titled fragment closes after the broadcast; an untitled one stays open.
        if (fragment.hasTitle) {
            fragment.finish();
        }
    }
}
