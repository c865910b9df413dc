/*
 * Binds a media cursor to a three-column grid of square photo cells, each with a thumbnail, a
 * foreground image and a checkbox. newView builds a cell once and stores a PhotoViewHolder in its
 * tag. bindView refills that cell for each cursor row, so a recycled cell shows the new row's
 * photo and the fragment's current selection. Checkbox taps all go through one shared
 * PhotoClickListener to PhotoPickFragment.onPhotoCheckClick. Each checkbox's PickItemView tag
 * carries the photo's URI.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;
import com.cyvorio.wb.student.modules.photopick.PickItemView;
import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

public class PhotoAdapter extends CursorAdapter {
	LayoutInflater inflater;

	PhotoPickFragment pickFragment;

	final int itemSize;

	private boolean hideCheckBox = false;

	public PhotoAdapter(Context context, Cursor c, boolean hideCheckBox, PhotoPickFragment pickFragment) {
		super(context, c, false);
		inflater = LayoutInflater.from(context);
		this.pickFragment = pickFragment;
		this.hideCheckBox = hideCheckBox;
		int spacing = context.getResources().getDimensionPixelSize(R.dimen.pickimage_gridlist_item_space);
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Three cells share the screen width with four gaps. For example, a 1080 px screen with 6
		// px spacing gives (1080 - 24) / 3 = 352 px per cell, rounded down.
		itemSize = (screenWidth - spacing * 4) / 3;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
		// Column 1 of the cursor is turned into a file URI, which also serves as the key for the
		// selection check below.
		final String path = PhotoImage.toFileUri(cursor.getString(1));
		ImageLoader.getInstance().displayImage(path, holder.icon, ImageUtils2.defaultOptions);
		((PickItemView) holder.checkBox.getTag()).text = path;

		boolean checked = pickFragment.isPhotoSelected(path);
		holder.checkBox.setChecked(checked);
		// The foreground image is visible only while the photo is selected.
		holder.iconFore.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);

		
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.layout_photopick_gridview_item, parent, false);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = itemSize;
		params.width = itemSize;
		view.setLayoutParams(params);

		PhotoViewHolder holder = new PhotoViewHolder();
		holder.icon = (ImageView) view.findViewById(R.id.icon);
		holder.iconFore = (ImageView) view.findViewById(R.id.iconFore);
		holder.checkBox = (CheckBox) view.findViewById(R.id.check);
		// When hideCheckBox is true, GONE removes the checkbox and its space from the cell
		// entirely.
		if (hideCheckBox) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		PickItemView pickItem  = new PickItemView(holder.iconFore);
		holder.checkBox.setTag(pickItem);
		holder.checkBox.setOnClickListener(checkClickListener);

		view.setTag(holder);

		ViewGroup.LayoutParams checkParams = holder.icon.getLayoutParams();
		checkParams.width = itemSize;
		checkParams.height = itemSize;
		holder.icon.setLayoutParams(checkParams);
		return view;
	}

	View.OnClickListener checkClickListener = new PhotoClickListener(this);

}
