/*
 * Answer-sheet selection handler that broadcasts a go-to-page request for the chosen question and
 * then finishes the fragment if it has a title.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.widgets.AnswerSheetListener;

final class AnswerSheetPageSelectListener implements AnswerSheetListener {
    final AnswerSheetFragment fragment;

    AnswerSheetPageSelectListener(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int pos, QuestionItem item) {
        // The same action string as the go-to listener, so both requests reach the same receivers.
        Intent intent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE");
        // The sheet reports a 0-based index; page_index counts from 1 like "continue".
        intent.putExtra("page_index", pos + 1);
        BroadcastUtils.sendBroadcast(intent);
        // This follows the same close rule as the go-to listener, so an untitled sheet stays open
        // after the jump.
        if (fragment.hasTitle) {
            fragment.finish();
        }
    }
}
