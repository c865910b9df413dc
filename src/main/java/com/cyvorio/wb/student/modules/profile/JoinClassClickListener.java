/*
 * Any click creates a new JoinClassFragment by class name, with no arguments, and shows it through
 * the class list fragment's showFragment.
 */
package com.cyvorio.wb.student.modules.profile;

import android.support.v4.app.Fragment;
import android.view.View;

final class JoinClassClickListener implements View.OnClickListener {
    final ClassListFragment fragment;

    JoinClassClickListener(ClassListFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onClick(View v) {
        JoinClassFragment frag = (JoinClassFragment) Fragment.instantiate(
                fragment.getActivity(), JoinClassFragment.class.getName());
        fragment.showFragment(frag);
    }
}
