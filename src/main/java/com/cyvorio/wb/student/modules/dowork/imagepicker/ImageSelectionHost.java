/*
 * Interface the grid and the preview pager call to add an image to, or drop it from, one shared
 * selection.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

/**
 * Keeps the picker's selection; select refuses (returns false) when the limit is reached.
 */
public interface ImageSelectionHost
{
	boolean select(ImageBean bean);

	void deselect(ImageBean bean);
}
