/*
 * Receives picker results: one photo, a list of photos on submit, or clipped image bytes.
 */
package com.cyvorio.wb.student.modules.photopick;

import java.util.List;

import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

public interface PhotoPickCallback {
  void onPhotoPicked(PhotoImage photoImage);
  void onPhotosPicked(List<PhotoImage> photoList);
  void onBytesPicked(byte[] buffer);
}
