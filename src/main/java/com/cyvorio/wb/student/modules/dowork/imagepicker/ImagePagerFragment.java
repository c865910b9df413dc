/*
 * Full-screen image preview in a ViewPager, configured by arguments: the bean list under "datas",
 * the start index under "position" and the "all" flag. The title bar shows the page number and a
 * check button. The check button toggles selection through PreviewCheckListener and the
 * ImageSelectionHost. updatePage repaints both when the page changes or the adapter reloads.
 * finish broadcasts the closed-for-change action so the grid redraws its check marks.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.student.grammar.R;

import java.util.ArrayList;

public class ImagePagerFragment extends BaseUIFragment implements ViewPager.OnPageChangeListener
{

	private int position;

	ArrayList images = null;

	ImagePagerAdapter pagerAdapter = null;

	DisplayImageOptions displayOptions = null;

	ViewPager viewPager = null;

	ImageSelectionHost selectedAdapter = null;
	
	ImageView menuButton;
	
	/**
	 * When false, PreviewCheckListener removes a deselected image from the list and finishes the
	 * preview once the list is empty.
	 */
	boolean showAll = false;

	@Override
	public final void onCreateImpl(Bundle savedInstanceState)
	{
		super.onCreateImpl(savedInstanceState);
		setTitleBarVisible(true);
	}
	
	@Override
	public final void onViewCreatedImpl(View view, Bundle savedInstanceState)
	{
		super.onViewCreatedImpl(view, savedInstanceState);

		menuButton = (ImageView) view.findViewById(R.id.title_bar_menu);
		menuButton.setBackgroundResource(0);
		menuButton.setVisibility(View.VISIBLE);

		// updatePage uses menuButton, so the first repaint has to wait until the button is found
		// above.
		updatePage(position);
		
		menuButton.setOnClickListener(new PreviewCheckListener(this));
	}
	
	public final void setDisplayOptions(DisplayImageOptions displayOptions)
	{
		this.displayOptions = displayOptions;
	}

	public final void setSelectedAdapter(ImageSelectionHost selectedAdapter)
	{
		this.selectedAdapter = selectedAdapter;
	}

	@Override
	public final View onCreateViewImpl(Bundle savedInstanceState)
	{
		viewPager = new ViewPager(getActivity());
		images = getArguments().getParcelableArrayList("datas");
		showAll = getArguments().getBoolean("all");
		position = getArguments().getInt("position");
		pagerAdapter = new ImagePagerAdapter(this, images);
		viewPager.setAdapter(pagerAdapter);
		// The page-change listener is attached after the start page is set, so the first repaint
		// comes from onViewCreatedImpl instead.
		viewPager.setCurrentItem(position, true);
		viewPager.setOnPageChangeListener(this);
		return viewPager;
	}

	/**
	 * 刷新标题栏的选中状态和页码
	 */
	void updatePage(int position)
	{
		if (((ImageBean)images.get(position)).isSelected())
		{
			menuButton.setImageResource(R.drawable.multi_images_picker_title_check_on);
		}
		else
		{
			menuButton.setImageResource(R.drawable.multi_images_picker_title_check_off);
		}
		// For example, index 0 in a list of 5 shows "1 / 5".
		getTitleBar().setTitle((position + 1) + " / " + images.size());
	}
	
	@Override
	public final void finish()
	{
		super.finish();
		BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.ACTION_CLOSED_FOR_CHANGE"));
	}

	@Override
	public void onPageScrollStateChanged(int position)
	{
		// The argument is a scroll state: image loading pauses while the pager is dragged or
		// settling and resumes when it is idle.
		if (position != ViewPager.SCROLL_STATE_IDLE)
		{
			ImageLoader.getInstance().pause();
		}
		else
		{
			ImageLoader.getInstance().resume();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		updatePage(position);
	}

}
