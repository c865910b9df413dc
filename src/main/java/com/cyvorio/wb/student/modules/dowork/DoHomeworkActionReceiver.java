/*
 * Reacts to the three homework broadcasts sent while a student works through a DoHomeworkFragment:
 * moving to the next question, jumping to an answer-sheet entry, and finishing after a successful
 * commit. Navigation always goes through fragment.gotoQuestion with a pager position and an index
 * inside that page. A commit shows the result page, updates and clears the local tables for this
 * homework, and schedules DoHomeworkResetRunnable to close the pages.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.base.database.entity.ChartSectionData;
import com.cyvorio.wb.student.base.database.table.HomeworkTable;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.PlaybackState;
import com.cyvorio.wb.student.modules.homework.HomeworkResultFragment;

final class DoHomeworkActionReceiver extends BroadcastReceiver {
	final DoHomeworkFragment fragment;

	DoHomeworkActionReceiver(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT".equals(action)) {
			// OptionsWebViewClient sets jump_delay for multi-select answers, so toggling one
			// choice there does not advance; a missing extra counts as false.
			boolean jumpDelay = intent.getBooleanExtra("jump_delay", false);
			if (!jumpDelay && fragment.pagerAdapter != null
					&& fragment.questionPager != null) {
				Fragment f = fragment.pagerAdapter
						.getItem(fragment.questionPager.getCurrentItem());
				// A multi-question page advances inside itself until its last sub-question; only
				// then does the outer pager move to the next position at index 0.
				if (f instanceof MultiQuestionFragment
						&& !((MultiQuestionFragment) f).isLastPage()) {
					fragment.gotoQuestion(fragment.questionPager.getCurrentItem(),
							((MultiQuestionFragment) f).getCurrentIndex() + 1);
				} else {
					fragment.gotoQuestion(fragment.questionPager.getCurrentItem() + 1, 0);
				}
			}
		} else if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE".equals(action)) {
			// page_index is 1-based: index 3 reads answerSheetItems entry 2, while a missing extra
			// (0) or a value past the list size is ignored.
			int index = intent.getIntExtra("page_index", 0);
			if (index >= 1 && index <= fragment.answerSheetItems.size()) {
				PlaybackState vs = fragment.answerSheetItems.get(index - 1);
				fragment.gotoQuestion(vs.getPosition(), vs.getSize());
			}
		} else if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS".equals(action)) {
			Bundle bundle = new Bundle();
			bundle.putString("student_id", AccountHelper.getCurrentAccount().studentId);
			bundle.putString("homework_id", fragment.homeworkId);
			bundle.putLong("add_time", fragment.addTime);
			bundle.putLong("end_time", fragment.endTime);
			bundle.putInt("has_done", 1);
			BaseSubFragment subFragment = (BaseSubFragment) Fragment.instantiate(fragment.getActivity(),
					HomeworkResultFragment.class.getName(), bundle);
			fragment.showFragment(subFragment);
			HomeworkTable table = (HomeworkTable) DatabaseManager.getInstance().getTable(
					HomeworkTable.class);
			// The local homework row, if present, is marked done; the cached questions and answers
			// for this homework are then deleted.
			ChartSectionData HomeworkInfo = table.findByHomeworkId(fragment.homeworkId);
			if (HomeworkInfo != null) {
				HomeworkInfo.isDo = 1;
				table.updateHomework(HomeworkInfo);
			}
			((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class))
					.delete("homework_id=" + fragment.homeworkId, (String[]) null);
			((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class))
					.delete("homework_id=" + fragment.homeworkId, (String[]) null);
			// Closing waits 800 ms, after the result page has already been shown.
			BackgroundExecutor.runDelayed(new DoHomeworkResetRunnable(this), 800L);
		}
	}
}
