/*
 * Touch events build one Path at a time in stroke; on release the path moves to undoList and
 * redoList is cleared, while undo and redo only move the last path between the two lists. onDraw
 * paints every undoList path and then the stroke in progress with one shared paint, so redoList
 * paths stay hidden. The listener hears only of finished strokes, not of undo, redo or clear.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.cyvorio.base.image.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A finger drawing pad. Each finished stroke goes on the undo list; undo moves the last stroke to
 * the redo list, and a new stroke empties the redo list.
 */
public class ScratchView extends View {
    private final List<Path> undoList = new ArrayList<Path>();
    private final List<Path> redoList = new ArrayList<Path>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path stroke;
    private float lastX;
    private float lastY;
    private OnScratchChangeListener listener;

    public ScratchView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dip2px(2.0F));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(0xff333333);
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what onDraw paints.
     */
    public List<Path> getUndoList() {
        return undoList;
    }

    public List<Path> getRedoList() {
        return redoList;
    }

    public void setRefreshListener(OnScratchChangeListener listener) {
        this.listener = listener;
    }

    public void clear() {
        undoList.clear();
        redoList.clear();
        stroke = null;
        invalidate();
    }

    public void undo() {
        if (!undoList.isEmpty()) {
            redoList.add(undoList.remove(undoList.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!redoList.isEmpty()) {
            undoList.add(redoList.remove(redoList.size() - 1));
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Path();
                stroke.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    // Each segment uses the previous touch point as its control point and the
                    // midpoint to the new point as its end, which rounds off the corners. E.g.
                    // last (0,0) and now (10,4) add a curve ending at (5,2).
                    stroke.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    // lineTo covers the gap from the last midpoint to the final touch point.
                    stroke.lineTo(x, y);
                    undoList.add(stroke);
                    redoList.clear();
                    stroke = null;
                    if (listener != null) {
                        listener.onScratchChanged();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // taken over by a two-finger scroll: the stroke is dropped
                stroke = null;
                break;
        }
        // Saved for every action, including DOWN, so the first MOVE curves from the touch-down
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : undoList) {
            canvas.drawPath(path, paint);
        }
        if (stroke != null) {
            canvas.drawPath(stroke, paint);
        }
    }
}
