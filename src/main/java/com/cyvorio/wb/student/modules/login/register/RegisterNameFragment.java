/*
 * Screen for the name step of registration, with a name field and two gender options. The
 * controller must be set with setListener before the view is created, because onViewCreatedImpl
 * writes the default gender to it. After that, NameWatcher and the two click listeners push every
 * change to the same controller.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.login.RegisterFieldListener;

public class RegisterNameFragment extends BaseUIFragment {
    TextView maleView;
    TextView femaleView;
    private EditText nameEdit;
    RegisterFieldListener controller;

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setAnimationType(1);
        setSlideable(false);
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        nameEdit = (EditText) view.findViewById(R.id.registe_name_edit);
        nameEdit.requestFocus();
        maleView = (TextView) view.findViewById(R.id.sex_male);
        femaleView = (TextView) view.findViewById(R.id.sex_female);
        // Male is preselected and gender "2" is recorded, so the controller has a gender even if
        // the user never taps an option.
        maleView.setSelected(true);
        femaleView.setSelected(false);
        controller.setGender("2");
        // Listeners are attached after the defaults are set, so setting up the view sends no name
        // change.
        nameEdit.addTextChangedListener(new NameWatcher(this));
        maleView.setOnClickListener(new MaleClickListener(this));
        femaleView.setOnClickListener(new FemaleClickListener(this));
    }

    @Override
    public final View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_register_name, null);
    }

    public final void setListener(RegisterFieldListener controller) {
        this.controller = controller;
    }

}
