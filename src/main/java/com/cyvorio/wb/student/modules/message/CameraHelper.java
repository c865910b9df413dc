/*
 * Opens the default camera and streams its preview into the holder given at construction;
 * startCapture pairs with stopCapture, and a failed start releases whatever was already opened.
 */
package com.cyvorio.wb.student.modules.message;

import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Shows the camera's preview on the local surface of a video call.
 */
final class CameraHelper {
	private final SurfaceHolder holder;
	private Camera camera;
	private boolean started;

	CameraHelper(SurfaceHolder holder) {
		this.holder = holder;
	}

	boolean isStarted() {
		return started;
	}

	void startCapture() {
		started = true;
		try {
			camera = Camera.open();
			// Camera.open() returns null on a device with no back-facing camera, and then nothing
			// is shown.
			if (camera != null) {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
			stopCapture();
		}
	}

	void stopCapture() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
