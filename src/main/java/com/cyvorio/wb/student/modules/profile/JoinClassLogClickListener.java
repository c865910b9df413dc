/*
 * Same navigation as a plain join click, opening a JoinClassFragment from the class list, but it
 * also logs the b_class_addclass_classlist event after the fragment is shown.
 */
package com.cyvorio.wb.student.modules.profile;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.modules.common2.EventTracker;

final class JoinClassLogClickListener implements View.OnClickListener {
    final ClassListFragment fragment;

    JoinClassLogClickListener(ClassListFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onClick(View v) {
        JoinClassFragment frag = (JoinClassFragment) Fragment.instantiate(
                fragment.getActivity(), JoinClassFragment.class.getName());
        fragment.showFragment(frag);
        EventTracker.trackEvent("b_class_addclass_classlist", null);
    }
}
