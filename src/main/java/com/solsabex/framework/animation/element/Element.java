/*
 * Base of all drawable elements; each one works out its size and absolute position on demand. Size
 * falls back to the parent's, or to the manager's bounds for a parentless element. Position is
 * either the parent's position plus a stored offset, or a slot chosen by alignment inside the
 * parent or the screen. update accumulates elapsed time, and draw paints the element's rectangle
 * when a paint is set.
 */
package com.solsabex.framework.animation.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.solsabex.framework.animation.AnimationManager;

import java.util.Random;

/**
 * アニメーション表示要素の親クラス<br>
 *
 */
public abstract class Element implements View.OnTouchListener {

    /**
     * 乱数生成
     */
    private static Random random = new Random();

    /**
     * 座標の原点位置
     */
    protected Alignment alignment = null;

    /**
     * 親ノード(カレントノード) 初期値は常にnullになります。
     */
    private Element parent;

    /**
     * 生存期間(実時間)
     */
    private float time = 0;

    /**
     * 座標位置のオフセット値(X座標)
     */
    private int offsetX = 0;

    /**
     * 座標位置のオフセット値(Y座標)
     */
    private int offsetY = 0;

    /**
     * 領域サイズ(幅)
     */
    private int fixedWidth = -1;

    /**
     * 領域サイズ(高さ)
     */
    private int fixedHeight = -1;

    /**
     * 視認状態
     */
    private boolean visible = true;

    /**
     * 描画オブジェクト
     */
    private Paint paint;

    /**
     * 子要素の高さを取得する。<br>
     * 親要素の高さを取得される仕様とする。
     *
     * @return 高さ
     */
    public int getHeight() {
        if (parent != null) {
            // A fixedHeight of -1 inherits the parent's height. A parentless element ignores
            // fixedHeight and uses the bounds height, or 0 before any size is known.
            return fixedHeight == -1 ? parent.getHeight() : fixedHeight;
        }
        return AnimationManager.getInstance().getBounds() == null ? 0 : AnimationManager
                .getInstance().getBounds().height();
    }

    /**
     * 子要素の幅を取得する。<br>
     * 親要素の幅を取得される仕様とする。
     *
     * @return 幅
     */
    public int getWidth() {
        if (parent != null) {
            // Width follows the same rule as getHeight.
            return fixedWidth == -1 ? parent.getWidth() : fixedWidth;
        }
        return AnimationManager.getInstance().getBounds() == null ? 0 : AnimationManager
                .getInstance().getBounds().width();
    }

    /**
     * 視認状態の取得
     *
     * @return ture : 視認可能
     */
    public final boolean isVisible() {
        return this.visible;
    }

    /**
     * Elementの更新処理<br>
     *
     * @param dt 経過時間(ミリ秒)
     */
    public void update(float dt) {
        // dt is in milliseconds, as passed down from FrameTicker.tick.
        this.time += dt;
    }

    /**
     * Elementの描画処理<br>
     *
     * @param canvas 描画先キャンバス
     */
    public void draw(Canvas canvas) {
        if (paint != null) {
            // The rectangle uses the resolved position and getWidth/getHeight, so subclasses that
            // override the size, such as TextElement, change what is painted.
            canvas.drawRect(new Rect(getPosition().x, getPosition().y, getPosition().x
                    + getWidth(), getPosition().y + getHeight()), paint);
        }
    }

    /**
     * 親の原点からのオフセット位置を設定します。<br>
     *
     * @param point オフセット位置
     */
    public final void setPosition(Point point) {
        // Offsets are relative to the parent's position and are used only when alignment is null.
        offsetX = point.x;
        offsetY = point.y;
    }

    /**
     * 親の原点からの位置を獲得します。<br>
     *
     * @return 原点オフセット位置
     */
    public final Point getPosition() {
        Rect bounds = AnimationManager.getInstance().getBounds();
        if (bounds == null) {
            // Before any size is known, the raw offsets are returned without the parent's
            // position.
            return new Point(offsetX, offsetY);
        }

        // 描画領域の幅
        int dispWidth = bounds.width();

        // 描画領域の高さ
        int dispHeight = bounds.height();

        // 親のX座標
        int parentX = 0;

        // 親のY座標
        int parentY = 0;

        if (parent != null) {
            // Parent positions resolve recursively up to the root, so the result is in screen
            // coordinates.
            parentX = parent.getPosition().x;
            parentY = parent.getPosition().y;
        }
        if (alignment != null) {
            int currentWidth;
            int currentHeight;
            if (parent == null) {
                currentWidth = dispWidth;
                currentHeight = dispHeight;
            } else {
                currentWidth = parent.getWidth();
                currentHeight = parent.getHeight();
            }
            // Alignment replaces the offsets entirely. For example, CENTER_CENTER for a 200x100
            // element in a 1080x1920 container with the parent at (0,0) gives x=(1080-200)/2=440
            // and y=(1920-100)/2=910; odd differences are truncated.
            switch (alignment) {
                case TOP_LEFT:
                    return new Point(parentX, parentY);
                case TOP_CENTER:
                    return new Point(parentX + (currentWidth - getWidth()) / 2, parentY);
                case TOP_RIGHT:
                    return new Point(parentX + currentWidth - getWidth(), parentY);
                case CENTER_LEFT:
                    return new Point(parentX, parentY + (currentHeight - getHeight()) / 2);
                case CENTER_CENTER:
                    return new Point(parentX + (currentWidth - getWidth()) / 2,
                            parentY + (currentHeight - getHeight()) / 2);
                case CENTER_RIGHT:
                    return new Point(parentX + currentWidth - getWidth(), parentY
                            + (currentHeight - getHeight()) / 2);
                case BOTTOM_LEFT:
                    return new Point(parentX, parentY + currentHeight - getHeight());
                case BOTTOM_CENTER:
                    return new Point(parentX + (currentWidth - getWidth()) / 2, parentY
                            + currentHeight - getHeight());
                case BOTTOM_RIGHT:
                    return new Point(parentX + currentWidth - getWidth(), parentY
                            + currentHeight - getHeight());
            }
        }
        return new Point(parentX + offsetX, parentY + offsetY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The default never consumes an event, so ElementGroup moves on to the next child.
        return false;
    }
}
