/*
 * Called with the list of file paths of the chosen images.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import java.util.List;

/**
 * Receives the file paths of the picked images.
 */
public interface ImagePickCallback
{
	void onImagesPicked(List imagePaths);
}
