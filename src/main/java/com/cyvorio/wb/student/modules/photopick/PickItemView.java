/*
 * Pairs a view with a public text field.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;

public final class PickItemView {
    public String text = "";
    View view;

    public PickItemView(View v) {
        view = v;
    }

}
