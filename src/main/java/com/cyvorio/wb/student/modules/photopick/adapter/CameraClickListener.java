/*
 * Handles taps on the camera tile by calling openCamera on the adapter's PhotoPickFragment.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final  AllPhotoAdapter adapter;
	
	CameraClickListener(AllPhotoAdapter allPhotoAdapter) {
		this.adapter = allPhotoAdapter;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.pickFragment.openCamera();
	}
}
