/*
 * Abstract base that keeps the fragment given at construction and returns it from getFragment.
 */
package com.solsabex.framework.app.fragment;

public abstract class FragmentHolder {

    private BaseUIFragment fragment;

    public FragmentHolder(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    public final BaseUIFragment getFragment() {
        return fragment;
    }
}
