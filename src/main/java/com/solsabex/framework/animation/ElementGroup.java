/*
 * Element that holds a list of children and forwards update, draw and touch to them in list order,
 * after doing its own part. update and draw are synchronized on the group. Any exception inside a
 * loop is swallowed and ends that pass early.
 */
package com.solsabex.framework.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.solsabex.framework.animation.element.Element;

import java.util.List;

/**
 * 子要素を持つアニメーション表示要素<br>
 *
 */
public class ElementGroup extends Element implements View.OnTouchListener {

    /**
     * 子要素アニメーション要素のリスト
     */
    private List elements;

    @Override
    public synchronized void update(float dt) {
        super.update(dt);
        if (elements == null)
            return;
        try {
            for (Element element : (List<Element>) elements) {
                element.update(dt);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final synchronized void draw(Canvas canvas) {
        super.draw(canvas);
        if (elements == null) {
            return;
        }
        try {
            // List order is paint order, so later children are drawn over earlier ones; null and
            // invisible entries are skipped.
            for (Element element : (List<Element>) elements) {
                if (element != null && element.isVisible()) {
                    element.draw(canvas);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            if (elements == null) {
                return false;
            }
            // The first child that returns true consumes the event, and later children are not
            // asked.
            for (Element element : (List<Element>) elements) {
                if (element.onTouch(view, event)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
