/*
 * Click handler for a row's disclosure icon that expands or collapses that row in
 * ProblemSetAdapter by its checked flag; rows without children do nothing.
 */
package com.cyvorio.wb.student.modules.collect;

import android.view.View;

import com.cyvorio.wb.student.base.bean.CollectItem;

final class ItemToggleListener implements View.OnClickListener {
	final ProblemSetAdapter adapter;
	final CollectItem item;
	final int position;

	ItemToggleListener(ProblemSetAdapter adapter,CollectItem item, int position) {
		this.adapter=adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (item.hasChildren) {
			if (item.checked) {
				adapter.collapseItem(item, position);
			} else {
				adapter.expandItem(item, position);	
			}
		}
	}

}
