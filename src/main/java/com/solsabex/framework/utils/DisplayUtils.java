/*
 * Static helpers that read display metrics from BaseApp's context or a given one, and hide the
 * soft keyboard of an activity's focused view.
 */
package com.solsabex.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, dp to pixel conversion and the soft keyboard.
 */
public class DisplayUtils {

	public static int dip2px(float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
		// example, 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dp * BaseApp.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
