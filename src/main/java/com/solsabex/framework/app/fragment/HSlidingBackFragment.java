/*
 * Wraps a fragment's content in a horizontal sliding pane when sliding is enabled, or returns the
 * content view directly otherwise. In the sliding case a shadow view sits behind the content and
 * darkens as the pane moves, and pane events go to a SlidePanelListenerAdapter built on this
 * fragment. The onPanel methods record whether the panel is open and pass each event on to
 * panelListener when one is set. setSlidingEnabled only matters if it is called before
 * onCreateViewImpl; the back key and slide errors both lead to slideBack.
 */
package com.solsabex.framework.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.widget.HSlidingPaneLayout;
import com.solsabex.framework.app.widget.SlidePanelListener;

/**
 * 横向滑动回退Fragment类
 */
public class HSlidingBackFragment extends BaseFragment
        implements SlidePanelListener {

    private HSlidingPaneLayout slidingPane;

    /**
     * Set true by onPanelOpened and false by onPanelClosed.
     */
    private boolean isPanelOpen = false;

    private boolean slidingEnabled = false;

    /**
     * When set, the pane is opened as soon as it is built in onCreateViewImpl.
     */
    private boolean keepOpen = false;

    private View shadowView;

    protected LayoutInflater layoutInflater;

    private SlidePanelListener panelCallback = new SlidePanelListenerAdapter(this);

    /**
     * Optional extra receiver of pane events; cleared when the view is destroyed.
     */
    private SlidePanelListener panelListener;

    @Override
    public final View onCreateViewImpl(LayoutInflater inflater, ViewGroup container, Bundle rawInstance) {
        View convertView;
        layoutInflater = inflater;

        // The listener is set and setup is called before any children are added, and the shadow is
        // added before the content so that it is drawn beneath it.
        if (slidingEnabled) {
            shadowView = new View(getActivity());
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            View contentView = createContentView(rawInstance);

            slidingPane = new HSlidingPaneLayout(getActivity());
            slidingPane.setPanelSlideListener(panelCallback);
            slidingPane.setup();
            slidingPane.addView(shadowView, params);
            slidingPane.addView(contentView, params);
            slidingPane.setSlideView(contentView);

            if (keepOpen) {
                slidingPane.openPane();
            }

            convertView = slidingPane;
        } else {
            convertView = createContentView(rawInstance);
        }

        return convertView;
    }

    /**
     * 设置是否支持侧滑回退
     */
    public final void setSlidingEnabled(boolean enabled) {
        this.slidingEnabled = enabled;
    }

    /**
     * 创建内容View
     */
    public View createContentView(Bundle rawInstance) {
        // Returns null by default; subclasses supply the content view.
        return null;
    }

    @Override
    public final void onPanelOpened(View panel) {
        if (panelListener != null) {
            panelListener.onPanelOpened(panel);
        }

        isPanelOpen = true;
    }

    @Override
    public void onPanelClosed(View panel) {
        if (panelListener != null) {
            panelListener.onPanelClosed(panel);
        }

        isPanelOpen = false;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (panelListener != null) {
            panelListener.onPanelSlide(panel, slideOffset);
        }

        if (shadowView != null) {
            // Shadow alpha falls as the offset grows: 150 at offset 0, 75 at 0.5, and 0 at 1.
            shadowView.setBackgroundColor(Color.argb((int) ((1 - slideOffset) * 150), 0, 0, 0));
        }
    }

    @Override
    public void onSlideError(Throwable tr) {
        slideBack();
    }

    @Override
    public void onDestroyViewImpl() {
        // Detaches the listener and drops the pane and shadow so they are not kept after the view
        // is gone.
        super.onDestroyViewImpl();
        shadowView = null;

        if (slidingPane != null) {
            slidingPane.setPanelSlideListener(null);
        }
        slidingPane = null;

        if (panelListener != null) {
            panelListener = null;
        }
    }

    /**
     * 主动回退
     */
    public void slideBack() {
        // With a pane, it is opened, its slide cancelled and then finished; without one, the panel
        // is reported closed directly.
        if (slidingPane != null) {
            slidingPane.openPane();
            if (slidingPane != null) {
                slidingPane.cancelSlide();
            }
            slidingPane.finishSlide();
        } else
            onPanelClosed((View) null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here and never passed to the superclass.
            ret = true;
            slideBack();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    public final LayoutInflater getInflater() {
        return layoutInflater;
    }

    /**
     * 使当前Fragment直接处于open状态
     */
    public final void enableSlideBack() {
        // Stored so that a pane built later also opens; an existing pane is opened at once.
        keepOpen = true;

        if (slidingPane != null) {
            slidingPane.openPane();
        }
    }

}
