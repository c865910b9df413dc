/*
 * DragGridView calls moveItem each time the finger enters another cell, then setSelectedPosition
 * with that cell.
 */
package com.cyvorio.wb.student.widgets.dragsort;

/**
 * The adapter of a DragGridView: hides the dragged cell and moves items while dragging.
 */
public interface DragSortListener {
    /** The cell at position is being dragged; -1 when the drag ends. */
    void setSelectedPosition(int position);

    void moveItem(int start, int end);
}
