/*
 * Caches a photo cell's thumbnail, foreground image and checkbox for reuse in PhotoAdapter.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

final class PhotoViewHolder {
	ImageView icon;
	ImageView iconFore;
	CheckBox checkBox;
}
