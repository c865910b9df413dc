/*
 * Login screen with a phone field and a password field. LoginTextWatcher calls updateLoginButton
 * on edits, so the button is enabled only while input looks complete. login then re-checks the
 * trimmed input and network state before calling the login service, whose result goes to
 * LoginResultCallback. Touch, slide and destroy handlers hide the soft keyboard.
 * ScrollVisibilityListener reacts to layout resizes using the visible height measured at view
 * creation.
 */
package com.cyvorio.wb.student.modules.login;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.NetworkProvider;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.login.service.LoginListener;
import com.cyvorio.wb.student.modules.login.service.LoginService;
import com.cyvorio.wb.student.widgets.CleanableEditText;
import com.cyvorio.wb.student.widgets.ResizeLayout;

public class LoginFragment extends BaseUIFragment {
	LoginService loginService;
	// 快速登录按钮
	View loginButton;
	// 忘记密码
	private View forgetPasswordText;
	// 快速注册按钮
	View registerText;
	// 电话号码输入框
	CleanableEditText phoneInput;
	// 密码输入框
	CleanableEditText passwordInput;
	// 是否处理KEY
	private boolean keyHandlingEnabled = false;
	// 点击事件监听
	private View.OnClickListener clickListener = new LoginClickListener(this);

	private TextWatcher textWatcher = new LoginTextWatcher(this);

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setAnimationType(1);
		setSlideable(true);
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		View v = View.inflate(getActivity(), R.layout.layout_login, null);
		// A touch on the background goes to a listener that hides the keyboard.
		v.setOnTouchListener(new HideKeyboardTouchListener(this));

		phoneInput = (CleanableEditText) v.findViewById(R.id.et_login_phone_number);
		phoneInput.setLeftIcon(R.drawable.icon_phone);
        phoneInput.getEditText().setHintTextColor(0xffc8c8c8);
        phoneInput.getEditText().setTextColor(0xff696969);
		// Matches the 11-digit check in updateLoginButton.
		phoneInput.setMaxLength(11);
		phoneInput.setHint(getString(R.string.login_hint_phone_number));

		phoneInput.setInputType(195);
		// Only digits can be typed, so the dash stripping in updateLoginButton and login only
		// matters for text entered some other way.
		phoneInput.setDigits("1234567890");
		phoneInput.setTextWatcher(textWatcher);


		passwordInput = (CleanableEditText) v.findViewById(R.id.et_login_password);
		passwordInput.setLeftIcon(R.drawable.icon_password);
        passwordInput.getEditText().setHintTextColor(0xffc8c8c8);
        passwordInput.getEditText().setTextColor(0xff696969);
		passwordInput.setHint(getString(R.string.login_hint_password));
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setTextWatcher(textWatcher);
		loginButton = v.findViewById(R.id.login_btn);
		forgetPasswordText = v.findViewById(R.id.forget_password_txt);
		registerText = v.findViewById(R.id.registe_txt);
		loginButton.setOnClickListener(clickListener);
		forgetPasswordText.setOnClickListener(clickListener);
		registerText.setOnClickListener(clickListener);

		ResizeLayout rl = (ResizeLayout) v.findViewById(R.id.layout_login_resize);
		View decorView = getActivity().getWindow().getDecorView();
		// 获取屏幕的高度
		Rect rect = new Rect();
		decorView.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		int screenHeight = DensityUtils.getScreenHeight(getActivity());
		// Usable height below the status bar, taken from the top of the visible frame; for
		// example, a 1920 px screen with a 50 px top gives 1870. The resize listener compares
		// layout sizes against it.
		int h = screenHeight - statusBarHeight;
		rl.setOnResizeListener(new ScrollVisibilityListener(this, h));

		// Run once so the button starts disabled while both fields are empty.
		updateLoginButton();
		loginService = (LoginService) getActivity().getSystemService("com.knownbox.wb.teacher_login_service");
		return v;
	}

	@Override
	public void onPanelSlide(View v, float transitionPosition) {
		super.onPanelSlide(v, transitionPosition);
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both fields are cleared of the keyboard because either one may hold focus while the
		// panel slides.
		inputManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		DensityUtils.hideSoftInput(getActivity());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyHandlingEnabled) {
			// When enabled, the key goes to the base class handling.
			return super.onKeyDown(keyCode, event);
		} else {
			return false;
		}

	}

	void updateLoginButton() {
		// Dashes are removed before counting, so "123-4567-8901" counts as 11 digits.
		String phoneNumber = phoneInput.getText().toString().replace("-", "");
		String password = passwordInput.getText().toString();


		// Any non-empty password is enough here; stricter checks are left to the server.
		if(phoneNumber.length() >= 11 && password.length() > 0) {
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}

	// 校验输入后发起登录
	void login() {
		// Unlike updateLoginButton, the input is trimmed here, so a field of only spaces is
		// rejected with a toast.
		String phoneNumber = phoneInput.getText().toString().trim().replace("-", "");
		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
			loginService.login(phoneNumber, password, loginCallback);
			DensityUtils.hideSoftInput(getActivity());
		} else {
			Toast.makeText(getActivity(), "当前网络无连接", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Package-visible so the helper classes in this package can reach the same callback.
	 */
	LoginListener loginCallback = new LoginResultCallback(this);
}
