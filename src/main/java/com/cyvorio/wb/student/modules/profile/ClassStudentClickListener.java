/*
 * Item click listener for the class student list whose handler is empty, so tapping a student has
 * no effect.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;
import android.widget.AdapterView;

final class ClassStudentClickListener implements AdapterView.OnItemClickListener {
    final ClassStudentListFragment fragment;

    ClassStudentClickListener(ClassStudentListFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
