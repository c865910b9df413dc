/*
 * Caches one list row's child views as that row's tag, so recycled rows skip repeated lookups.
 */
package com.cyvorio.wb.student.modules.collect;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final ProblemSetAdapter owner;

	ViewHolder(final ProblemSetAdapter adapter) {
		owner=adapter;
	}
	ImageView disclosureImg;
	TextView contentText;
	TextView countText;
	ImageView detailImg;
}
