/*
 * Pager adapter that shows each ImageBean as an ImageView loaded by file path, over a private copy
 * of the bean list. setBeans replaces the copy. notifyDataSetChanged is extended so the fragment
 * also repaints the title and check mark for the current page. getItemPosition returns
 * POSITION_NONE, so every page is rebuilt on a change and pages after a removed bean do not keep
 * stale positions.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvorio.student.grammar.R;

import java.util.ArrayList;
import java.util.List;

final class ImagePagerAdapter extends PagerAdapter
{
	final ImagePagerFragment fragment;
	private List beans = new ArrayList();
	
	public ImagePagerAdapter(ImagePagerFragment fragment, List beans)
	{
		super();
		this.fragment = fragment;
		this.beans.addAll(beans);
	}

	public final void setBeans(List beans)
	{
		this.beans.clear();
		this.beans.addAll(beans);
		notifyDataSetChanged();
	}
	
	@Override
	public final void destroyItem(View container, int position, Object object)
	{
		ImageView view = (ImageView) object;
		((ViewGroup) container).removeView(view);
	}

	@Override
	public final int getCount()
	{
		// Counts zero while the fragment's list is null; otherwise it counts the private copy, not
		// the fragment's list.
		return fragment.images == null ? 0 : beans.size();
	}
	
	@Override
	public final int getItemPosition(Object object)
	{
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(View container, int position)
	{
		ImageBean bean = (ImageBean)beans.get(position);
		ImageView view = new ImageView(fragment.getActivity());
		view.setScaleType(ImageView.ScaleType.CENTER);
		// A placeholder image shows until the loader fills the view.
		view.setImageResource(R.drawable.image_preview_default);
		ImageLoader.getInstance().displayImage("file://" + bean.getPath(), view, fragment.displayOptions);
		((ViewGroup) container).addView(view);
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}	
	
	@Override
	public final void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		// This reads viewPager and, inside updatePage, menuButton, so it must only run after both
		// are set.
		fragment.updatePage(fragment.viewPager.getCurrentItem());
	}
}
