/*
 * Holds the thumbnail, video icon, length and size views of one grid cell so that getView need not
 * look them up again.
 */
package com.cyvorio.wb.student.modules.message;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder
{

    GridViewHolder(VideoGridAdapter videogridadapter)
    {
        owner = videogridadapter;
    }

    ImageView thumbnail;
    ImageView videoIcon;
    TextView lengthText;
    TextView sizeText;
    final VideoGridAdapter owner;
}
