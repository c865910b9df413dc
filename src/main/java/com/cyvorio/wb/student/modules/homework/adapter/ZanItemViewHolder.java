/*
 * Holds the avatar, name and time views of one praise row so ZanListAdapter can reuse them.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ZanItemViewHolder {
    final ZanListAdapter adapter;
    ImageView headImage;
    TextView nameText;
    TextView timeText;

    ZanItemViewHolder(ZanListAdapter adapter1) {
        this.adapter = adapter1;
    }
}
