/*
 * Caches the date and text views of a class-creation row between getView calls.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.widget.TextView;

public final class ClassCreateViewHolder {

    TextView timeText;
    TextView contentText;
    
}
