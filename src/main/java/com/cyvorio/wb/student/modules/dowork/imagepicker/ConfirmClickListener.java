/*
 * Confirm button handler that calls confirmSelection only when the fragment's selectedCount is
 * above zero, so a click with nothing picked does nothing.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{
	final MultiImagesPickerFragment fragment;
	ConfirmClickListener(MultiImagesPickerFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{	
		if (fragment.selectedCount > 0)
		{
			fragment.confirmSelection();
		}		
	}
}
