/*
 * Both methods match android.view.View's own, so a View subclass implements this interface with no
 * further code.
 */
package com.solsabex.framework.animation;

import android.content.Context;

/**
 * A view the AnimationManager draws into.
 */
public interface AnimationView {
    Context getContext();

    boolean isShown();
}
