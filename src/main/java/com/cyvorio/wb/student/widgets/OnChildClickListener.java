/*
 * Receives the TextView tapped in a MultiTextView.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

/**
 * Told of a tapped item of a MultiTextView.
 */
public interface OnChildClickListener {
    void onChildClick(View view);
}
