/*
 * Account-security screen that inflates layout_safe and shows the current account's mobile number
 * in the phone row. Tapping the change-password row opens ModifyPwdFragment through
 * SafeModifyPwdClickListener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.AccountHelper;

public class SafeFragment extends BaseUIFragment {

    private View.OnClickListener clickListener = new SafeModifyPwdClickListener(this);

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("账号安全");
        View view = View.inflate(getActivity(), R.layout.layout_safe, null);
        view.findViewById(R.id.s_modifyPs0Id).setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.s_phonelId)).setHint(AccountHelper.getCurrentAccount().mobile);
        return view;
    }

}
