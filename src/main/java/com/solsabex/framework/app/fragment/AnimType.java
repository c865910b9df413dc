/*
 * Its one value, ANIM_NONE, is the default transition of AnimationFragment and of
 * BaseUIFragment.newFragment.
 */
package com.solsabex.framework.app.fragment;

/**
 * 页面切换动画类型。
 */
public enum AnimType {
    ANIM_NONE
}
