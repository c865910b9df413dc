/*
 * Reloads the summary fragment's wrong-answer count when a homework is committed or a question is
 * collected; any other action is ignored.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeworkSummaryReceiver extends BroadcastReceiver {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryReceiver(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS".equals(action)
                || "com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT".equals(action)) {
            // Same request as the first load, so the title bar hint is replaced with the new
            // count.
            fragment.loadData(0, 0);
        }
    }
}
