/*
 * Click handler that opens the photo picker for its DoQuestionFragment through the static
 * DoQuestionFragment.openPhotoPicker.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

final class DoQuestionClickListener implements View.OnClickListener {
	final DoQuestionFragment fragment;

	DoQuestionClickListener(DoQuestionFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View v) {
		DoQuestionFragment.openPhotoPicker(fragment);
	}
}
