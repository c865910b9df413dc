/*
 * Caches the views of one chat row so that a recycled row needs no repeated view lookups.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChatRowHolder {

    TextView timeText;
    ImageView avatar;
    TextView label;
    TextView content;
    View layout;
    View container;
    
}
