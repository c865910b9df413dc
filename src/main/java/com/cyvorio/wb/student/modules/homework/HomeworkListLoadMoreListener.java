/*
 * Decides on a load-more request whether to fetch the next homework page or show that nothing more
 * is left, working on the list fragment's shared paging fields.
 */
package com.cyvorio.wb.student.modules.homework;

import com.cyvorio.wb.student.widgets.OnLoadMoreListener;

final class HomeworkListLoadMoreListener implements OnLoadMoreListener {
    final HomeworkListFragment fragment;

    HomeworkListLoadMoreListener(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        //加载更多
        if (fragment.listResult != null && fragment.listResult.homeworks != null) {
            // Only a full last page of exactly 10 items, with hasMore set, asks for more. A page
            // of 7 shows the no-more state.
            if (fragment.listResult.homeworks.size() == 10 && fragment.hasMore) {
                fragment.setFooterVisible(true);
                // The page index is raised before the load, so loadNextPage requests the following
                // page.
                ++fragment.pageIndex;
                fragment.loadingMore = true;
                HomeworkListFragment.loadNextPage(fragment);
            } else {
                HomeworkListFragment.showNoMore(fragment);
            }
        }
    }
}
