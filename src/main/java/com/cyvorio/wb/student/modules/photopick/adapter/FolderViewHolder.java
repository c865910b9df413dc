/*
 * Caches a folder row's child views so FolderAdapter does not look them up again on each bind.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FolderViewHolder {
	ImageView icon;
	TextView name;
	TextView count;
	View check;
}
