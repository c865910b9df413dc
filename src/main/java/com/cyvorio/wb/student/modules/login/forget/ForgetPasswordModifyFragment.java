/*
 * Second step of password reset: reads the new password twice, checks it, and on success hands it
 * to the parent ForgetPasswordFragment. submitNewPassword returns true only after the parent has
 * the password, so the caller knows it may go on; otherwise a toast names the first failed check.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.solsabex.framework.network.NetworkProvider;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.login.ForgetPasswordFragment;

/**
 * 忘记密码—重置密码
 */

public class ForgetPasswordModifyFragment extends Fragment {

    private EditText passwordInput;
    private EditText passwordAgainInput;

    /**
     * Checks run in order and stop at the first failure: empty, pattern, mismatch, network. It
     * needs onViewCreated to have run, because the input fields are assigned there.
     */
    public final boolean submitNewPassword() {
        String password = passwordInput.getText().toString();
        String passwordAgain = passwordAgainInput.getText().toString();

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!password.matches("\\w{6,}")) {
            Toast.makeText(getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT).show();
        } else if (!password.equals(passwordAgain)) {
            Toast.makeText(getActivity(), "两次密码不一致", Toast.LENGTH_SHORT).show();
        } else if (!NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
            Toast.makeText(getActivity(), R.string.network_anomalies, Toast.LENGTH_SHORT).show();
        } else {
            ((ForgetPasswordFragment) getParentFragment()).setPassword(password);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_forget_password_modify, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordInput = (EditText) view.findViewById(R.id.password_txt);
        passwordAgainInput = (EditText) view.findViewById(R.id.password_again_txt);
    }
}
