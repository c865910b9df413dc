/*
 * Abstract base for a loading indicator view, whose subclasses implement showLoading with a
 * message. The owning BaseUIFragment is attached through setFragment and read back with
 * getFragment; it is null until set.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;

public abstract class LoadingView extends RelativeLayout {

    private BaseUIFragment fragment;


    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final BaseUIFragment getFragment() {
        return this.fragment;
    }

    public final void setFragment(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void showLoading(String message);
}
