/*
 * Two-step forgot-password screen hosted as child fragments: step 0 checks the phone number and
 * captcha, and step 1 enters the new password. Next and previous buttons drive the shared step
 * field, and showStep swaps the child fragment and relabels the title and buttons. The step
 * fragments hand back the verify key, phone and password through the setters. When step 1 submits,
 * loadData leads to onProcess posting the new password with the verify key. onGet then logs in
 * with the new credentials through ForgetPasswordCallback, and onFail shows a mapped error toast.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.network.RequestManager;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.login.service.LoginListener;
import com.cyvorio.wb.student.modules.login.service.LoginService;
import com.cyvorio.wb.student.modules.login.forget.ForgetPasswordModifyFragment;
import com.cyvorio.wb.student.modules.login.forget.ForgetPasswordValidateFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordFragment extends BaseUIFragment implements View.OnClickListener {
	private Button nextButton;
	private Button previousButton;
	private TextView constantNameText;
	private TextView phoneNumText;

	private Fragment[] stepFragments;
	/**
	 * Current step, 0 or 1; it is read by onClick and set outside this class on going forward.
	 */
	int step;

	private String verifyKey;
	private String phone;
	private String password;

	/**
	 * 显示指定步骤
	 */
	void showStep(int stepNum) {
		// Values above 1 are clamped to the last step, so the array index cannot exceed 1.
		if (stepNum > 1) {
			stepNum = 1;
		}

		// 调整标题
		((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightText(stepNum + 1 + " / 2");
		// commitAllowingStateLoss lets the swap go through even after the fragment state has been
		// saved.
		getChildFragmentManager().beginTransaction().setTransition(
				FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.content_layout, stepFragments[stepNum])
				.commitAllowingStateLoss();
		// 调整布局
		if (stepNum == 0) {
			constantNameText.setText("输入注册语法盒子时的手机号");
			phoneNumText.setText("");
			previousButton.setText("返   回");
			nextButton.setClickable(true);

			nextButton.setBackgroundResource(R.drawable.registe_navg_btn_bg);
			nextButton.setText("下一步");
		} else if (stepNum == 1) {
			constantNameText.setText("手机账号");
			// Needs phone to hold at least 11 characters; for example, "12345678901" is shown as
			// "123-4567-8901".
			phoneNumText.setText(phone.substring(0, 3) + "-"
					+ phone.substring(3, 7) + "-" + phone.substring(7, 11));
			previousButton.setText("上一步");
			nextButton.setText("完   成");
		}
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		View v = View.inflate(getActivity(),
				R.layout.layout_forget_password, null);
		return v;
	}

	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		super.onViewCreatedImpl(contentView, savedInstanceState);
		((FragmentWidgets) getUIFragmentHelper()).getTitleBar().reset();
		getTitleBar().setTitle("忘记密码");
		((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightText("1 / 2");
		constantNameText = (TextView) contentView
				.findViewById(R.id.forgot_passwd_constant_name);
		constantNameText.setText("输入注册语法盒子时的手机号");
		phoneNumText = (TextView) contentView
				.findViewById(R.id.forgot_passwd_phone_num);
		previousButton = (Button) contentView.findViewById(R.id.previous_btn);
		previousButton.setOnClickListener(this);
		nextButton = (Button) contentView.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);

		// Both step fragments are created once here and reused, so input kept in them survives
		// going back and forth.
		Fragment fragmentA = Fragment.instantiate(getActivity(),
				ForgetPasswordValidateFragment.class.getName());
		Fragment fragmentB = Fragment.instantiate(getActivity(),
				ForgetPasswordModifyFragment.class.getName());
		stepFragments = new Fragment[] { fragmentA, fragmentB };
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Only the first step is attached at start.
		ft.replace(R.id.content_layout, fragmentA).commit();
	}

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(true);
	}

	@Override
	public void onClick(View v) {
		if (v == this.nextButton) {
			if (step == 0) {
				ForgetPasswordValidateFragment fragment = (ForgetPasswordValidateFragment) stepFragments[0];
				// The captcha check finishes asynchronously through the step listener, which
				// decides whether to go on.
				fragment.verifyCaptcha(new ForgetPasswordStepListener(this));
			} else if (step == 1) {
				ForgetPasswordModifyFragment fragment = (ForgetPasswordModifyFragment) stepFragments[1];
				// The new password is posted only when the step fragment accepts its input.
				if (fragment.submitNewPassword()) {
					loadData(0, 0);
				}
			}

		} else if (v == this.previousButton) {
			if (step == 0) {
				// Back on the first step leaves the whole screen.
				finish();
			} else if (step == 1) {
				step--;
				showStep(step);
			}
			DensityUtils.hideSoftInput(getActivity());
		}
	}

	@Override
	public DataResult onProcess(int action, int type, Object... pData) {
		DataResult dataResult = null;

		// The verify key from step 0 is placed in the URL as the token, and the body carries the
		// phone and new password as JSON.
		String modifyUrl = StudentUrls.getModifyPasswordUrlWithToken(verifyKey);
		JSONObject param = new JSONObject();
		try {
			param.put("mobile", phone);
			param.put("password", password);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		NetRequester requester = new NetRequester();
		// Returns whatever the requester yields, and that result is passed on to onGet or onFail.
		dataResult = requester.post(modifyUrl, param.toString(), new DataResult());

		return dataResult;
	}

	@Override
	public void onPreAction(int action, int type) {
		getLoadingView().showLoading("正在修改密码");
	}

	@Override
	public void onGet(int action, int type, DataResult result) {
		super.onGet(action, type, result);
		DensityUtils.hideSoftInput(getActivity());
		LoginService loginService = (LoginService) getActivity()
				.getSystemService("com.knownbox.wb.teacher_login_service");
		// After the change succeeds, logs in with the same phone and new password, and the result
		// goes to callback.
		loginService.login(phone, password, callback);
	}

	@Override
	public void onFail(int action, int type, DataResult result) {
		super.onFail(action, type, result);
		// Maps the error code to a message, falling back to "修改密码失败" when there is no result.
		String errorMsg = RequestManager.getInstance().request(result == null ? null : result.getErrorCode(), "修改密码失败");
		Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Supplies the token and phone later read by showStep and onProcess, so it must run before
	 * step 1 is shown.
	 */
	public void setVerifyData(String verifyKey, String phone) {
		this.verifyKey = verifyKey;
		this.phone = phone;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Created at construction, so it is ready before any login call in onGet.
	 */
	private LoginListener callback = new ForgetPasswordCallback(this);
}
