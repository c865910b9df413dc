/*
 * Animator listener that, when an animation ends, resets the fragment's own animator and then runs
 * the fragment class's static cleanup; the start, repeat and cancel callbacks do nothing.
 */
package com.solsabex.framework.app.fragment;

import com.nineoldandroids.animation.Animator;

final class AnimationCleanupListener implements Animator.AnimatorListener {

    final AnimationFragment animationFragment;

    AnimationCleanupListener(AnimationFragment fragment) {
        this.animationFragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator a) {
    }

    @Override
    public final void onAnimationRepeat(Animator a) {
    }

    @Override
    public final void onAnimationEnd(Animator a) {
        // The instance reset runs before the class-wide cleanup step.
        animationFragment.resetAnimator();
        AnimationFragment.cleanupAnimation();
    }

    @Override
    public final void onAnimationCancel(Animator a) {
    }
}
