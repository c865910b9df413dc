/*
 * HSlidingPaneLayout calls onPanelSlide on each drag move, and opened or closed when a slide ends.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

/**
 * 滑动面板的状态回调。
 */
public interface SlidePanelListener {

    void onPanelOpened(View panel);

    void onPanelSlide(View panel, float slideOffset);

    void onPanelClosed(View panel);
}
