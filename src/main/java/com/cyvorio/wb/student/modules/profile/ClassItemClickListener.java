/*
 * Opens the detail screen for a tapped class: the ClassItem at that adapter position supplies its
 * classId, which is packed into a Bundle and given to a new ClassDetailFragment.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.database.entity.ClassItem;

final class ClassItemClickListener implements AdapterView.OnItemClickListener {
    final ClassListFragment fragment;

    ClassItemClickListener(ClassListFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String classId = ((ClassItem) fragment.classAdapter.getItem(position)).classId;
        Bundle args = new Bundle();
        // The id is stored under the key "classId"; a String is Serializable, so putSerializable
        // accepts it.
        args.putSerializable("classId", classId);
        BaseSubFragment frag = (BaseSubFragment) Fragment.instantiate(
                fragment.getActivity(), ClassDetailFragment.class.getName(), args);
        fragment.showFragment(frag);
    }
}
