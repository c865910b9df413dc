/*
 * Confirms joining a class. A tap asks the fragment to load with arguments 2 and 2, plus the class
 * code that JoinClassTextWatcher last stored on the fragment.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

final class JoinClassClickListener2 implements View.OnClickListener {
    private final JoinClassFragment fragment;

    JoinClassClickListener2(JoinClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.loadData(2, 2, this.fragment.classCode);
    }
}
