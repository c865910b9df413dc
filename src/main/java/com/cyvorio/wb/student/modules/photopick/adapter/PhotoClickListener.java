/*
 * Forwards a checkbox tap to the adapter's PhotoPickFragment, passing the tapped checkbox, whose
 * tag holds the PickItemView set in PhotoAdapter.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {
	final PhotoAdapter  adapter;

	PhotoClickListener(PhotoAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		this.adapter.pickFragment.onPhotoCheckClick(view);
	}
}
