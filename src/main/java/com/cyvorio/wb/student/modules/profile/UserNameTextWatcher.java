/*
 * Enables the name screen's title-bar buttons only while the edited name is non-empty and differs
 * from the account's name at the time the screen opened. Every text change re-runs this check.
 */
package com.cyvorio.wb.student.modules.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;

final class UserNameTextWatcher implements TextWatcher {
    final ModifyUserNameFragment fragment;
    final UserItem userInfo;

    UserNameTextWatcher(ModifyUserNameFragment fragment, UserItem userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String userName = fragment.nameEdit.getText();
        // For example, with a stored name "Sam", typing "Sam" or clearing the field disables
        // saving, while "Sami" enables it. The comparison is exact, so a change of case or a
        // trailing space counts as different.
        if (TextUtils.isEmpty(userName) || userName.equals(userInfo.userName)) {
            ((FragmentWidgets) fragment.getUIFragmentHelper()).getTitleBar().setButtonsEnabled(false);
        } else {
            ((FragmentWidgets) fragment.getUIFragmentHelper()).getTitleBar().setButtonsEnabled(true);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
