/*
 * Reacts after each edit of the class-code field. A six-character code that Integer.parseInt
 * accepts is stored on the fragment and triggers a load with arguments 1 and 2. Any other length
 * disables the title bar buttons and hides the class info panel.
 */
package com.cyvorio.wb.student.modules.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;

final class JoinClassTextWatcher implements TextWatcher {
    private final JoinClassFragment fragment;

    JoinClassTextWatcher(JoinClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = this.fragment.classCodeEdit.getText();
        // Six characters is the only length that can trigger a load. Shorter, longer and empty
        // text all take the else branch.
        if (str.length() == 6) {
            try {
                // The parse result is discarded; the call only validates. A leading sign such as
                // "+12345" also passes, while letters reach the catch and show a toast asking for
                // six digits.
                Integer.parseInt(str);
                this.fragment.loadData(1, 2, this.fragment.classCode = str.toString());
            } catch (NumberFormatException e) {
                ToastUtils.showToast(this.fragment.getActivity(), "请输入6位数字");
            }
        } else {
            ((FragmentWidgets) this.fragment.getUIFragmentHelper()).getTitleBar().setButtonsEnabled(false);
            this.fragment.classInfoPanel.setVisibility(View.GONE);
        }
    }
}
