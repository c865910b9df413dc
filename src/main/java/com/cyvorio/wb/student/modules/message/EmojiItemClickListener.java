/*
 * Handles taps in the emoji grid: a normal item appends its smiley text to the input box, and the
 * delete item removes the token just before the cursor. The smiley text is found by reflection,
 * reading the static String field of SmileUtils whose name equals the grid item, and getSmiledText
 * then renders it.
 */
package com.cyvorio.wb.student.modules.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.modules.message.adapter.ExpressionAdapter;
import com.cyvorio.wb.student.modules.message.utils.SmileUtils;

import java.lang.reflect.Field;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {

	EmojiItemClickListener(EMChatFragment emchatfragment, ExpressionAdapter expressionadapter) {
		fragment = emchatfragment;
		expressionAdapter = expressionadapter;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		String s = expressionAdapter.getItem(i);
		// A grid item with no matching SmileUtils field throws here and is caught, and the input
		// stays unchanged.
		try {
			// Taps are ignored while the keyboard-mode button is visible.
			if(fragment.keyboardModeBtn.getVisibility() != View.VISIBLE) {
				if(s != "delete_expression") {
					Class class1 = Class.forName("com.cyvorio.wb.student.modules.message.utils.SmileUtils");
					Field field = class1.getField(s);
					fragment.inputEdit.append(SmileUtils.getSmiledText(fragment.getActivity(), (String)field.get(null)));
				} else if(!TextUtils.isEmpty(fragment.inputEdit.getText())) {
					int j = fragment.inputEdit.getSelectionStart();
					if(j > 0) {
						String s1 = fragment.inputEdit.getText().toString().substring(0, j);
						// A bracketed token is removed whole. For example, with the text
						// "hi[smile]" and the cursor at 9, '[' is found at 2, and if "[smile]" is
						// a known key the range 2 to 9 is deleted; otherwise only one character is
						// removed.
						int k = s1.lastIndexOf("[");
						if(k != -1) {
							CharSequence charsequence = s1.substring(k, j);
							if(SmileUtils.containsKey(charsequence.toString()))
								fragment.inputEdit.getEditableText().delete(k, j);
							else
								fragment.inputEdit.getEditableText().delete(j - 1, j);
						} else {
							fragment.inputEdit.getEditableText().delete(j - 1, j);
						}
					}
				} 
			}
		} catch(Exception exception) {
		}
	}

	final EMChatFragment fragment;
	final ExpressionAdapter expressionAdapter;
}
