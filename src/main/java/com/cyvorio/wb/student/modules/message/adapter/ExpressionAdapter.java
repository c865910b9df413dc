/*
 * Shows expression images, where each item is a drawable resource name that is resolved to a
 * resource id at bind time.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cyvorio.student.grammar.R;

import java.util.List;

public final class ExpressionAdapter extends ArrayAdapter<String> {
    public ExpressionAdapter(Context context, List<String> expressions) {
        super(context, 1, expressions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused as they are. Because no holder is cached, the image view is looked
            // up on every bind.
            convertView = View.inflate(getContext(), R.layout.row_expression,
                    null);
        }

        ImageView iv = ((ImageView) convertView
                .findViewById(R.id.iv_expression));

        String filename = getItem(position);

        // getIdentifier returns 0 when no drawable has that name, so item strings must be plain
        // drawable names without extensions.
        iv.setImageResource(getContext()
                .getResources()
                .getIdentifier(filename, "drawable",
                        getContext().getPackageName()));

        return convertView;
    }
}
