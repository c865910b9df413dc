/*
 * Reloads the homework list from its first page when a homework-commit-success broadcast arrives,
 * using the same reset steps as the pull-to-refresh listener, with the footer hidden and the
 * refresh spinner shown.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 更新作业列表
 */
final class HomeworkListCommitReceiver extends BroadcastReceiver {
    final HomeworkListFragment fragment;

    HomeworkListCommitReceiver(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS".equals(action)) {
            fragment.setFooterVisible(false);
            fragment.swipeRefreshLayout.setRefreshing(true);
            // The page is reset and loadingMore cleared before the load, so the request is made as
            // a fresh first page and not as a further page.
            HomeworkListFragment.resetPageIndex(fragment);
            fragment.loadingMore = false;
            HomeworkListFragment.loadNextPage(fragment);
        }
    }
}
