/*
 * Handles taps on problem-set list rows: top-level rows toggle open or closed in place, and deeper
 * rows open ProblemDetailFragment for that section, carrying the owning fragment's class, subject,
 * tab and title.
 */
package com.cyvorio.wb.student.modules.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.bean.CollectItem;

final class ProblemItemClickListener implements AdapterView.OnItemClickListener {
	final ProblemPagerAdapter parent;
	final ProblemSetAdapter adapter;

	ProblemItemClickListener(final ProblemPagerAdapter parent,final ProblemSetAdapter adp) {
		this.parent = parent;
		adapter = adp;
	}

	@Override
	public final void onItemClick(AdapterView< ? > arg0, View arg1, int index,
			long arg3) {
		CollectItem item = (CollectItem) adapter.getItem(index);
		// Level 0 rows only expand or collapse in place, as the disclosure icon does through
		// ItemToggleListener.
		if (item.level == 0) {
			if (item.checked) {
				adapter.collapseItem(item, index);
			} else {
				adapter.expandItem(item, index);
			}
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("class_id", parent.fragment.classId);
			bundle.putInt("subject_code", parent.fragment.subjectCode);
			// Flag 1 with the item's type and key selects one section; is_favor tells the detail
			// screen which tab the section came from.
			bundle.putInt("problemset_flag", 1);
			bundle.putInt("problemset_type", item.type);
			bundle.putString("section_id", item.key);
			bundle.putBoolean("is_favor", parent.fragment.showingFavor);
			bundle.putString("problem_detial_title", parent.fragment.detailTitle);
			BaseSubFragment toFragment = (BaseSubFragment) Fragment
					.instantiate(
							parent.fragment.getActivity(),
							ProblemDetailFragment.class.getName(),
							bundle);
			parent.fragment.showFragment(toFragment);
		}
	}
}
