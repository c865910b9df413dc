/*
 * Intercepts the context-menu paste so the clipboard text goes through SmileUtils.getSmiledText
 * before it replaces the selection. Every other menu item, and a paste with an empty clipboard,
 * falls through to EditText's own handling.
 */
package com.cyvorio.wb.student.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyvorio.wb.student.modules.message.utils.SmileUtils;

/**
 * The chat input: pasted text shows its emoji codes ([ee_1] ...) as their icons, as typed ones do.
 */
public class PasteEditText extends EditText {
    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipData clip = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                // Start and end come reversed when the selection was dragged backwards, and are -1
                // when there is no cursor, hence the min/max and the clamp to 0.
                int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                getText().replace(start, end, SmileUtils.getSmiledText(getContext(), text));
                // Returning true marks the paste as handled, so the stock paste does not insert
                // the text a second time.
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
