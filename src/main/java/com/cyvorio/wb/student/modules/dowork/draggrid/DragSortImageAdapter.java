/*
 * Grid adapter over image paths stored as strings, driven by a drag-sort widget through
 * DragSortListener. setSelectedPosition marks the cell being dragged and redraws the grid, and
 * moveItem reorders the backing list. getView inflates a new cell on every call, so convertView is
 * never reused. It loads the image through the shared ImageLoader and leaves the cell at the drag
 * start position invisible.
 */
package com.cyvorio.wb.student.modules.dowork.draggrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.widgets.dragsort.DragSortListener;

import java.util.Collections;

/**
 * 可拖动选项排序的适配器
 */
public final class DragSortImageAdapter extends ItemListAdapter implements DragSortListener
{

	/**
	 * 拖动的开始位置
	 */
	private int selectedPosition = -1;

	private LayoutInflater inflater;

	public DragSortImageAdapter(Context context)
	{
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final void setSelectedPosition(int position)
	{
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public final void moveItem(int start, int end)
	{
		String temp = (String)getItem(start);
		// Adjacent swaps carry the item at start to end and shift the items between by one place.
		// For example, [a,b,c,d] with start 0 and end 2 becomes [b,c,a,d]. When start equals end
		// no swap runs, and the saved item is written back to its own slot.
		if (start < end)
		{
			for (int i = start; i < end; i++)
			{
				Collections.swap(getItems(), i, i + 1);
			}
		}
		else if (start > end)
		{
			for (int i = start; i > end; i--)
			{
				Collections.swap(getItems(), i, i - 1);
			}
		}
		getItems().set(end, temp);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View v = inflater.inflate(R.layout.multi_images_picker_grid_item, null);
		v.findViewById(R.id.v_selected_frame).setVisibility(View.GONE);
		ImageView imgQueue = (ImageView)v.findViewById(R.id.imgQueue);

		ImageLoader.getInstance().display((String)getItem(position), imgQueue, R.drawable.default_image, null);

		// The start value of -1 matches no position, so nothing is hidden until
		// setSelectedPosition gives a real one.
		if (position == selectedPosition)
		{
			v.setVisibility(View.INVISIBLE);
		}
		return v;
	}

}
