/*
 * One-shot pre-draw listener: on the target view's first pre-draw pass it unregisters itself,
 * applies the size attribute to that view, then cancels that frame.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.solsabex.framework.annotation.SizeAttr;

final class DataPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final BaseUIFragment fragment;
    private final View targetView;
    private final SizeAttr loadCallback;

    DataPreDrawListener(BaseUIFragment fragment, View targetView, SizeAttr loadCallback) {
        this.fragment = fragment;
        this.targetView = targetView;
        this.loadCallback = loadCallback;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver observer = targetView.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws, so liveness is
        // checked first.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }

        BaseUIFragment.applySizeAttr(targetView, loadCallback);

        // Returning false cancels this draw pass, so the next frame is drawn with the applied
        // sizes.
        return false;
    }
}
