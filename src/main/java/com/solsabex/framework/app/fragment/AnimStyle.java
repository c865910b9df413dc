/*
 * Three constants, STYLE_SCALE, STYLE_DROP and STYLE_BOTTOM, carrying no data of their own.
 */
package com.solsabex.framework.app.fragment;

/**
 * DialogFragment的显示动画样式。
 */
public enum AnimStyle {
    STYLE_SCALE, STYLE_DROP, STYLE_BOTTOM
}
