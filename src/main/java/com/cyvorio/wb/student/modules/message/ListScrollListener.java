/*
 * Watches the chat list and, when scrolling stops at the first row, reloads the conversation
 * through the fragment, showing its load-more progress view around the call and guarding it with
 * the fragment's loadingMore flag.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scrolling to the top of the chat reloads the conversation, keeping the list at its top.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    final EMChatFragment chatFragment;

    ListScrollListener(EMChatFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // All three must hold: the scroll has settled, row 0 is visible, and no reload is marked
        // as running.
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && !chatFragment.loadingMore) {
            chatFragment.loadingMore = true;
            chatFragment.loadMoreProgress.setVisibility(View.VISIBLE);
            chatFragment.refreshAndSelect(0);
            chatFragment.loadMoreProgress.setVisibility(View.GONE);
            chatFragment.loadingMore = false;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
