/*
 * Called back by the detail fragment opened from the confirm button; it redraws the photo grid,
 * then refreshes the selection state, then the buttons.
 */
package com.cyvorio.wb.student.modules.photopick;

final class ConfirmRefreshListener implements RefreshListener {
    final ConfirmClickListener parent;

    ConfirmRefreshListener(ConfirmClickListener clickListener) {
        parent = clickListener;
    }

    @Override
    public final void onRefresh() {
        parent.fragment.photoAdapter.notifyDataSetChanged();
        parent.fragment.refreshSelection();
        parent.fragment.refreshButtons();
    }
}
