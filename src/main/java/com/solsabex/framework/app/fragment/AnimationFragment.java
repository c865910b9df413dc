/*
 * When the view is created, a MSG_SHOW message goes to a main-looper handler. handleAnimMessage,
 * given that message while the view still exists, starts the show animator and records it in the
 * static runningAnimator shared by all pages. dismiss plays the hide animator, or reports the
 * panel closed at once when there is none. Subclasses supply the animators and the root view
 * through the create methods, which all return null by default.
 */
package com.solsabex.framework.app.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * 带显示/隐藏动画的页面：视图建好后播放createShowAnimator，dismiss播放createHideAnimator，
 * 播完后报告onPanelClosed。
 */
public class AnimationFragment extends HSlidingBackFragment {

    private static final int MSG_SHOW = 1;

    /**
     * The animator that runs now in any page; cleared when it ends.
     */
    private static Animator runningAnimator;

    private Animator animator;
    private AnimType transition = AnimType.ANIM_NONE;
    private int uiStyle;
    private final AnimationHandler handler = new AnimationHandler(this, Looper.getMainLooper());

    public Animator createShowAnimator() {
        return null;
    }

    public Animator createHideAnimator() {
        return null;
    }

    public View createRootView(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        return createRootView(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sending a message defers the show animator to a later turn of the main loop, instead of
        // starting it inside onViewCreated.
        handler.sendEmptyMessage(MSG_SHOW);
    }

    void handleAnimMessage(Message msg) {
        // The view may be gone by the time the message arrives; onDestroyViewImpl also removes a
        // pending one.
        if (msg.what == MSG_SHOW && getView() != null) {
            animator = createShowAnimator();
            if (animator != null) {
                runningAnimator = animator;
                animator.addListener(new AnimationCleanupListener(this));
                animator.start();
            }
        }
    }

    void resetAnimator() {
        animator = null;
    }

    static void cleanupAnimation() {
        // Clears the shared reference only once that animator has stopped, so an animator that is
        // still running stays recorded.
        if (runningAnimator != null && !runningAnimator.isRunning()) {
            runningAnimator = null;
        }
    }

    /**
     * Plays the hide animator, then reports the panel closed; without one it is reported at once.
     */
    public void dismiss() {
        Animator hide = createHideAnimator();
        if (hide == null) {
            onPanelClosed((View) null);
            return;
        }
        animator = hide;
        hide.addListener(new AnimationHideListener(this));
        hide.start();
    }

    public final void setTransition(AnimType transition) {
        this.transition = transition;
    }

    public final void setUIStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        handler.removeMessages(MSG_SHOW);
    }
}
