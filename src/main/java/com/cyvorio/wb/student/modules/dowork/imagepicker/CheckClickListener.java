/*
 * Click handler for one grid cell's check mark, bound to a fixed adapter position. It toggles the
 * ImageBean at that position through the adapter's ImageSelectionHost and repaints the icon and
 * the parent frame's background to match. While no host is set, a click does nothing. The host may
 * refuse a select request; the cell then keeps its unchecked look.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvorio.student.grammar.R;

final class CheckClickListener implements View.OnClickListener
{
	final ImageGridAdapter gridAdapter;
	
	private int position = -1;
	
	public CheckClickListener(ImageGridAdapter gridAdapter, int postion)
	{
		this.gridAdapter = gridAdapter;
		
		this.position = postion;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (gridAdapter.selectedAdapter != null)
		{
			if (gridAdapter.getImageBean(position).isSelected())
			{
				View frame = null;
				
				// The frame is the check mark's parent view. If that parent is not a ViewGroup,
				// only the icon changes.
				if (v.getParent() instanceof ViewGroup)
				{
					frame = (View)v.getParent();
				}
				(gridAdapter.selectedAdapter).deselect(gridAdapter.getImageBean(position));
				((ImageView)v).setImageResource(R.drawable.multi_images_picker_check_off);
				if (frame != null)
				{
					frame.setBackgroundResource(R.color.color_transparent);
				}
			}
			else
			{
				View frame = null;
				
				if (v.getParent() instanceof ViewGroup)
				{
					frame = (View)v.getParent();
				}
				// The icon and frame change only when the host accepts the selection.
				if ((gridAdapter.selectedAdapter).select(gridAdapter.getImageBean(position)))
				{
					((ImageView)v).setImageResource(R.drawable.multi_images_picker_check_on);
					if (frame != null)
					{
						frame.setBackgroundResource(R.color.multi_images_picker_selected_color);
					}
				}
			}
		}
	}
}
