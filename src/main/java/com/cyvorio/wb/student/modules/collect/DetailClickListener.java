package com.cyvorio.wb.student.modules.collect;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
	final ProblemDetailFragment fragment;
	DetailClickListener(final ProblemDetailFragment fragment){
		this.fragment=fragment;
	}

	@Override
	final public void onClick(View arg0) {
		// The title-bar "more" button opens the scratch/report menu.
		fragment.showMenuPopup();
	}

}
