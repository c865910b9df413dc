/*
 * Renders each StudentItemInfo as a row with a head photo and the user name. Recycled rows are
 * reused through a ClassmateViewHolder kept in the row's tag, so views are looked up only when a
 * row is first inflated.
 */
package com.cyvorio.wb.student.modules.profile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.cyvorio.base.image.CircleDisplayer;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.StudentItemInfo;

public final class ClassmateListAdapter extends ItemListAdapter {
    public ClassmateListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ClassmateViewHolder viewHolder;
        // Only a fresh row is inflated and has its views looked up. A recycled row must carry a
        // ClassmateViewHolder in its tag, which holds for rows made here.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.layout_class_classmates_list_item, null);
            viewHolder = new ClassmateViewHolder(this);
            viewHolder.headPhoto = (ImageView) convertView.findViewById(R.id.classmate_headphoto);
            viewHolder.name = (TextView) convertView.findViewById(R.id.classmate_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClassmateViewHolder) convertView.getTag();
        }
        StudentItemInfo item = (StudentItemInfo) getItem(position);
        // For a null item the row is left as it was, so a recycled row keeps its previous photo
        // and name.
        if (item != null) {
            ImageLoader.getInstance();
            // Passes the photo URL, the target view, the default head drawable and a
            // CircleDisplayer to ImageLoader.display. The name is set separately, straight from
            // userName.
            ImageLoader.display(item.headPhoto, viewHolder.headPhoto, R.drawable.bt_default_head, new CircleDisplayer());
            viewHolder.name.setText(item.userName);
        }
        return convertView;
    }
}
