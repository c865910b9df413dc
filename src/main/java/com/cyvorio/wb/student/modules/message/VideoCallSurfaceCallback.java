/*
 * Drives the video call from the preview surface: every size change is passed to the call helper,
 * and for an outgoing call whose camera has not yet started it also places the call and starts
 * camera capture.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.SurfaceHolder;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.cyvorio.student.grammar.R;

final class VideoCallSurfaceCallback implements
		SurfaceHolder.Callback {
    VideoCallSurfaceCallback(VideoCallActivity video_call_activity) {
		activity = video_call_activity;
	}

	public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j,
			int k) {
        // The arguments are passed in the order width, height, format, reordered from the
        // callback's format, width, height.
        activity.callHelper.onWindowResize(j, k, i);
        if (!activity.cameraHelper.isStarted() && !activity.isIncomingCall)
            try {
                EMChatManager.getInstance().makeVideoCall(activity.username);
                activity.cameraHelper.startCapture();
            } catch (EMServiceNotReadyException emservicenotreadyexception) {
                Toast.makeText(activity, activity.getResources().getString(R.string.Is_not_yet_connected_to_the_server), Toast.LENGTH_SHORT).show();
            }
	}

	public final void surfaceCreated(SurfaceHolder surfaceholder) {
		surfaceholder.setType(2);
	}

	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}

	final VideoCallActivity activity;
}
