/*
 * Backs the two-tab pager of ProblemSetFragment with the fragment's prebuilt page views; page 0
 * shows collected items and page 1 ignored items from the fragment's CollectInfo. Each time a page
 * is instantiated, it either shows empty-state text or gives its list a fresh ProblemSetAdapter
 * wired to ProblemItemClickListener, so expand state is rebuilt whenever the pager recreates a
 * page.
 */
package com.cyvorio.wb.student.modules.collect;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;

final class ProblemPagerAdapter extends PagerAdapter {
	final ProblemSetFragment fragment;

	ProblemPagerAdapter(final ProblemSetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		// Removes the same prebuilt view that instantiateItem added, looking it up by position
		// rather than through the passed object.
		arg0.removeView((View) (fragment.pagerViews.get(arg1)));

	}

	@Override
	public final int getCount() {
		return fragment.pagerViews.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup arg0, int arg1) {
		View itemView = (View) (fragment.pagerViews.get(arg1));
		ListView listView = (ListView) itemView
				.findViewById(R.id.problem_set_list_view);
		TextView emptyTextView = (TextView) itemView
				.findViewById(R.id.tv_problem_empty);
		// Needs collectSet to be loaded; the fragment attaches this adapter only after the catalog
		// request returns.
		if (arg1 == 0 && fragment.collectSet.getCollectItems().size() == 0) {
			listView.setVisibility(View.GONE);
			emptyTextView.setText("暂无收藏错题");
			emptyTextView.setVisibility(View.VISIBLE);
		} else if (arg1 == 1 && fragment.collectSet.getUncollectItems().size() == 0) {
			listView.setVisibility(View.GONE);
			emptyTextView.setText("暂无忽略错题");
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			emptyTextView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			ProblemSetAdapter adp = new ProblemSetAdapter(fragment.getActivity());
			if (arg1 == 0) {
				adp.setData(fragment.collectSet.getCollectItems(),
						fragment.collectSet.getCollectSubItems());
			} else if (arg1 == 1) {
				adp.setData(fragment.collectSet.getUncollectItems(),
						fragment.collectSet.getUncollectSubItems());
			}
			listView.setAdapter(adp);
			listView.setOnItemClickListener(new ProblemItemClickListener(
					this, adp));
		}

		arg0.addView(itemView);

		return itemView;
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
