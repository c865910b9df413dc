/*
 * Caches the three text views of one class row so that ClassListAdapter can refill recycled rows
 * without looking the views up again.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.widget.TextView;

final class ClassListViewHolder {
    TextView className;
    TextView teacherName;
    TextView classCode;
    final ClassListAdapter adapter;

    ClassListViewHolder(ClassListAdapter classListAdapter) {
        adapter = classListAdapter;
    }
}
