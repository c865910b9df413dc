/*
 * Hands photo-picker results for a DoQuestionFragment to DoQuestionFragment.addPhotos as file URIs
 * resolved by FileUtils2.getFilePath; a batch keeps only files that still exist, and raw bytes are
 * ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.util.FileUtils2;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

final class PhotoPickCallback implements com.cyvorio.wb.student.modules.photopick.PhotoPickCallback {
	final DoQuestionFragment fragment;

	PhotoPickCallback(DoQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPhotoPicked(PhotoImage image) {
		// An empty path adds nothing; any exception while resolving or adding is printed and
		// swallowed, so the tracking event is skipped as well.
		try {
			String photoPath = image.path;
			if (!TextUtils.isEmpty(photoPath)) {
				List<String> mSelectedPicture = new ArrayList<String>();
				String path = PhotoImage.toFileUri(FileUtils2.getFilePath(fragment.getActivity(), photoPath));
				mSelectedPicture.add(path);
				DoQuestionFragment.addPhotos(fragment, mSelectedPicture);
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("key_question_camera", "back:success");
				EventTracker.trackEvent("b_do_homework", hashMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onPhotosPicked(List<PhotoImage> photoImages) {
		List<String> mSelectedPicture = new ArrayList<String>();
		for (PhotoImage imgInfo : photoImages) {
			// Existence is checked on the path resolved from the parsed Uri, while the added entry
			// is resolved from the raw path string.
			File file = new File(FileUtils2.getFilePath(fragment.getActivity(), Uri.parse(imgInfo.path)));
			if (file.exists()) {
				mSelectedPicture.add(PhotoImage.toFileUri(FileUtils2.getFilePath(fragment.getActivity(), imgInfo.path)));
			} else {
				// The toast gives a 1-based position from indexOf, so for a repeated image it
				// names the first occurrence.
				ToastUtils.showToast(fragment.getActivity(), "选择的第"
						+ (photoImages.indexOf(imgInfo) + 1) + "张图片已不存在，请检查确认！");
			}
		}
		DoQuestionFragment.addPhotos(fragment, mSelectedPicture);
	}

	@Override
	public final void onBytesPicked(byte[] buff) {

	}
}
