/*
 * Shows gallery images in a HeaderGridView through ImageGridAdapter. The host hands over display
 * options, a listener and the image list. onViewCreatedImpl builds the adapter from whatever is
 * held at that moment, and setImages forwards any later list to it. Item clicks go to the listener
 * by position, and the same listener serves as the adapter's selection host. A receiver registered
 * in onCreateViewImpl and unregistered in onDestroyImpl refreshes the grid when the preview
 * closes.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.widgets.HeaderGridView;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ImageGridFragment extends BaseSubFragment implements AdapterView.OnItemClickListener
{

	private HeaderGridView gridView = null;
	
	ImageGridAdapter adapter = null;
	
	private DisplayImageOptions displayOptions = null;
	
	private ArrayList images = null;

	private ImageClickListener listener = null;
	
	private BroadcastReceiver changeReceiver = new GalleryChangeReceiver(this);
	
	@Override
	public final void onViewCreatedImpl(View parent, Bundle savedInstanceState)
	{
		super.onViewCreatedImpl(parent, savedInstanceState);
		
		gridView = (HeaderGridView)parent.findViewById(R.id.gridGallery);

		// Integer division drops the remainder. If dip2px(6) gives 18 and dip2px(116) gives 348, a
		// 1080 px wide screen gets (1080 - 18) / 348 = 3 columns.
		int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(6.0F);
        int column = width / DensityUtils.dip2px(116.0F);
        gridView.setNumColumns(column);
		gridView.setVerticalScrollBarEnabled(false);
		// A blank header 82 dp tall is added above the first row of images.
		View vHeader = new View(getActivity());
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(82.0F));
		vHeader.setLayoutParams(lp);
		gridView.addHeaderView(vHeader);
		// The loader keeps loading during a normal scroll and pauses only while the grid is flung.
		PauseOnScrollListener pscl = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
		
		adapter = new ImageGridAdapter(getActivity(), displayOptions);
		// The listener is passed as the selection host, so it must be set before the view is
		// created for check clicks to work.
		adapter.setSelectedAdapter(listener);
		adapter.setImages(images);
		
		gridView.setOnScrollListener(pscl);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(adapter);
	}

	public final void setDisplayOptions(DisplayImageOptions displayOptions)
	{
		this.displayOptions = displayOptions;
	}

	public final void setListener(ImageClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * The previously held list is emptied, not just dropped, unless the same list comes again. A
	 * caller should not keep using a list it passed in earlier.
	 */
	public final void setImages(ArrayList images)
	{
		if (this.images != null && this.images != images)
		{
			this.images.clear();
			this.images = null;
		}
		this.images = images;
		
		if (adapter != null)
		{
			adapter.setImages(this.images);	
		}
	}
	
	@Override
	public final View onCreateViewImpl(Bundle bundle)
	{
		// This registration pairs with the unregister in onDestroyImpl; the action is the one
		// ImagePagerFragment broadcasts from finish.
		BroadcastUtils.registerReceiver(changeReceiver, new IntentFilter("com.cyvorio.wb.student.ACTION_CLOSED_FOR_CHANGE"));
		return View.inflate(getActivity(), R.layout.multi_images_picker_grid_layout, null);
	}
	
	@Override
	public final void onDestroyImpl()
	{
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(changeReceiver);
	}
	

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (listener != null)
		{
			listener.onImageClick(position);
		}
	}

}
