/*
 * Holds a list row's icon and text views together with the ItemListAdapter they were created for.
 */
package com.cyvorio.wb.student.widgets;

import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.ItemListAdapter;

final class ItemViewHolder {
	public ImageView icon;
	public TextView text;
	
	final ItemListAdapter ownerViewHolder;

	ItemViewHolder(ItemListAdapter ownerViewHolder) {
		this.ownerViewHolder = ownerViewHolder;
	}
}
