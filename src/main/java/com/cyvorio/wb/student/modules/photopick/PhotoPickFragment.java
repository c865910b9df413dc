/*
 * Runs a CursorLoader over MediaStore images and shows the result in a three-column grid above a
 * bottom bar holding the folder name and the preview action. A folder list is overlaid on the
 * grid. The first load, id 0, also builds that folder list once; any other id loads the folder at
 * that position. Check box clicks edit pickedPhotos under the maxCount cap and refresh the bar and
 * title. A camera shot goes straight to the callback, or in clip mode through
 * PhotoPickClipFragment. Listener classes in this package are given the fragment and reach its
 * package-private members.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.DisplayUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.util.CacheDirs;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.photopick.adapter.AllPhotoAdapter;
import com.cyvorio.wb.student.modules.photopick.adapter.FolderAdapter;
import com.cyvorio.wb.student.modules.photopick.adapter.PhotoAdapter;
import com.cyvorio.wb.student.modules.photopick.model.PhotoFolder;
import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 选择图片：the device's images newest first, per folder (loader id = folder position; folder 0 is
 * all images, with a camera tile). EXTRA_MAX caps the pick; EXTRA_MODE_SINGLE clips one image and
 * returns its bytes.
 */
public class PhotoPickFragment extends BaseUIFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Request code for the capture intent, checked in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * The folder list, kept as a plain View for the fade animations.
     */
    View folderPanel;
    TextView folderNameText;
    /**
     * Used here only for a camera shot outside clip mode; when null, the shot is dropped and the
     * screen still closes.
     */
    PhotoPickCallback pickCallback;
    int maxCount;
    /**
     * From EXTRA_MODE_SINGLE: hides the preview label and the done action, and routes camera shots
     * through the clipper.
     */
    boolean clipMode;
    /**
     * Current picks; the cap is enforced where they are added, in onPhotoCheckClick.
     */
    ArrayList<PhotoImage> pickedPhotos = new ArrayList<>();
    /**
     * Null until the first load finishes; onCreateLoader needs it for any id above 0.
     */
    FolderAdapter folderAdapter;
    PhotoAdapter photoAdapter;
    /**
     * Loader id, equal to the folder position; starts at 0, all images.
     */
    int currentLoaderId = 0;

    private GridView gridView;
    private ListView folderList;
    private TextView previewText;
    /**
     * Target file of the last camera request, null until openCamera runs.
     */
    private File cameraFile;

    public final void setOnPhotoPickListener(PhotoPickCallback callback) {
        pickCallback = callback;
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // Defaults to multi mode with a cap of 1 when the arguments lack these keys.
        clipMode = getArguments().getBoolean("EXTRA_MODE_SINGLE", false);
        maxCount = getArguments().getInt("EXTRA_MAX", 1);
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        Context context = getActivity();
        RelativeLayout root = new RelativeLayout(context);
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setId(View.generateViewId());
        bottomBar.setBackgroundColor(Color.parseColor("#333333"));
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        folderNameText = newBarText(context, "所有图片");
        folderNameText.setOnClickListener(new FolderPanelClickListener(this));
        // Weight 1 with width 0 lets the folder name take all the space left of the preview label.
        bottomBar.addView(folderNameText, new LinearLayout.LayoutParams(0, -1, 1));
        previewText = newBarText(context, "预览");
        previewText.setOnClickListener(new ConfirmClickListener(this));
        bottomBar.addView(previewText, new LinearLayout.LayoutParams(-2, -1));
        if (clipMode) {
            previewText.setVisibility(View.GONE);
        }
        // -1 is MATCH_PARENT; the bar is 48dp high and pinned to the bottom.
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(-1, DisplayUtils.dip2px(48));
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(bottomBar, barParams);

        // The same spacing is used between cells and as grid padding.
        int space = getResources().getDimensionPixelSize(R.dimen.pickimage_gridlist_item_space);
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(space);
        gridView.setVerticalSpacing(space);
        gridView.setPadding(space, space, space, space);
        gridView.setOnItemClickListener(new PhotoItemClickListener(this));
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
        // The grid fills the space above the bar.
        contentParams.addRule(RelativeLayout.ABOVE, bottomBar.getId());
        root.addView(gridView, contentParams);

        folderList = new ListView(context);
        folderList.setBackgroundColor(Color.WHITE);
        folderList.setOnItemClickListener(new FolderItemClickListener(this));
        folderList.setVisibility(View.INVISIBLE);
        folderPanel = folderList;
        // The folder list starts invisible and copies the grid's params, so when shown it covers
        // the grid but not the bar.
        root.addView(folderList, new RelativeLayout.LayoutParams(contentParams));
        return root;
    }

    /** A white label for a picker's dark bottom bar; the image picker builds its bar with it too. */
    public static TextView newBarText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(DisplayUtils.dip2px(12), 0, DisplayUtils.dip2px(12), 0);
        return view;
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle("选择图片");
        getTitleBar().setListener(new BackPressListener(this));
        // Sets the preview label and, outside clip mode, the done action with a count of 0 before
        // anything is picked.
        refreshButtons();
        // Loading starts only after the views exist, since onLoadFinished writes to the grid and
        // the folder list.
        getLoaderManager().initLoader(currentLoaderId, null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        // Folder 0 lists every image; any other folder filters by its bucket name.
        if (id > 0) {
            selection = "bucket_display_name=?";
            // Folder names come from folderAdapter, so an id above 0 needs the first load to have
            // built it.
            selectionArgs = new String[]{((PhotoFolder) folderAdapter.getItem(id)).getName()};
        }
        // Column order matters: buildFolders reads column 1 as the path and column 2 as the
        // bucket; images come newest first.
        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data", "bucket_display_name"}, selection, selectionArgs, "date_added DESC");
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The folder list is built once, from the first cursor, which is the unfiltered id 0 load;
        // later folder loads never rebuild it.
        if (folderAdapter == null) {
            folderAdapter = new FolderAdapter(buildFolders(cursor));
            folderList.setAdapter(folderAdapter);
        }
        // Id 0 gets the adapter with the camera tile. Each finished load replaces the grid adapter
        // with a new one over the new cursor.
        if (loader.getId() == 0) {
            photoAdapter = new AllPhotoAdapter(getActivity(), cursor, clipMode, this);
        } else {
            photoAdapter = new PhotoAdapter(getActivity(), cursor, clipMode, this);
        }
        gridView.setAdapter(photoAdapter);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        if (photoAdapter != null) {
            // Detaches the cursor the loader is about to close, so the grid stops reading it.
            photoAdapter.swapCursor(null);
        }
    }

    /**
     * The first folder holds all images; the others follow in the order their newest image comes.
     */
    private static ArrayList<PhotoFolder> buildFolders(Cursor cursor) {
        ArrayList<PhotoFolder> folders = new ArrayList<>();
        Map<String, ArrayList<String>> buckets = new LinkedHashMap<>();
        String first = null;
        // moveToFirst restarts the scan from wherever the cursor was left.
        for (boolean has = cursor.moveToFirst(); has; has = cursor.moveToNext()) {
            String path = cursor.getString(1);
            if (first == null) {
                first = path;
            }
            // Images without a bucket name are grouped under the empty name.
            String bucket = cursor.getString(2) == null ? "" : cursor.getString(2);
            if (!buckets.containsKey(bucket)) {
                buckets.put(bucket, new ArrayList<String>());
            }
            buckets.get(bucket).add(path);
        }
        // Example: rows a (Camera), b (Shots), c (Camera) give 所有图片 with cover a and count 3,
        // Camera with cover a and count 2, and Shots with cover b and count 1. On an empty cursor
        // first stays null, so the all-images folder gets a null-path cover and count 0, and no
        // other folders follow.
        folders.add(new PhotoFolder("所有图片", new PhotoImage(first), cursor.getCount()));
        for (Map.Entry<String, ArrayList<String>> entry : buckets.entrySet()) {
            folders.add(new PhotoFolder(entry.getKey(), new PhotoImage(entry.getValue().get(0)), entry.getValue().size()));
        }
        return folders;
    }

    final void showFolderPanel() {
        // Made visible before the 200 ms fade-in so the animation can be seen.
        folderPanel.setVisibility(View.VISIBLE);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        folderPanel.startAnimation(fadeIn);
    }

    final void hideFolderPanel() {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(200);
        // The panel stays visible during the fade; PanelFadeOutListener receives the animation's
        // end.
        fadeOut.setAnimationListener(new PanelFadeOutListener(this));
        folderPanel.startAnimation(fadeOut);
    }

    final boolean hasCameraItem() {
        // True only while the id 0 adapter is shown, since onLoadFinished picks AllPhotoAdapter
        // only for that id.
        return photoAdapter instanceof AllPhotoAdapter;
    }

    public final boolean isPhotoSelected(String fileUri) {
        // Linear scan with exact string equality on each stored path.
        for (PhotoImage photo : pickedPhotos) {
            if (photo.path.equals(fileUri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view is a cell's check box; its tag holds the photo's uri and the cell's cover view.
     */
    public final void onPhotoCheckClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        PickItemView item = (PickItemView) view.getTag();
        // The box has already toggled, so checked means the user is adding. With maxCount 9 and 9
        // picked, the tick is undone, a toast shows, and the cover and buttons stay as they were.
        if (checkBox.isChecked()) {
            if (pickedPhotos.size() >= maxCount) {
                checkBox.setChecked(false);
                ToastUtils.showToast(getActivity(), "最多选择" + maxCount + "张图片");
                return;
            }
            pickedPhotos.add(new PhotoImage(item.text));
        } else {
            // Removal builds a fresh PhotoImage, so it relies on how PhotoImage compares
            // instances.
            pickedPhotos.remove(new PhotoImage(item.text));
        }
        // The cell's cover view mirrors the tick.
        item.view.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        refreshButtons();
    }

    /**
     * Puts the shown cells' ticks in step with pickedPhotos, which the detail pager may change.
     */
    final void refreshSelection() {
        // Only the grid's current child views are walked; children without a check box tagged with
        // a PickItemView are skipped.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View check = gridView.getChildAt(i).findViewById(R.id.check);
            if (check instanceof CheckBox && check.getTag() instanceof PickItemView) {
                PickItemView item = (PickItemView) check.getTag();
                ((CheckBox) check).setChecked(isPhotoSelected(item.text));
                item.view.setVisibility(isPhotoSelected(item.text) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    final void refreshButtons() {
        int count = pickedPhotos.size();
        // Example: 2 picked gives an enabled "预览(2)" and, outside clip mode with maxCount 9,
        // "完成(2/9)"; 0 picked gives a disabled "预览".
        previewText.setText(count > 0 ? "预览(" + count + ")" : "预览");
        previewText.setEnabled(count > 0);
        // The right action is set again on every refresh, with a new listener.
        if (!clipMode) {
            ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightAction("完成(" + count + "/" + maxCount + ")",
                    new SubmitClickListener(this));
        }
    }

    public final void openCamera() {
        // The file is named by the current time in milliseconds inside the image cache dir;
        // EXTRA_OUTPUT asks the camera app to write there.
        cameraFile = new File(CacheDirs.getImageCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless it is this fragment's camera request, it succeeded, and the file was
        // actually written.
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || cameraFile == null || !cameraFile.exists()) {
            return;
        }
        // In single mode the photo goes through the clipper; otherwise it is handed over as it is.
        if (clipMode) {
            PhotoPickClipFragment clipFragment = BaseUIFragment.newFragment(getActivity(), PhotoPickClipFragment.class);
            clipFragment.setClipCallback(new ImageBytesResultListener(this));
            Bundle clipArg = new Bundle();
            // The clipper gets the shot as a file uri.
            clipArg.putString("BUNDLE_KEY_IMAGE_URI", PhotoImage.toFileUri(cameraFile.getPath()));
            clipFragment.setArguments(clipArg);
            showFragment(clipFragment);
        } else {
            if (pickCallback != null) {
                // Outside clip mode the shot is passed by its plain file path, and the picker
                // closes whether or not a callback is set.
                pickCallback.onPhotoPicked(new PhotoImage(cameraFile.getPath()));
            }
            finish();
        }
    }
}
