/*
 * Receives the load-more signal from PinnedSectionListView.
 */
package com.cyvorio.wb.student.widgets;

/**
 * Told when a PinnedSectionListView stops scrolling with its last row in view.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
