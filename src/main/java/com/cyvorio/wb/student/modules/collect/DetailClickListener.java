package com.cyvorio.wb.student.modules.collect;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
	final ProblemDetailFragment fragment;
	DetailClickListener(final ProblemDetailFragment fragment){
		this.fragment=fragment;
	}

	@Override
	final public void onClick(View arg0) {
		// Each click advances the fragment to its next question.
		fragment.showNextQuestion();
	}

}
