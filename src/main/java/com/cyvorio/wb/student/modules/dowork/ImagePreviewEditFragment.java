/*
 * Full-screen pager over a list of local image paths, opened with a starting index, where the
 * current image can be deleted after confirmation or replaced by an edited version. Deletes and
 * edits change photoPaths and set changed; on finish the edit listener gets the final list only if
 * something changed. Deleting the last image closes the screen at once.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.DialogUtil;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewEditFragment extends BaseUIFragment {

    TextView countText;
    TextView curIndexText;

    ViewPager pager;
    ImagePreviewPagerAdapter adapter;

    /**
     * Replaced by the "list" argument in onViewCreatedImpl; each change to it is followed by
     * notifyDataSetChanged.
     */
    ArrayList photoPaths = new ArrayList<>();

    Dialog confirmDialog;

    private View footerLayout;
    private View headerLayout;
    private boolean showPreview;

    private AnswerListCallback listener;

    /**
     * Set by every delete or replace; finish reports the list only when this is true.
     */
    boolean changed = false;

    private View.OnClickListener clickListener = new ImagePreviewClickListener(ImagePreviewEditFragment.this);

    /**
     * Dismisses a dialog that is still showing before creating a new one, so at most one confirm
     * dialog is on screen.
     */
    static void showDeleteDialog(ImagePreviewEditFragment fragment) {
        if (fragment.confirmDialog != null && fragment.confirmDialog.isShowing()) {
            fragment.confirmDialog.dismiss();
        }
        fragment.confirmDialog = DialogUtil.createDialog(fragment.getActivity(), "\u63d0\u793a", "\u786e\u5b9a",
                "\u53d6\u6d88", "\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", new ImagePreviewDialogListener(fragment));
        fragment.confirmDialog.show();
    }

    // Replaces the image shown on the current page with the edited one.
    static void replaceCurrentImage(ImagePreviewEditFragment fragment, String path) {
        // Removing and then inserting at the same position keeps the order, e.g. [a, b, c] on page
        // 1 with x becomes [a, x, c].
        int currentItem = fragment.pager.getCurrentItem();
        fragment.photoPaths.remove(currentItem);
        fragment.photoPaths.add(currentItem, path);
        fragment.adapter.notifyDataSetChanged();
        fragment.changed = true;
    }

    /**
     * Passes the current path and page to the editor; its result returns through
     * ImagePreviewTextCallback.
     */
    static void openImageProcess(ImagePreviewEditFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("path", (String) fragment.photoPaths.get(fragment.pager.getCurrentItem()));
        bundle.putInt("index", fragment.pager.getCurrentItem());
        bundle.putInt("size", fragment.pager.getChildCount());
        ImageProcessFragment processFragment = (ImageProcessFragment) Fragment.instantiate(fragment.getActivity(),
                ImageProcessFragment.class.getName(), bundle);
        processFragment.setResultListener(new ImagePreviewTextCallback(fragment));
        fragment.showFragment(processFragment);
    }

    // Removes the current image and its cached file; closes the page when none are left.
    static void deleteCurrentImage(ImagePreviewEditFragment fragment) {
        // Example: with three images, deleting on page 1 shrinks the list to two and the count
        // shows 2; the cached file for that path is removed too.
        int currentItem = fragment.pager.getCurrentItem();
        String path = (String) fragment.photoPaths.remove(currentItem);
        fragment.countText.setText("" + fragment.photoPaths.size());
        fragment.adapter.notifyDataSetChanged();
        File file = ImageLoader.getInstance().getCacheFile(path);
        if (file != null && file.exists()) {
            file.delete();
        }
        fragment.changed = true;
        // With no images left the screen closes, and because changed is set, finish reports the
        // empty list.
        if (fragment.photoPaths.size() == 0) {
            fragment.finish();
        }
    }

    /**
     * A "showPreview" argument, when present, later hides the footer.
     */
    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        enterFullScreen();
        if (this.getArguments() != null && this.getArguments().containsKey("showPreview")) {
            showPreview = this.getArguments().getBoolean("showPreview");
        }
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        headerLayout = view.findViewById(R.id.header_layout);
        footerLayout = view.findViewById(R.id.footer_layout);
        countText = (TextView) view.findViewById(R.id.header4_count_text);
        
        curIndexText = (TextView) view.findViewById(R.id.header4_cur_index);
        curIndexText.setText("1");
        
        pager = (ViewPager) view.findViewById(R.id.image_view_pager);
        pager.setOnPageChangeListener(new ImagePreviewPageListener(ImagePreviewEditFragment.this));
        
        view.findViewById(R.id.delete_text).setOnClickListener(clickListener);
        view.findViewById(R.id.edit_text).setOnClickListener(clickListener);
        view.findViewById(R.id.header4_back_btn).setOnClickListener(clickListener);
        if (showPreview) {
            footerLayout.setVisibility(View.GONE);
        }
        Bundle bdg = getArguments();
        photoPaths = bdg.getStringArrayList("list");
        int current = bdg.getInt("index", 0);
        // With no images the screen closes before any pager setup.
        if (photoPaths == null || photoPaths.size() == 0) {
            finish();
            return;
        }
        // The adapter and start page are set only while adapter is still null.
        if (null == adapter) {
            adapter = new ImagePreviewPagerAdapter(ImagePreviewEditFragment.this, getActivity(), photoPaths);
            pager.setAdapter(adapter);
            pager.setCurrentItem(current);
        }
        countText.setText(photoPaths.size() + "");

    }

    public final void setOnEditListener(AnswerListCallback listener) {
        this.listener = listener;
    }


    @Override
    public final View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_image_preview_edit, null);
    }

    /**
     * The listener is called after the base finish, with the current list, only when changed is
     * set.
     */
    @Override
    public final void finish() {
        super.finish();
        if (listener != null && changed) {
            listener.onAnswersChanged(photoPaths);
        }
    }
}
