/*
 * Nine anchor positions: three rows (top, center, bottom) by three columns (left, center, right).
 */
package com.solsabex.framework.animation.element;

/**
 * Where an element's origin sits in its bounds.
 */
public enum Alignment {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER_CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
