/*
 * Redraws a child by invalidating the parent's area under it on the next animation frame.
 */
package com.solsabex.framework.app.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Before API 17 the child's region is simply invalidated.
 */
final class ChildLayerHelperBase extends ChildLayerHelper {

    @Override
    public final void invalidateChildRegion(HSlidingPaneLayout parent, View child) {
        // The bounds are in the parent's coordinates, so the region follows the panel as it
        // slides.
        ViewCompat.postInvalidateOnAnimation(parent, child.getLeft(), child.getTop(),
                child.getRight(), child.getBottom());
    }
}
