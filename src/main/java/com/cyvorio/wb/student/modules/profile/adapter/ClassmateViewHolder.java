/*
 * Caches the head photo and name views of one classmate row so that ClassmateListAdapter can
 * refill recycled rows directly.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ClassmateViewHolder {
    ImageView headPhoto;
    TextView name;
    final ClassmateListAdapter adapter;

    ClassmateViewHolder(ClassmateListAdapter classmateListAdapter) {
        adapter = classmateListAdapter;
    }
}
