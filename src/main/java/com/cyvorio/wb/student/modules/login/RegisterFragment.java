/*
 * Two-step registration screen: step 0 collects the account and password, and step 1 collects the
 * user's details, each in a child fragment. The child fragments report their fields through
 * RegisterFieldsCallback into registerValues. onClick validates each step, and on the last step
 * starts loadData with the five values. onProcess posts them, and onGet stores the returned user
 * and notifies the login listeners. onFail shows a mapped error, and both outcomes, like each
 * button press, are sent to the event tracker.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.network.RequestManager;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.LoginResult;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.database.table.UserTable;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.login.service.LoginService;
import com.cyvorio.wb.student.modules.login.register.RegisterAccountFragment;
import com.cyvorio.wb.student.modules.login.register.RegisterNameFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseUIFragment implements View.OnClickListener {
	/**
	 * Slots in the order onProcess sends them: 0 mobile, 1 password, 2 user name, 3 sex, 4 key.
	 */
	String[] registerValues = new String[5];
	private String[] stepTitles = { "账号与密码", "用户信息" };
	private Button nextButton;
	private Button previousButton;
	private Fragment[] stepFragments;

	/**
	 * Given to both step fragments so their input is written back into registerValues.
	 */
	private RegisterFieldListener listener = new RegisterFieldsCallback(this);

	private int step;

	/**
	 * stepNum is used directly as an array index, so only 0 and 1 are valid.
	 */
	private void showStep(int stepNum) {
                // 显示所在步骤
                getTitleBar().setTitle(stepTitles[stepNum]);
                ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightText(stepNum+1 + " / 2");
		getChildFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(R.id.content_layout, stepFragments[stepNum]).commit();
		// 调整布局
		if (stepNum == 0) {
			previousButton.setText("返   回");
			nextButton.setClickable(true);
			nextButton.setBackgroundResource(R.drawable.registe_navg_btn_bg);
			nextButton.setText("下一步");
		} else if (stepNum == 1) {
			previousButton.setText("上一步");
			nextButton.setText("注   册");
		}
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		View v = View.inflate(getActivity(), R.layout.layout_register_main, null);
		return v;
	}

	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		super.onViewCreatedImpl(contentView, savedInstanceState);
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().reset();
        getTitleBar().setTitle("账号与密码");
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightText("1 / 2");

		previousButton = (Button) contentView.findViewById(R.id.previous_btn);
		previousButton.setOnClickListener(this);
		nextButton = (Button) contentView.findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);

		RegisterAccountFragment fragmentA = (RegisterAccountFragment) Fragment.instantiate(getActivity(),
				RegisterAccountFragment.class.getName());
		fragmentA.setListener(listener);
		RegisterNameFragment fragmentB = (RegisterNameFragment) Fragment.instantiate(getActivity(),
				RegisterNameFragment.class.getName());
		fragmentB.setListener(listener);

		stepFragments = new Fragment[] { fragmentA, fragmentB };

		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_layout, fragmentA).commit();
	}

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(false);
	}

	@Override
	public void onClick(View v) {
		if (v == this.nextButton) {
			if (step == 0) {
				// Only moves forward when the account step accepts its input.
				boolean canSubmit = ((RegisterAccountFragment) stepFragments[0]).validateInput();
				if (canSubmit) {
					step++;
					showStep(step);
				}
				// Tracked on every press, whether or not validation passed.
				EventTracker.trackEvent("b_signup1_next", null);
			} else if (step == 1) {
				// The user name in slot 2 is checked here; the other fields are sent as they are.
				boolean nameValid = checkUserName(registerValues[2]);
				if (nameValid) {
					// Passes all five slots in order; onProcess reads them by the same index and
					// calls toString on each.
					loadData(0, 2, registerValues[0], registerValues[1], registerValues[2], registerValues[3],
							registerValues[4]);
				}
				EventTracker.trackEvent("b_signup2_finish", null);
			}
		} else if (v == this.previousButton) {
			if (step == 0) {
				finish();
				EventTracker.trackEvent("b_signup1_back", null);
			} else if (step == 1) {
				step--;
				showStep(step);
				EventTracker.trackEvent("b_signup2_back", null);
			}
			DensityUtils.hideSoftInput(getActivity());
		}
	}

	@Override
	public DataResult onProcess(int action, int type, Object... pData) {
		DataResult dataResult = null;

		String reg = StudentUrls.getRegisterUrl();
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("mobile", pData[0].toString());
			json.put("password", pData[1].toString());
			json.put("user_name", pData[2].toString());
			json.put("sex", pData[3].toString());
			json.put("key", pData[4].toString());
			NetRequester requester = new NetRequester();
			dataResult = requester.post(reg, json.toString(), new LoginResult());
		} catch (JSONException e) {
			// If building the JSON fails, the request is skipped and null is returned.
			e.printStackTrace();
		}
		return dataResult;
	}

	@Override
	public void onPreAction(int action, int type) {
		getLoadingView().showLoading("正在注册，请稍候...");
	}

	@Override
	public void onGet(int action, int type, DataResult result) {
		super.onGet(action, type, result);

		Map<String, String> eventparams = new HashMap<String, String>();
		eventparams.put("result", "success");
		EventTracker.trackEvent("r_register", eventparams);

		DensityUtils.hideSoftInput(getActivity());
		// The cast relies on onProcess having parsed the response into a LoginResult.
		LoginResult response = (LoginResult) result;
		UserItem user = response.user;
		UserTable ut = (UserTable) DatabaseManager.getInstance().getTable(UserTable.class);
		// The new user is stored locally before the listeners are told, so they can read it when
		// notified.
		ut.insert(user);
		
		LoginService loginService = (LoginService) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
		// Registration counts as a login, so the logged-in listeners fire without a separate login
		// call.
		loginService.getListeners().notifyLoggedIn();
	}

	@Override
	public void onFail(int action, int type, DataResult result) {
		super.onFail(action, type, result);

		Map<String, String> eventparams = new HashMap<String, String>();
		eventparams.put("result", "fail");
		EventTracker.trackEvent("r_register", eventparams);

		// Maps the error code to a message, falling back to "注册失败" when there is no result.
		String errorMsg = RequestManager.getInstance().request(result == null ? null : result.getErrorCode(), "注册失败");
		Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
	}

	private boolean checkUserName(String userName) {
		boolean valid = true;
		// A null name or one shorter than 2 characters is rejected with a toast; "A" fails and
		// "Al" passes.
		if (userName == null) {
			Toast.makeText(getActivity(), R.string.error_name_null, Toast.LENGTH_SHORT).show();
			valid = false;
		} else if (userName.length() < 2) {
			Toast.makeText(getActivity(), R.string.error_name_short, Toast.LENGTH_SHORT).show();
			valid = false;
		}

		return valid;
	}
}
