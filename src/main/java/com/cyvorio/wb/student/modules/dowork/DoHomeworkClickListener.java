/*
 * Click handler that opens the DoHomeworkFragment menu popup; the clicked view itself is not used.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

final class DoHomeworkClickListener implements View.OnClickListener {
	final DoHomeworkFragment fragment;

	DoHomeworkClickListener(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View v) {
		fragment.showMenuPopup();
	}
}
