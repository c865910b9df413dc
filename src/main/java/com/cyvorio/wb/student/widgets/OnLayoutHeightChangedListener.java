/*
 * Receives a ResizeLayout's new height.
 */
package com.cyvorio.wb.student.widgets;

/**
 * Told the new height each time a ResizeLayout changes size.
 */
public interface OnLayoutHeightChangedListener {
	void onHeightChanged(int height);
}
