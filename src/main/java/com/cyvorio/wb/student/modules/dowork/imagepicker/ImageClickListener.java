/*
 * Adds a tap callback to the selection host, so one object serves the image grid.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

/**
 * The grid's host: a tap on a cell opens the image at that position.
 */
public interface ImageClickListener extends ImageSelectionHost
{
	void onImageClick(int position);
}
