/*
 * Child layer helper that redraws a child of HSlidingPaneLayout by passing the dimPaint from that
 * child's layout params to ViewCompat.setLayerPaint, so the child's layer is drawn with that
 * paint.
 */
package com.solsabex.framework.app.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;

final class LayerPaintImpl extends ChildLayerHelper {

    LayerPaintImpl() {
    }

    @Override
    public final void invalidateChildRegion(HSlidingPaneLayout parent, View child) {
        ViewCompat.setLayerPaint(child, ((HSlidingPaneLayout.LayoutParams) child.getLayoutParams()).dimPaint);
    }
}
