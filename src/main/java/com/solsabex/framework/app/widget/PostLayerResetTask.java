/*
 * Posted task that drops a child's hardware layer (layer type 0, none) if the child still belongs
 * to the layout, then redraws the child's region. In every case it removes itself from the
 * layout's postedRunnables list.
 */
package com.solsabex.framework.app.widget;

import android.support.v4.view.ViewCompat;
import android.view.View;

final class PostLayerResetTask implements Runnable {

    final HSlidingPaneLayout layout;
    final View view;


    PostLayerResetTask(HSlidingPaneLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.getParent() == this.layout) {
            ViewCompat.setLayerType(view, 0, null);
            this.layout.invalidateChildRegion(view);
        }

        this.layout.postedRunnables.remove(this);
    }
}
