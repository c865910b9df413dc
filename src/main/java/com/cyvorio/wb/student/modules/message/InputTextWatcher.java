/*
 * Swaps the more button and the send button as the input text changes: any text shows send and
 * hides more, and empty text does the reverse.
 */
package com.cyvorio.wb.student.modules.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {

	InputTextWatcher(EMChatFragment emchatfragment) {
		fragment = emchatfragment;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		// TextUtils.isEmpty treats null as empty too, so a null sequence shows the more button.
		if(!TextUtils.isEmpty(charsequence)) {
			fragment.moreBtn.setVisibility(View.GONE);
			fragment.sendBtn.setVisibility(View.VISIBLE);
		} else {
			fragment.moreBtn.setVisibility(View.VISIBLE);
			fragment.sendBtn.setVisibility(View.GONE);
		}
	}

	final EMChatFragment fragment;
}
