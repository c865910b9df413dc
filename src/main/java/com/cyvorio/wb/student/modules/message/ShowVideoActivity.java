/*
 * Builds a VideoView in code, picks the source from the "localpath" and "remotepath" extras, and
 * starts playback at once with a MediaController for pausing and seeking.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays a video message: the local copy when there is one, otherwise its remote address.
 */
public class ShowVideoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		String localPath = getIntent().getStringExtra("localpath");
		// The local file is used only when the path is given and the file exists; otherwise the
		// remote string is parsed as a URI.
		Uri uri = localPath != null && new File(localPath).exists() ? Uri.fromFile(new File(localPath))
				: Uri.parse(getIntent().getStringExtra("remotepath"));
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(uri);
		videoView.start();
	}
}
