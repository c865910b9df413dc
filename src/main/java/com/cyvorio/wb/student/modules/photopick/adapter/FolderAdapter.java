/*
 * Lists photo folders, with each row showing a cover image, the folder name, its photo count and a
 * check mark on the selected folder. The selection is stored only as a folder name. selectFolder
 * updates that name and calls notifyDataSetChanged, so getView redraws the mark on every row. Rows
 * are recycled through a FolderViewHolder kept in each row view's tag.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.photopick.model.PhotoFolder;
import com.cyvorio.wb.student.modules.photopick.model.PhotoImage;

import java.util.ArrayList;

public final class FolderAdapter extends BaseAdapter {
	/**
	 * Empty until selectFolder runs, so no row is marked at first.
	 */
	private String selectedName = "";
	ArrayList folders = new ArrayList<PhotoFolder>();

	public FolderAdapter(ArrayList folders) {
		this.folders = folders;
	}

	
	public final String getSelectedName() {
		return this.selectedName;
	}
	
	public final void selectFolder(int position) {
		// Positions at or past the end are ignored and leave the current selection as it was.
		if (position < getCount()) {
			this.selectedName = ((PhotoFolder) folders.get(position)).getName();
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return folders.size();
	}

	@Override
	public final Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_photopick_listview_item, parent, false);
			holder = new FolderViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.foldIcon);
			holder.name = (TextView) convertView.findViewById(R.id.foldName);
			holder.count = (TextView) convertView.findViewById(R.id.photoCount);
			holder.check = convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}
		PhotoFolder folder = (PhotoFolder) folders.get(position);
		final String coverPath = folder.getCoverPath();
		int photoCount = folder.getCount();
		holder.name.setText(folder.getName());
		// Shows the photo count followed by a unit suffix.
		holder.count.setText(String.format("%d张", new Object[] { Integer.valueOf(photoCount) }));

		ImageLoader.getInstance().displayImage(PhotoImage.toFileUri(coverPath), holder.icon, ImageUtils2.defaultOptions);
		// Matching is by name, so every folder carrying the selected name gets the mark.
		if (folder.getName().equals(this.selectedName)) {
			holder.check.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the mark's space, so rows stay aligned whether or
			// not they are selected.
			holder.check.setVisibility(View.INVISIBLE);
		}
		return convertView;

	}

}
