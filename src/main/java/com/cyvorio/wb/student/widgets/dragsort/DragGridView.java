/*
 * dispatchTouchEvent records every touch point. A long press, once enableDragSort has installed
 * the listener, snapshots the pressed cell into a bitmap and notes where in it the finger sits.
 * From then until the finger lifts the grid gets no touch events: each move into another cell
 * calls moveItem and setSelectedPosition on the adapter, and dispatchDraw paints the bitmap under
 * the finger.
 */
package com.cyvorio.wb.student.widgets.dragsort;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A GridView whose cells can be reordered: a long press lifts the cell, which then follows the
 * finger; passing over another cell moves the item there through the adapter (a DragSortListener).
 */
public class DragGridView extends GridView implements AdapterView.OnItemLongClickListener {
    private final Paint dragPaint = new Paint();
    private Bitmap dragImage;
    private int dragPosition = INVALID_POSITION;
    private float touchX;
    private float touchY;
    private float grabX;
    private float grabY;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDragSort() {
        // Alpha 200 of 255 makes the floating cell partly see-through.
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press to the grid's default handling.
        if (!(getAdapter() instanceof DragSortListener)) {
            return false;
        }
        dragImage = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragImage));
        // touchX and touchY hold the last touch point seen, where the press is held, so the offset
        // keeps the bitmap where it was picked up. E.g. a press at (130, 70) on a cell at (100,
        // 50) gives (30, 20).
        grabX = touchX - view.getLeft();
        grabY = touchY - view.getTop();
        dragPosition = position;
        ((DragSortListener) getAdapter()).setSelectedPosition(position);
        invalidate();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        // With no drag, events pass to the grid as usual. During a drag they are consumed here, so
        // the grid neither scrolls nor clicks.
        if (dragImage == null) {
            return super.dispatchTouchEvent(ev);
        }
        DragSortListener listener = (DragSortListener) getAdapter();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) touchX, (int) touchY);
                // Gaps between cells give INVALID_POSITION and are ignored, and moving within the
                // same cell does nothing.
                if (position != INVALID_POSITION && position != dragPosition) {
                    listener.moveItem(dragPosition, position);
                    dragPosition = position;
                    listener.setSelectedPosition(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragImage = null;
                dragPosition = INVALID_POSITION;
                listener.setSelectedPosition(INVALID_POSITION);
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            canvas.drawBitmap(dragImage, touchX - grabX, touchY - grabY, dragPaint);
        }
    }
}
