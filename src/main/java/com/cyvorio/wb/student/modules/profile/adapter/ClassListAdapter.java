/*
 * Renders each ClassItem as a row showing the class name, the teacher name and a labelled class
 * code. Recycled rows are reused through a ClassListViewHolder kept in the row's tag.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.ClassItem;

public final class ClassListAdapter extends ItemListAdapter {
    public ClassListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ClassListViewHolder viewHolder;
        // A new row is inflated and its three text views are looked up once. A recycled row gets
        // them back from its tag, so any convertView passed in must have been built by this
        // adapter.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.layout_classlist_item, null);
            viewHolder = new ClassListViewHolder(this);
            viewHolder.className = (TextView) convertView.findViewById(R.id.classlist_item_classname);
            viewHolder.teacherName = (TextView) convertView.findViewById(R.id.classlist_item_teachername);
            viewHolder.classCode = (TextView) convertView.findViewById(R.id.classlist_item_classcode);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClassListViewHolder) convertView.getTag();
        }
        ClassItem item = (ClassItem) getItem(position);
        // A null item leaves the row unchanged, so a recycled row keeps whatever it showed last.
        if (item != null) {
            viewHolder.className.setText(item.className);
            viewHolder.teacherName.setText(item.teacherName);
            // The code is shown after a fixed label and two spaces; e.g. code 123456 displays as
            // the label followed by "  123456".
            viewHolder.classCode.setText("班群号  " + item.classCode);
        }
        return convertView;
    }
}
