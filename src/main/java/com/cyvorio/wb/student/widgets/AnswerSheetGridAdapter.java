/*
 * Binds QuestionItems to 36 dp circular cells for the answer sheet. Each cell is a FrameLayout
 * holding the number text and a 12 dp voice icon in its top right corner. sheet.mode is read again
 * on every bind, so a mode change shows once the adapter is notified.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.QuestionItem;

/**
 * One numbered circle per question, numbered from firstNumber. Mode 2 (doing) marks answered
 * questions; other modes colour by score (0 wrong, 1 half right, else right). Audio questions
 * carry a small voice mark.
 */
final class AnswerSheetGridAdapter extends ItemListAdapter {
	final AnswerSheetView sheet;
	/**
	 * The shown number is firstNumber + position, so with firstNumber 11 the third cell reads 13.
	 */
	final int firstNumber;

	AnswerSheetGridAdapter(AnswerSheetView sheet, Context context, int firstNumber) {
		super(context);
		this.sheet = sheet;
		this.firstNumber = firstNumber;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int size = DensityUtils.dip2px(36.0f);
		View[] holder;
		// A new cell stores its two child views in a View[] tag. A recycled cell reads them back
		// from that tag instead of searching its children.
		if (convertView == null) {
			FrameLayout cell = new FrameLayout(context);
			cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			TextView number = new TextView(context);
			number.setGravity(Gravity.CENTER);
			cell.addView(number, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
			ImageView voice = new ImageView(context);
			voice.setImageResource(R.drawable.icon_navi_voice_answer);
			int flag = DensityUtils.dip2px(12.0f);
			cell.addView(voice, new FrameLayout.LayoutParams(flag, flag, Gravity.TOP | Gravity.RIGHT));
			holder = new View[]{number, voice};
			cell.setTag(holder);
			convertView = cell;
		} else {
			holder = (View[]) convertView.getTag();
		}
		QuestionItem item = (QuestionItem) getItem(position);
		TextView number = (TextView) holder[0];
		number.setText(String.valueOf(firstNumber + position));
		int background;
		// In mode 2, checked picks both the filled background and white text. Other modes always
		// use white text; correctScore 0 gives red, 1 yellow, and any other value, such as 2 or
		// -1, the main colour.
		if (sheet.mode == 2) {
			background = item.checked ? R.drawable.shape_circle_icon_question_done : R.drawable.shape_circle_icon_question_un_do;
			number.setTextColor(item.checked ? Color.WHITE : Color.GRAY);
		} else {
			background = item.correctScore == 0 ? R.drawable.shape_circle_icon_question_red
					: item.correctScore == 1 ? R.drawable.shape_circle_icon_question_yellow : R.drawable.shape_circle_icon_question_main;
			number.setTextColor(Color.WHITE);
		}
		number.setBackgroundResource(background);
		// Every property is set again on each bind, because a recycled cell still carries the
		// state of the question it showed before.
		holder[1].setVisibility(item.hasAudio() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
