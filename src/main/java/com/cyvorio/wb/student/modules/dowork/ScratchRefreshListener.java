/*
 * Scratch change listener that refreshes the fragment's undo and redo icons whenever the drawing
 * changes.
 */
package com.cyvorio.wb.student.modules.dowork;

import com.cyvorio.wb.student.widgets.OnScratchChangeListener;

final class ScratchRefreshListener implements OnScratchChangeListener {
    final ScratchFragment fragment;

    ScratchRefreshListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScratchChanged() {
        fragment.updateUndoRedoIcons();
    }
}
