/*
 * Receives a change of ScratchView strokes.
 */
package com.cyvorio.wb.student.widgets;

/**
 * Told when a ScratchView gains a stroke, so its undo and redo state can be shown.
 */
public interface OnScratchChangeListener {
    void onScratchChanged();
}
