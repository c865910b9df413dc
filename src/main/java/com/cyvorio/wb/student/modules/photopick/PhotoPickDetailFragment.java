/*
 * Builds the photo path list once in onCreateImpl, either from ALL_DATA or from a MediaStore
 * query, and feeds it to a ViewPager through PhotoPagerAdapter. Each page change resets the title
 * and the check box from pickedPhotos. Box clicks edit that list under the EXTRA_MAX cap. finish
 * notifies the refresh listener so the caller can redraw its own selection.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.DisplayUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

import java.util.ArrayList;

/**
 * Pages through the photos of a folder (FOLDER_NAME, empty for all) or through ALL_DATA, starting
 * at PHOTO_BEGIN. The check box picks or drops the shown photo in PICK_DATA, the picker's own list.
 */
public class PhotoPickDetailFragment extends BaseUIFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private RefreshListener refreshListener;
    private ArrayList<PhotoImage> pickedPhotos;
    /**
     * Paths in pager order; index i is page i.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Pick cap from EXTRA_MAX, 1 when absent.
     */
    private int maxCount;
    private ViewPager pager;
    private CheckBox checkBox;

    public final void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    final int getPhotoCount() {
        return photoPaths.size();
    }

    final String getPhotoPath(int index) {
        return photoPaths.get(index);
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        Bundle args = getArguments();
        pickedPhotos = (ArrayList<PhotoImage>) args.getSerializable("PICK_DATA");
        maxCount = args.getInt("EXTRA_MAX", 1);
        ArrayList<PhotoImage> all = (ArrayList<PhotoImage>) args.getSerializable("ALL_DATA");
        // ALL_DATA, when given, wins over FOLDER_NAME, and no query runs.
        if (all != null) {
            for (PhotoImage photo : all) {
                photoPaths.add(photo.path);
            }
        } else {
            String folderName = args.getString("FOLDER_NAME");
            // An empty or missing folder name leaves the query unfiltered, so every external image
            // is listed.
            String selection = TextUtils.isEmpty(folderName) ? null : "bucket_display_name=?";
            String[] selectionArgs = TextUtils.isEmpty(folderName) ? null : new String[]{folderName};
            // Newest first; column 1 is _data, the file path, which is turned into a file uri. A
            // null cursor leaves the list empty.
            Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "_data"}, selection, selectionArgs, "date_added DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    photoPaths.add(PhotoImage.toFileUri(cursor.getString(1)));
                }
                cursor.close();
            }
        }
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(getActivity());
        // Pagers that host fragments need a view id; a generated one avoids clashes with other
        // views.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        checkBox = new CheckBox(getActivity());
        checkBox.setText("选择");
        checkBox.setTextColor(Color.WHITE);
        checkBox.setOnClickListener(this);
        // -2 is WRAP_CONTENT; the box sits bottom-right with a 12dp margin.
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.RIGHT);
        checkParams.setMargins(0, 0, DisplayUtils.dip2px(12), DisplayUtils.dip2px(12));
        root.addView(checkBox, checkParams);
        return root;
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        pager.setAdapter(new PhotoPagerAdapter(this, getChildFragmentManager()));
        pager.setOnPageChangeListener(this);
        int begin = getArguments().getInt("PHOTO_BEGIN", 0);
        pager.setCurrentItem(begin);
        // Called directly so the title and box are right for the starting page at once.
        onPageSelected(begin);
    }

    @Override
    public void onPageSelected(int position) {
        // The title is 1-based: position 4 of 12 photos shows "5/12".
        getTitleBar().setTitle((position + 1) + "/" + photoPaths.size());
        // The bounds guard keeps an empty list from being indexed. The check depends on how
        // PhotoImage compares instances, since a fresh one is built from the path.
        checkBox.setChecked(position < photoPaths.size() && pickedPhotos.contains(new PhotoImage(photoPaths.get(position))));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        PhotoImage photo = new PhotoImage(photoPaths.get(pager.getCurrentItem()));
        // The box has already toggled when this runs: unchecked means drop, and checked means add
        // unless the cap is hit. With EXTRA_MAX 3 and 3 picked, checking a fourth unchecks it
        // again and shows the limit toast.
        if (!checkBox.isChecked()) {
            pickedPhotos.remove(photo);
        } else if (pickedPhotos.size() >= maxCount) {
            checkBox.setChecked(false);
            ToastUtils.showToast(getActivity(), "最多选择" + maxCount + "张图片");
        } else {
            pickedPhotos.add(photo);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, so the caller can resync its ticks with pickedPhotos.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
