/*
 * Reuses VoiceCallActivity's setup by swapping the layout resource in the constructor and turning
 * placeCall into a no-op. It then wires a CameraHelper and a VideoCallSurfaceCallback to the local
 * surface, and releases the camera before the parent's teardown.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Bundle;
import android.view.SurfaceView;

import com.easemob.chat.EMVideoCallHelper;
import com.cyvorio.student.grammar.R;

/**
 * Video call screen: the voice call screen with the two video surfaces; an outgoing call is
 * placed by VideoCallSurfaceCallback once the local surface exists.
 */
public class VideoCallActivity extends VoiceCallActivity {
	EMVideoCallHelper callHelper;
	CameraHelper cameraHelper;
	boolean isIncomingCall;

	public VideoCallActivity() {
		layoutRes = R.layout.activity_video_call;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both fields are set before super.onCreate so they already exist while the parent's setup
		// runs, and that setup calls placeCall.
		isIncomingCall = getIntent().getBooleanExtra("isComingCall", false);
		callHelper = EMVideoCallHelper.getInstance();
		super.onCreate(savedInstanceState);
		SurfaceView localSurface = (SurfaceView) findViewById(R.id.local_surface);
		cameraHelper = new CameraHelper(localSurface.getHolder());
		localSurface.getHolder().addCallback(new VideoCallSurfaceCallback(this));
	}

	@Override
	void placeCall() {
	}

	@Override
	protected void onDestroy() {
		cameraHelper.stopCapture();
		super.onDestroy();
	}
}
