/*
 * Shows a short toast with the given text in the given context.
 */
package com.solsabex.framework.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
