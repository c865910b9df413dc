/*
 * Splash screen that starts a SplashLoadTask each time its view is created and swallows every key,
 * so the user cannot leave it with Back. The task gets this fragment, and through it the listener
 * set by setListener.
 */
package com.cyvorio.wb.student.modules.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;

public class SplashFragment extends BaseUIFragment {
	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);

		setSlideable(false);
		setAnimationType(1);
	}

	/**
	 * Package-visible so SplashLoadTask can report back through it.
	 */
	SplashCallback listener;
	private SplashLoadTask splashTask;

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		View v = View.inflate(getActivity(), R.layout.layout_splash, null);
		return v;
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle bundle) {
		super.onViewCreatedImpl(view, bundle);

        // Cancels a task left from an earlier view before starting a new one, so at most one runs.
        if (splashTask != null)
            splashTask.cancel(true);
        splashTask = new SplashLoadTask(this);
        splashTask.execute(new Void[0]);
	}

	public void setListener(SplashCallback splashCallback) {
		listener = splashCallback;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key press is consumed.
		return true;
	}
}
