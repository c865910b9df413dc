package com.solsabex.framework.app.fragment;

/**
 * Only callback c acts. It resets the fragment's animator and then runs the static animation
 * cleanup.
 */
final class AnimationCleanupListener implements com.b.a.b_2 {

    final AnimationFragment animationFragment;

    AnimationCleanupListener(AnimationFragment fragment) {
        this.animationFragment = fragment;
    }

    @Override
    public final void a(com.b.a.a_2 a) {
    }

    @Override
    public final void b(com.b.a.a_2 a) {
    }

    @Override
    public final void c(com.b.a.a_2 a) {
        animationFragment.resetAnimator();
        AnimationFragment.cleanupAnimation();
    }

    @Override
    public final void d(com.b.a.a_2 a) {
    }
}
