/*
 * Refreshes the ranking after a homework is committed. On the commit-success broadcast it posts a
 * task to the background executor, and that task calls loadDefaultData(1) on the owning rank
 * fragment.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.utils.BackgroundExecutor;

final class HomeworkRankReceiver extends BroadcastReceiver {
    final HomeworkRankFragment fragment;

    HomeworkRankReceiver(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS".equals(action)) {
            BackgroundExecutor.post(new HomeworkRankRefreshTask(this));
        }
    }
}
