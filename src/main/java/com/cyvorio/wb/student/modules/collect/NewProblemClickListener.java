/*
 * Handles the title-bar new-question button: a positive count opens ProblemDetailFragment for the
 * class and subject, otherwise a short toast appears.
 */
package com.cyvorio.wb.student.modules.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class NewProblemClickListener implements View.OnClickListener {
	final ProblemSetFragment fragment;
	final int position;

	NewProblemClickListener(final ProblemSetFragment fragment,final int position){
		this.fragment=fragment;
		this.position=position;
	}

	@Override
	final public void onClick(View v) {
		// position holds the new-question count from the count request, so zero or a negative
		// value means there is nothing to open.
		if(position>0){
			Bundle bundle = new Bundle();
			bundle.putString("class_id", fragment.classId);
			bundle.putInt("subject_code", fragment.subjectCode);
			// Flag 0 selects new-question mode; ProblemItemClickListener passes 1 when it opens a
			// single section of the set.
			bundle.putInt("problemset_flag", 0);
			BaseSubFragment toFragment = (BaseSubFragment) Fragment
					.instantiate(fragment.getActivity(),
							ProblemDetailFragment.class.getName(), bundle);
			fragment.showFragment(toFragment);
			EventTracker.trackEvent("b_class_wrong_new",null);
		}else{
			Toast.makeText(fragment.getActivity(), "暂无新错题", Toast.LENGTH_SHORT).show();
		}
	}
}
