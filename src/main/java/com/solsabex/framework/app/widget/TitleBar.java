/*
 * Abstract base for a fragment's title bar. setFragment stores the owning BaseUIFragment, and
 * setListener stores the PageCallback, which is also a public field. setTitle has an empty body
 * that subclasses may override. setHeaderVisible does not change visibility during the call; it
 * wraps the change in a TitleBarVisibilityTask and posts it through BackgroundExecutor.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BackgroundExecutor;

public abstract class TitleBar extends RelativeLayout {

    public PageCallback listener;
    private BaseUIFragment fragment;


    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setFragment(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    public final void setListener(PageCallback listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
    }

    public final void setHeaderVisible(boolean visible) {
        BackgroundExecutor.post(new TitleBarVisibilityTask(this, visible));
    }
}
