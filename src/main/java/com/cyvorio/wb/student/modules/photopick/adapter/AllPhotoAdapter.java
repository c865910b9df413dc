/*
 * Extends PhotoAdapter's cursor-backed photo grid with one extra tile at position 0 that opens the
 * camera. Every other position is shifted down by one before it reaches the superclass, so cursor
 * row n appears at grid position n + 1.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;

public class AllPhotoAdapter extends PhotoAdapter {

	public AllPhotoAdapter(Context context, Cursor c, boolean autoRequery, PhotoPickFragment pickFragment) {
		super(context, c, autoRequery, pickFragment);

	}

	@Override
	public int getCount() {
		// One extra slot holds the camera tile, so an empty cursor still yields a count of 1.
		return super.getCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Separate view types stop the list from recycling the camera tile into a photo slot, or a
		// photo cell into slot 0.
		return (position == 0) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public long getItemId(int position) {
		if (position > 0) {
			return super.getItemId(position - 1);
		}
		// The camera tile has no cursor row, so it reports -1.
		return -1;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (position > 0) {
			return super.getDropDownView(position - 1, convertView, parent);
		}
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position > 0) {
			return super.getView(position - 1, convertView, parent);
		}

		if (convertView == null) {
			final View view = inflater.inflate(R.layout.layout_photopick_gridview_item_camera, parent, false);
			int defaultWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
			// The tile is a third of the screen width tall; for example, a 1080 px wide screen
			// gives 360 px.
			view.getLayoutParams().height = defaultWidth / 3;
			view.setOnClickListener(new CameraClickListener(this));
			convertView = view;
		}
		return convertView;

	}

	@Override
	public Object getItem(int position) {
		if (position > 0) {
			return super.getItem(position - 1);
		}
		return super.getItem(position);
	}
}
