/*
 * Passes a tap on a grid cell to the sheet's listener, if one is set.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.bean.QuestionItem;

final class AnswerSheetItemClickListener implements AdapterView.OnItemClickListener {
	final AnswerSheetView view;
	final AnswerSheetGridAdapter adapter;

	AnswerSheetItemClickListener(AnswerSheetView view, AnswerSheetGridAdapter adapter) {
		this.view = view;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (view.listener != null) {
			// firstNumber is the 1-based number of the first cell, so subtracting one gives the
			// 0-based index: with firstNumber 11, position 2 shows 13 and reports index 12.
			view.listener.onItemSelected(adapter.firstNumber + position - 1, (QuestionItem) adapter.getItem(position));
		}
	}
}
