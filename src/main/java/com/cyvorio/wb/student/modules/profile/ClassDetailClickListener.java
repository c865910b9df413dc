/*
 * Routes clicks on the class detail screen by view id: back finishes the fragment, the
 * student-list control opens the full student list and the quit button opens the quit dialog.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.cyvorio.student.grammar.R;

final class ClassDetailClickListener implements View.OnClickListener {
    final ClassDetailFragment fragment;

    ClassDetailClickListener(ClassDetailFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.class_info_back_list:
                fragment.finish();
                break;
            case R.id.class_student_list_more:
                fragment.showStudentList();
                break;
            case R.id.class_quit_btn:
                fragment.showQuitDialog();
                break;
        }
    }
}
