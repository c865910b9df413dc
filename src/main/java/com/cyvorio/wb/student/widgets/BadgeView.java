/*
 * Shows a small count badge as a TextView. The constructor styles it with bold white 11sp text,
 * centred on a red rounded-rectangle background. setText hides the badge whenever hideWhenZero is
 * set and the text is null or exactly "0", and shows it otherwise.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    private boolean hideWhenZero = true;

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 16842884);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            // Without FrameLayout params already set, the badge gets wrap-content size and a fixed
            // gravity.
            setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 53));
        }
        setTextColor(-1);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        setPadding(dpToPx(5.0f), dpToPx(1.0f), dpToPx(5.0f), dpToPx(1.0f));
        int badgeColor = Color.parseColor("#d3321b");
        int radius = dpToPx(9.0f);
        // The eight values are x/y radius pairs for the four corners, all 9dp. The null inner
        // shapes make the rectangle solid.
        float[] radii = new float[]{(float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius};
        RoundRectShape roundRect = new RoundRectShape(radii, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable(roundRect);
        bgDrawable.getPaint().setColor(badgeColor);
        setBackgroundDrawable(bgDrawable);
        setGravity(Gravity.CENTER);
        // The TextView constructor can call setText before field initializers run, while the flag
        // is still false. Setting the flag again and reapplying the text gives the correct
        // visibility.
        this.hideWhenZero = true;
        setText(getText());
        // A new badge starts at "0", so it stays GONE until nonzero text is set.
        setText("0");
    }

    private int dpToPx(float dp) {
        // Converts dp to pixels with rounding. For example, at density 2.0, 9dp becomes 18.5 and
        // is cut to 18.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The check is against the exact text "0". Text such as "00" or " 0" stays visible.
        if (!this.hideWhenZero || (text != null && !text.toString().equalsIgnoreCase("0"))) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        super.setText(text, type);
    }
}
