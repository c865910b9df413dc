/*
 * Lists the members of one class, which arrive already loaded as a Parcelable list under the
 * "mStudentItems" argument. onCreateImpl reads the list, onCreateViewImpl inflates the layout, and
 * onViewCreatedImpl binds the list to a ClassmateListAdapter and sets the item click handler. No
 * network or database access happens here.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.profile.adapter.ClassmateListAdapter;

import java.util.ArrayList;

public class ClassStudentListFragment extends BaseUIFragment {

    private ClassmateListAdapter classmatesAdapter;//班级成员的适配器
    /**
     * A raw ArrayList taken straight from the arguments, so the element type is only what the
     * caller put in.
     */
    private ArrayList students;//班级成员的集合
    private ListView classmatesListView;//班级成员的列表

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);

        // getArguments() must be set before the fragment is created, or this line throws a
        // NullPointerException.
        students = getArguments().getParcelableArrayList("mStudentItems");
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setTitle("班群成员");

        return View.inflate(getActivity(), R.layout.layout_class_classmates_list, null);
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        classmatesListView = (ListView) view.findViewById(R.id.classmates_list);

        classmatesAdapter = new ClassmateListAdapter(getActivity());
        // students was read in onCreateImpl, which runs before this callback, so it is already set
        // here.
        classmatesAdapter.setItems(students);

        classmatesListView.setAdapter(classmatesAdapter);

        classmatesListView.setOnItemClickListener(new ClassStudentClickListener(this));

    }

}
