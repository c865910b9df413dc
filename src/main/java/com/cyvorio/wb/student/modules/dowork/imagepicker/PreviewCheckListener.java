/*
 * Title-bar check handler for the preview that toggles the bean on the current page through the
 * selection host. When showAll is false, a deselected bean also leaves the list. The pager is then
 * reloaded with the shorter list, or the preview finishes once none remain.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;

import com.cyvorio.student.grammar.R;

final class PreviewCheckListener implements View.OnClickListener
{
	final ImagePagerFragment fragment;
	PreviewCheckListener(ImagePagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View thisView)
	{
		ImageBean imageBean = (ImageBean)fragment.images.get(fragment.viewPager.getCurrentItem());
		if (imageBean.isSelected())
		{
			(fragment.selectedAdapter).deselect(imageBean);
			fragment.menuButton.setImageResource(R.drawable.multi_images_picker_title_check_off);
			if (fragment.showAll == false)
			{
				fragment.images.remove(imageBean);
				if (fragment.images.size() > 0)
				{
					// The pager's views are removed and the adapter is given the shortened list.
					// Its notifyDataSetChanged also repaints the title for the new current page.
					fragment.viewPager.removeAllViews();
					fragment.pagerAdapter.setBeans(fragment.images);
				}
				else
				{
					fragment.finish();
				}
			}
		}	
		else 
		{
			// The icon turns on only when the host accepts the selection.
			if ((fragment.selectedAdapter).select(imageBean))
			{
				fragment.menuButton.setImageResource(R.drawable.multi_images_picker_title_check_on);
			}
		}
	}
}
