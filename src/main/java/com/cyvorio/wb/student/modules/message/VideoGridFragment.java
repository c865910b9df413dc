/*
 * Reads the device's videos from MediaStore into videoList before the grid is built, then serves a
 * grid whose cell 0 launches the camera app. A pick from the grid and the camera's result both go
 * through sendVideo, which writes a JPEG thumbnail and passes the path, the thumbnail and the
 * length in whole seconds to ImageSender.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.easemob.util.PathUtil;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.DisplayUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.message.model.ConversationEntry;
import com.cyvorio.wb.student.modules.message.utils.ImageSender;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a video for the chat ("chatItem"): cell 0 records one with the camera, the others are the
 * device's videos (entry name = path, position = duration ms, unreadCount = size). The choice is
 * sent to the chat and the page closes.
 */
public class VideoGridFragment extends BaseSubFragment implements AdapterView.OnItemClickListener {
	/**
	 * Raw list of ConversationEntry; entry i belongs to grid cell i + 1, because cell 0 is the
	 * camera.
	 */
	List videoList = new ArrayList();
	int thumbnailSize;
	int thumbnailSpacing;
	VideoGridAdapter adapter;
	private SyncTask chatItem;

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		chatItem = (SyncTask) getArguments().getSerializable("chatItem");
		// dip2px turns 100 dp and 2 dp into pixels for the thumbnail size and the spacing.
		thumbnailSize = DisplayUtils.dip2px(100F);
		thumbnailSpacing = DisplayUtils.dip2px(2F);
		loadVideos();
		View view = View.inflate(getActivity(), R.layout.layout_chat_video_grid, null);
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		adapter = new VideoGridAdapter(this, getActivity());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this, gridView));
		return view;
	}

	private void loadVideos() {
		// Columns are requested as DATA, DURATION, SIZE, so indices 0 to 2 below match them;
		// DATE_ADDED DESC puts the newest video first.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
				null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the list empty, so only the camera cell appears.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ConversationEntry entry = new ConversationEntry();
				entry.name = cursor.getString(0);
				entry.position = cursor.getInt(1);
				entry.unreadCount = cursor.getInt(2);
				videoList.add(entry);
			}
			cursor.close();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 25);
		} else {
			// Skips past the camera cell: for example, cell 3 reads videoList[2].
			ConversationEntry entry = (ConversationEntry) videoList.get(position - 1);
			sendVideo(entry.name, entry.position);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 25 must match the request code used for the capture; a cancelled capture, or a result
		// without a content URI, sends nothing.
		if (requestCode == 25 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			Cursor cursor = getActivity().getContentResolver().query(data.getData(),
					new String[] {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
			if (cursor != null) {
				// Only the first row for the returned URI is used.
				if (cursor.moveToFirst()) {
					sendVideo(cursor.getString(0), cursor.getInt(1));
				}
				cursor.close();
			}
		}
	}

	/** Sends the video with a thumbnail of its first frame, then closes the picker. */
	private void sendVideo(String path, int durationMs) {
		// The current time in milliseconds gives each thumbnail a distinct name in the library's
		// "video" directory.
		File thumb = new File(PathUtil.getInstance().dir("video"), "th" + System.currentTimeMillis() + ".jpg");
		try {
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
			// createVideoThumbnail returns null when no frame can be decoded; then no file is
			// written, yet its path is still sent.
			if (bitmap != null) {
				FileOutputStream out = new FileOutputStream(thumb);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Integer division drops the remainder: for example, 12999 ms becomes 12 s.
		ImageSender.sendVideo(chatItem.taskId, chatItem.isFinished(), path, thumb.getAbsolutePath(), durationMs / 1000);
		finish();
	}
}
