/*
 * Adapts SlidePanelListener to HSlidingBackFragment: each of the three panel events is passed
 * unchanged, with the same panel view and slide offset, to the same-named method of the wrapped
 * fragment.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

import com.solsabex.framework.app.widget.SlidePanelListener;

final class SlidePanelListenerAdapter implements SlidePanelListener {

    final HSlidingBackFragment fragment;

    SlidePanelListenerAdapter(HSlidingBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPanelOpened(View panel) {
        this.fragment.onPanelOpened(panel);
    }

    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        this.fragment.onPanelSlide(panel, slideOffset);
    }

    @Override
    public final void onPanelClosed(View panel) {
        this.fragment.onPanelClosed(panel);
    }
}
