/*
 * Grid adapter over a list of ImageBeans, drawing each as a thumbnail loaded by file path, with a
 * check mark and a highlight frame. Cells are recycled through a ViewHolder kept as the view's
 * tag. Each bind repaints the selection state from the bean and attaches a new CheckClickListener
 * for that position. That listener sends toggles to the ImageSelectionHost given through
 * setSelectedAdapter.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvorio.student.grammar.R;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter 
{

	private LayoutInflater inflater;
	
	private ArrayList images = null;
	
	private DisplayImageOptions displayOptions = null;

	/**
	 * CheckClickListener reads this host directly; while it is null, check clicks are ignored.
	 */
	ImageSelectionHost selectedAdapter = null;
	
	public ImageGridAdapter(Context context, DisplayImageOptions displayOptions)
	{
		inflater = LayoutInflater.from(context);
		this.displayOptions = displayOptions;
	}

	public final ImageBean getImageBean(int position)
	{
		return (ImageBean)images.get(position);
	}
	
	
	
	public final void setSelectedAdapter(ImageSelectionHost adapter)
	{
		selectedAdapter = adapter;
	}

	/**
	 * The previously held list is emptied before the new one is taken, unless it is the same list.
	 */
	public final void setImages(ArrayList images)
	{
		if (this.images != null && this.images != images)
		{
			this.images.clear();
			this.images = null;
		}
		this.images = images;
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount()
	{
		// A null list reads as an empty grid, so the adapter can be attached before any images are
		// given.
		return images == null ? 0 : images.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return getImageBean(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		 ViewHolder holder;
		 
	        if (convertView == null)
	        {
	            convertView = inflater.inflate(R.layout.multi_images_picker_grid_item, null);
	            holder = new ViewHolder(this);
	            holder.image = (ImageView)convertView.findViewById(R.id.imgQueue);
	            holder.checkBox = (ImageView)convertView.findViewById(R.id.cb_select_tag);
	            holder.frame = convertView.findViewById(R.id.v_selected_frame);
	            convertView.setTag(holder);
	        }
	        else
	        {
	            holder = (ViewHolder) convertView.getTag();
	            // The old listener is dropped first so a recycled cell cannot act on the position
	            // it showed before; a new listener for the current position is set below.
	            holder.checkBox.setOnClickListener(null);
	        }
	        
	        try
	        {
	        	ImageLoader.getInstance().displayImage("file://" + ((ImageBean)images.get(position)).getPath(), holder.image, displayOptions);
				
	        	// The check icon and frame color are always set in both branches, because a
	        	// recycled cell may still show another bean's state.
	        	if (((ImageBean)images.get(position)).isSelected())
	        	{	
	        		holder.checkBox.setImageResource(R.drawable.multi_images_picker_check_on);
	        		holder.frame.setBackgroundResource(R.color.multi_images_picker_selected_color);
	        	}
	        	else
	        	{
	        		holder.checkBox.setImageResource(R.drawable.multi_images_picker_check_off);
	        		holder.frame.setBackgroundResource(R.color.transparent);
	        	}
	        	holder.checkBox.setOnClickListener(new CheckClickListener(this, position));
	        }
	        catch (Exception e)
	        {
	        	e.printStackTrace();
	        }
	        
	        return convertView;
	}

}
