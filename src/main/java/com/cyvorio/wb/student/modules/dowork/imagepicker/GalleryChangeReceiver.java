/*
 * Refreshes the grid fragment's adapter when the closed-for-change action arrives, which
 * ImagePagerFragment sends from finish. If the grid's adapter has not been built yet, the event is
 * ignored.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GalleryChangeReceiver extends BroadcastReceiver
{
	final ImageGridFragment fragment;
	GalleryChangeReceiver(ImageGridFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if ("com.cyvorio.wb.student.ACTION_CLOSED_FOR_CHANGE".equals(intent.getAction()))
		{
			if (fragment.adapter != null)
			{
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
