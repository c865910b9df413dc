/*
 * Opens a new ModifyPwdFragment on top of SafeFragment when the attached view is tapped; the
 * tapped view is ignored, and each tap creates a fresh instance.
 */
package com.cyvorio.wb.student.modules.profile;

import android.support.v4.app.Fragment;
import android.view.View;

final class SafeModifyPwdClickListener implements View.OnClickListener {
    final SafeFragment safeFragment;

    SafeModifyPwdClickListener(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public final void onClick(View view) {
        final ModifyPwdFragment pwdFragment = (ModifyPwdFragment) Fragment.instantiate(this.safeFragment.getActivity(), ModifyPwdFragment.class.getName());
        this.safeFragment.showFragment(pwdFragment);
    }
}
