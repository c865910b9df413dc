/*
 * Process-wide holder for a UiViewFactory that builds the title bar, empty view and loading view
 * for a BaseUIFragment. getInstance creates the single instance lazily on first use. setProvider
 * must be called before any getter, because each getter calls the provider directly and a null
 * provider throws NullPointerException.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;

public final class UiViewManager {

    public static UiViewManager instance = null;
    private UiViewFactory provider;


    private UiViewManager() {
    }

    public static UiViewManager getInstance() {
        if (instance == null) {
            instance = new UiViewManager();
        }

        return instance;
    }

    public final TitleBar getTitleBar(BaseUIFragment activity) {
        return provider.getTitleBar(activity);
    }

    public final void setProvider(UiViewFactory provider) {
        this.provider = provider;
    }

    public final EmptyView getEmptyView(BaseUIFragment activity) {
        return provider.getEmptyView(activity);
    }

    public final LoadingView getLoadingView(BaseUIFragment activity) {
        return provider.getLoadingView(activity);
    }
}
