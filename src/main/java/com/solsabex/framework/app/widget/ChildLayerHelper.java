/*
 * Strategy chosen once by API level in HSlidingPaneLayout for redrawing one child's area.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

/**
 * Redraws a child whose dim paint changed; LayerPaintImpl uses the layer paint on API 17+.
 */
abstract class ChildLayerHelper {

    public abstract void invalidateChildRegion(HSlidingPaneLayout parent, View child);
}
