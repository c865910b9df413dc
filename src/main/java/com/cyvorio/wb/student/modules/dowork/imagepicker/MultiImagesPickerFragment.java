/*
 * Shows the device's images from a loader in a child grid, keeps a selection of at most nine
 * paths, and hands that selection to the pick callback on confirm. The grid and the preview pager
 * both call back into this fragment through select and deselect, so the picked paths, their count
 * and the count label change in one place. Loading starts once the view exists, and the grid gets
 * its images when the loader finishes.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.DisplayUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择：the device's images newest first in a grid, a preview of all or of the picked ones, and
 * "确定" handing the picked paths to the pick callback.
 */
public class MultiImagesPickerFragment extends BaseUIFragment implements ImageClickListener, LoaderManager.LoaderCallbacks, View.OnClickListener
{
	/**
	 * Checked in select; the count label reads as e.g. "3/9".
	 */
	private static final int MAX_COUNT = 9;

	/**
	 * May stay null; then confirming only closes the page.
	 */
	ImagePickCallback pickListener;
	/**
	 * Paths in the order they were picked; this is the list handed to the callback.
	 */
	List selectedImages = new ArrayList();
	/**
	 * Kept alongside the list; select and deselect change both together.
	 */
	int selectedCount = 0;

	/**
	 * Empty until the loader delivers, so a tap or a preview before then works on no images.
	 */
	private ArrayList images = new ArrayList();
	private ImageGridFragment gridFragment;
	private DisplayImageOptions displayOptions;
	private TextView countText;

	public final void setImagePickCallback(ImagePickCallback callback)
	{
		pickListener = callback;
	}

	@Override
	public final void onCreateImpl(Bundle savedInstanceState)
	{
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		// One set of options, memory-cached, is given to both the grid and the preview pager.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
	}

	@Override
	public final View onCreateViewImpl(Bundle savedInstanceState)
	{
		RelativeLayout root = new RelativeLayout(getActivity());
		LinearLayout bottom = new LinearLayout(getActivity());
		// Generated ids let the content frame be placed above the bar with a RelativeLayout rule,
		// and let the child transaction find its container.
		bottom.setId(View.generateViewId());
		bottom.setGravity(Gravity.CENTER_VERTICAL);
		bottom.setBackgroundColor(Color.parseColor("#333333"));
		TextView preview = PhotoPickFragment.newBarText(getActivity(), "预览");
		preview.setOnClickListener(this);
		// Width 0 with weight 1 lets the preview text take all room left by the count and confirm
		// texts, which wrap their content. -1 fills the bar's 48dp height.
		bottom.addView(preview, new LinearLayout.LayoutParams(0, -1, 1));
		countText = PhotoPickFragment.newBarText(getActivity(), "");
		bottom.addView(countText, new LinearLayout.LayoutParams(-2, -1));
		TextView confirm = PhotoPickFragment.newBarText(getActivity(), "确定");
		// The confirm listener gets this fragment.
		confirm.setOnClickListener(new ConfirmClickListener(this));
		bottom.addView(confirm, new LinearLayout.LayoutParams(-2, -1));
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-1, DisplayUtils.dip2px(48));
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		root.addView(bottom, bottomParams);
		FrameLayout content = new FrameLayout(getActivity());
		content.setId(View.generateViewId());
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -1);
		// Keeps the grid from running under the bottom bar.
		contentParams.addRule(RelativeLayout.ABOVE, bottom.getId());
		root.addView(content, contentParams);

		// The grid is a child fragment and reports taps and selections to this fragment as its
		// listener.
		gridFragment = (ImageGridFragment) Fragment.instantiate(getActivity(), ImageGridFragment.class.getName());
		gridFragment.setDisplayOptions(displayOptions);
		gridFragment.setListener(this);
		getChildFragmentManager().beginTransaction().add(content.getId(), gridFragment).commit();
		return root;
	}

	@Override
	public final void onViewCreatedImpl(View view, Bundle savedInstanceState)
	{
		super.onViewCreatedImpl(view, savedInstanceState);
		getTitleBar().setTitle("选择图片");
		// Loader id 0 is the only one used. The loader manager then calls onCreateLoader, and
		// later onLoadFinished with the result.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args)
	{
		return new ImagesLoader(getActivity());
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data)
	{
		// Data is taken as an ArrayList of ImageBean; it replaces the list used by taps and by the
		// preview button.
		images = (ArrayList) data;
		gridFragment.setImages(images);
	}

	@Override
	public final void onLoaderReset(Loader loader)
	{
	}

	@Override
	public final boolean select(ImageBean bean)
	{
		// At the limit the bean is left unselected and false is returned, so the caller knows
		// nothing changed.
		if (selectedCount >= MAX_COUNT)
		{
			ToastUtils.showToast(getActivity(), "最多选择" + MAX_COUNT + "张图片");
			return false;
		}
		bean.setSelected(true);
		// Picking adds the path and raises the count; for example, the third pick shows "3/9".
		selectedImages.add(bean.getPath());
		selectedCount++;
		countText.setText(selectedCount + "/" + MAX_COUNT);
		return true;
	}

	@Override
	public final void deselect(ImageBean bean)
	{
		bean.setSelected(false);
		selectedImages.remove(bean.getPath());
		selectedCount--;
		// A count of 0 clears the label rather than showing "0/9".
		countText.setText(selectedCount > 0 ? selectedCount + "/" + MAX_COUNT : "");
	}

	/**
	 * Opens the preview of every image at the tapped one.
	 */
	@Override
	public final void onImageClick(int position)
	{
		// Starts at the tapped index of the full list, with all set to true.
		openPreview(images, position, true);
	}

	/**
	 * The preview button shows only the picked images.
	 */
	@Override
	public void onClick(View v)
	{
		if (selectedCount > 0)
		{
			// The picked beans are gathered in grid order, not in pick order. Nothing opens when
			// none is picked.
			ArrayList picked = new ArrayList();
			for (Object bean : images)
			{
				if (((ImageBean) bean).isSelected())
				{
					picked.add(bean);
				}
			}
			openPreview(picked, 0, false);
		}
	}

	private void openPreview(ArrayList beans, int position, boolean all)
	{
		Bundle args = new Bundle();
		// The pager gets the beans as a parcelable list, the start index and whether this is the
		// full list; it also gets this fragment for select and deselect.
		args.putParcelableArrayList("datas", beans);
		args.putInt("position", position);
		args.putBoolean("all", all);
		ImagePagerFragment pagerFragment = (ImagePagerFragment) Fragment.instantiate(getActivity(), ImagePagerFragment.class.getName(), args);
		pagerFragment.setSelectedAdapter(this);
		pagerFragment.setDisplayOptions(displayOptions);
		showFragment(pagerFragment);
	}

	final void confirmSelection()
	{
		if (pickListener != null)
		{
			// Passes selectedImages itself, the same list this fragment keeps.
			pickListener.onImagesPicked(selectedImages);
		}
		// Closes the picker whether or not a callback was set.
		finish();
	}
}
