/*
 * Any click creates a WhatIsClassGroupFragment by class name, with no arguments, and shows it
 * through the class list fragment's showFragment, opening the class-group explanation screen.
 */
package com.cyvorio.wb.student.modules.profile;

import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.modules.homework.WhatIsClassGroupFragment;

final class ClassGroupHelpClickListener implements View.OnClickListener {
    final ClassListFragment fragment;

    ClassGroupHelpClickListener(ClassListFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onClick(View v) {
        WhatIsClassGroupFragment frag = (WhatIsClassGroupFragment) Fragment.instantiate(
                fragment.getActivity(), WhatIsClassGroupFragment.class.getName());
        fragment.showFragment(frag);
    }
}
