/*
 * Holds the views of one grid cell so ImageGridAdapter can rebind a recycled cell without looking
 * them up again.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;
import android.widget.ImageView;

public final class ViewHolder
{
	final ImageGridAdapter adapter;
	ImageView image;
	
	ImageView checkBox;
	
	View frame;
	
	public ViewHolder(ImageGridAdapter adapter)
	{
		this.adapter = adapter;
	}
}
