/*
 * Factory that gives a fragment its title bar, empty view and loading view; each method receives
 * the fragment that asks for the view.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;

public interface UiViewFactory {

    TitleBar getTitleBar(BaseUIFragment fragment);

    EmptyView getEmptyView(BaseUIFragment fragment);

	LoadingView getLoadingView(BaseUIFragment fragment);

}
