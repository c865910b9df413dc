/*
 * Splash result handler. A logged-in user gets a fresh MainFragment, attached to the activity with
 * no parent sub-fragment and made the main fragment with sub pages hidden. Otherwise page index 0,
 * the intro, is requested through showPage.
 */
package com.cyvorio.wb.student;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.modules.login.SplashCallback;
import com.cyvorio.wb.student.modules.main.MainFragment;

final class LoginCallback implements SplashCallback {
	final MainActivity activity;

	LoginCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoggedIn() {
		BaseSubFragment mainFragment = BaseUIFragment.newFragment(activity, MainFragment.class,
                AnimType.ANIM_NONE);
		mainFragment.attach(activity, null);
		activity.replaceMainFragment(mainFragment);
		activity.hideSubPages();
	}

	@Override
	public final void onNotLoggedIn() {
        activity.showPage(0);
	}
}
