/*
 * Reloads the homework list from the first page on pull-to-refresh by resetting the page index and
 * clearing the load-more flag before loading.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听。
 */
final class HomeworkListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeworkListFragment fragment;
    
    HomeworkListRefreshListener(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        HomeworkListFragment.resetPageIndex(fragment);
        fragment.loadingMore = false;
        HomeworkListFragment.loadNextPage(fragment);
    }
}
