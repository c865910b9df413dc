/*
 * Declares a single callback, onAction, that takes no arguments and returns nothing.
 */
package com.solsabex.framework.app.widget;

public interface PageCallback {

    public void onAction();

}
