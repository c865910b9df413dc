/*
 * Builds a tag-style chooser from a string array. setTexts clears the layout and rebuilds it, so
 * each call replaces all the texts. Each TextView takes a third of its row and sends its click to
 * this view, which passes the tapped TextView to the listener. The listener reads the index from
 * its Integer tag.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;

/**
 * Texts laid out three to a row: each row is a LinearLayout of TextViews whose tag is the text's
 * index. A tap on a text goes to the item click listener.
 */
public class MultiTextView extends LinearLayout implements View.OnClickListener {
    private static final int PER_ROW = 3;
    private OnChildClickListener listener;

    public MultiTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTexts(String[] texts) {
        removeAllViews();
        int gap = DensityUtils.dip2px(4.0F);
        LinearLayout row = null;
        for (int i = 0; i < texts.length; i++) {
            // A row is started at 0, 3, 6 and so on, so row is never null when a text is added.
            // Seven texts give rows of 3, 3 and 1.
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                // The last row keeps the cell width of full rows.
                row.setWeightSum(PER_ROW);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView text = new TextView(getContext());
            text.setText(texts[i]);
            text.setTag(Integer.valueOf(i));
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xff6e6e6e);
            text.setPadding(gap, gap * 2, gap, gap * 2);
            text.setBackgroundResource(R.drawable.wrong_type_bg_normal);
            text.setOnClickListener(this);
            // Width 0 with weight 1 splits the row into equal cells by weight.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
            params.setMargins(gap, gap, gap, gap);
            row.addView(text, params);
        }
    }

    public void setItemClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onChildClick(view);
        }
    }
}
