/*
 * A callback for a cell tapped on the answer sheet.
 */
package com.cyvorio.wb.student.widgets;

import com.cyvorio.wb.student.base.bean.QuestionItem;

/**
 * A tap on an answer-sheet cell: the question's index over the whole sheet (0-based) and its item.
 */
public interface AnswerSheetListener {
	void onItemSelected(int index, QuestionItem item);
}
