/*
 * Abstract base for the view a fragment shows when it has no content. Subclasses decide how to
 * show a message, how to show a message with a clickable action, and how to hide. The owning
 * BaseUIFragment is stored through setFragment so subclasses can reach it with getFragment; it
 * stays null until set.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;

public abstract class EmptyView extends RelativeLayout {

    private BaseUIFragment fragment;


    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final BaseUIFragment getFragment() {
        return this.fragment;
    }

    public final void setFragment(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void showMessage(String message);

    public abstract void showMessageWithAction(String message, View.OnClickListener listener);

    public abstract void hide();
}
