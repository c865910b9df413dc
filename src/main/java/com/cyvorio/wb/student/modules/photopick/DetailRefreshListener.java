/*
 * Does the same refresh as the confirm path, but for the detail fragment opened by tapping a grid
 * photo: it redraws the grid, then the selection state, then the buttons.
 */
package com.cyvorio.wb.student.modules.photopick;

final class DetailRefreshListener implements RefreshListener {
    final PhotoItemClickListener parent;

    DetailRefreshListener(PhotoItemClickListener itemClickListener) {
        parent = itemClickListener;
    }

    @Override
    public final void onRefresh() {
        parent.fragment.photoAdapter.notifyDataSetChanged();
        parent.fragment.refreshSelection();
        parent.fragment.refreshButtons();
    }
}
