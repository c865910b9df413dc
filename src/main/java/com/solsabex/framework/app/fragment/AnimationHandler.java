/*
 * Handler bound to the given looper that passes every message it receives to the fragment's
 * handleAnimMessage, on that looper's thread.
 */
package com.solsabex.framework.app.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AnimationHandler extends Handler {

    final AnimationFragment animationFragment;

    AnimationHandler(AnimationFragment fragment, Looper looper) {
        super(looper);
        this.animationFragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        animationFragment.handleAnimMessage(msg);
    }
}
