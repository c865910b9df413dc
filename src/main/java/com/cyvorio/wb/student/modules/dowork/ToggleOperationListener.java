/*
 * Each click flips a help layout between VISIBLE and INVISIBLE and swaps the arrow icon beside the
 * label.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;

final class ToggleOperationListener implements View.OnClickListener {
	final DoQuestionFragment fragment;
	final LinearLayout layout;
	final TextView label;

	ToggleOperationListener(DoQuestionFragment fragment, LinearLayout layout, TextView label) {
		this.fragment = fragment;
		this.layout = layout;
		this.label = label;
	}

	@Override
	public final void onClick(View v) {
		Drawable drawable;
		if (layout.getVisibility() == View.VISIBLE) {
			drawable = fragment.getResources().getDrawable(R.drawable.icon_down_arrow);
			// INVISIBLE keeps the panel's space in the layout, so content below does not shift;
			// the label text is the same in both branches.
			layout.setVisibility(View.INVISIBLE);
			label.setText("怎么操作");
		} else {
			drawable = fragment.getResources().getDrawable(R.drawable.icon_up_arrow);
			layout.setVisibility(View.VISIBLE);
			label.setText("怎么操作");
		}
		// setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
		// arrow would have zero size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		label.setCompoundDrawables(null, null, drawable, null);
	}
}
