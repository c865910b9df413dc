/*
 * A SurfaceView that shows a live camera preview, driven by its own surface callbacks. The
 * constructor registers the view as its holder's callback. surfaceChanged opens the camera, sets
 * the display rotation and preview size, and starts the preview. surfaceDestroyed stops the
 * preview and releases the camera. The camera field is shared across these callbacks and set back
 * to null on release.
 */
package com.cyvorio.wb.student.modules.photopick.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Camera camera;
    public static String TAG = "CameraPreview";

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private Camera openCamera() {
        try {
            camera = Camera.open();

            final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();
            // Portrait gets a 90 degree display rotation and reverse landscape gets 180; other
            // rotations keep the camera's default.
            if (display.getRotation() == Surface.ROTATION_0) { // if is portrait
                camera.setDisplayOrientation(90);
            } else if (display.getRotation() == Surface.ROTATION_270) { // if is reverse landscape
                camera.setDisplayOrientation(180);
            }
        } catch (Exception ignored) {
        }
        // Any failure is swallowed, so the return value is whatever camera currently holds,
        // possibly null.
        return camera;
    }

    /**
     * The holder parameter shadows the field of the same name, and both are used below.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        try {
            Log.d(TAG, "surfaceChanged");

            if (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                camera = openCamera();
                Camera.Parameters params = camera.getParameters();
                List<Camera.Size> sizes = params.getSupportedPreviewSizes();

                // Picks whichever end of the supported size list is narrower, taking the last
                // entry on a tie. For example, a list running from 1920 to 176 wide gives 176.
                Camera.Size smallest = sizes.get(0);
                Camera.Size biggest = sizes.get(sizes.size() - 1);

                if (smallest.width >= biggest.width) {
                    smallest = biggest;
                }

                params.setPreviewSize(smallest.width, smallest.height);
                camera.setParameters(params);

                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }

            // check if surface is ready to receive camera data
            if (this.holder.getSurface() == null) {
                return;
            }

            // stop preview before making changes
            camera.stopPreview();

            // start preview with new settings
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();

        } catch (Exception e) {
            // Every exception in this method, including a failed open, ends up only in the debug
            // log.
            Log.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "created");
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                // Cleared so a later callback does not use a released camera.
                camera = null;
            }
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        Log.d(TAG, "destroy");
    }

}
