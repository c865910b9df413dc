/*
 * Handles a tap on the photo grid in one of two modes. Without clip mode it opens the detail
 * fragment at the tapped photo with the current picks and limit, and a refresh listener redraws
 * the grid afterwards. In clip mode it looks up the tapped photo's file path in the media store
 * and opens the clip fragment on it; the clipped bytes come back through ClipResultListener. When
 * a camera item is present it takes grid position 0, so both modes subtract one from the position.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickFragment fragment;

    PhotoItemClickListener(PhotoPickFragment pickFragment) {
        fragment = pickFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.clipMode) {
            PhotoPickDetailFragment detailFragment = BaseUIFragment.newFragment(fragment.getActivity(), PhotoPickDetailFragment.class);
            detailFragment.setOnRefreshListener(new DetailRefreshListener(this));

            Bundle resultBundle = new Bundle();
            resultBundle.putSerializable("PICK_DATA", fragment.pickedPhotos);
            resultBundle.putInt("EXTRA_MAX", fragment.maxCount);
            String name = "";
            // Example: with the camera item, tapping position 4 starts the detail view at photo 3
            // and passes no folder name; without it, position 4 maps to photo 4 with the selected
            // folder's name.
            if (fragment.hasCameraItem()) {
                resultBundle.putInt("PHOTO_BEGIN", position - 1);
            } else {
                resultBundle.putInt("PHOTO_BEGIN", position);
                name = fragment.folderAdapter.getSelectedName();
            }
            resultBundle.putString("FOLDER_NAME", name);
            detailFragment.setArguments(resultBundle);
            fragment.showFragment(detailFragment);
            return;
        } else {
            String folderName = fragment.folderAdapter.getSelectedName();
            String selection = folderName;
            String[] selectionArgs = null;
            // A non-empty folder name limits the query to that media store bucket.
            if (!folderName.isEmpty()) {
                selection = "bucket_display_name=?";
                selectionArgs = new String[] { folderName };
            }
            String[] folderProjection = new String[] { "_id", "_data" };
            ContentResolver contentResolver = fragment.getActivity().getContentResolver();
            // This query must filter and sort the same way as the grid's loader, newest first, or
            // the shifted index lands on a different photo.
            Cursor cur = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, folderProjection, selection, selectionArgs, "date_added DESC");
            String photoUri = "";
            // Column 1 is _data, the file path; if there is no row at that index, the clip
            // fragment gets no photo path.
            if (cur.moveToPosition(fragment.hasCameraItem() ? position - 1 : position)) {
                photoUri = PhotoImage.toFileUri(cur.getString(1));
            }
            cur.close();

            PhotoPickClipFragment clipFragment = BaseUIFragment.newFragment(fragment.getActivity(), PhotoPickClipFragment.class);
            clipFragment.setClipCallback(new ClipResultListener(this));
            Bundle clipArg = new Bundle();
            clipArg.putString("BUNDLE_KEY_IMAGE_URI", photoUri);
            clipFragment.setArguments(clipArg);
            fragment.showFragment(clipFragment);
        }

    }
}
