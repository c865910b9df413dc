/*
 * Entry screen with quick-login and quick-register buttons, both handled by one
 * IntroduceClickListener. It cannot be swiped away, and the back key closes the whole activity
 * instead of popping this fragment.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;

public class IntroduceFragment extends BaseUIFragment {
	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(false);
		setAnimationType(1);
	}

	private View quickLoginButton;

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		View v = View.inflate(getActivity(), R.layout.layout_introduce, null);
		quickLoginButton = v.findViewById(R.id.quick_login_btn);
		quickLoginButton.setOnClickListener(clickListener);
		v.findViewById(R.id.quick_registe_btn).setOnClickListener(clickListener);
		return v;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the key-down of Back is consumed; other keys and the key-up return false, so they
		// pass on.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// 结束整个应用程序
			if (getActivity() != null) {
				getActivity().finish();
			}
			handled = true;
		}
		return handled;
	}

	/**
	 * Initialised along with the fragment, before onCreateViewImpl attaches it to the buttons.
	 */
	private View.OnClickListener clickListener = new IntroduceClickListener(this);
}
