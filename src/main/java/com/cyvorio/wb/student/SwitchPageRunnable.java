/*
 * Performs a page switch requested through MainActivity.showPage. Each case builds a fresh
 * fragment with no animation, makes it the activity's main fragment and hides sub pages. Index 0
 * builds IntroduceFragment, 1 builds SplashFragment with a LoginCallback that later chooses intro
 * or main, and 4 builds MainFragment; any other index leaves the screen unchanged.
 */
package com.cyvorio.wb.student;

import com.solsabex.framework.app.FragmentNavigator;
import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.modules.login.IntroduceFragment;
import com.cyvorio.wb.student.modules.login.SplashFragment;
import com.cyvorio.wb.student.modules.main.MainFragment;

final class SwitchPageRunnable implements Runnable {
	final MainActivity activity;
	final int pageIndex;
	final boolean flag;

	SwitchPageRunnable(MainActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
		flag = true;
	}

	@Override
	public final void run() {
        switch (pageIndex) {
            case 0: {
				IntroduceFragment introduceFragment = BaseUIFragment.newFragment(activity, IntroduceFragment.class,
                        AnimType.ANIM_NONE);
                
				// The intro and main fragments are attached to the activity with no parent
				// sub-fragment before replacement, whereas the splash fragment is only given a
				// listener.
				introduceFragment.attach((FragmentNavigator) activity, (BaseSubFragment) null);
				
				activity.replaceMainFragment(introduceFragment);
				activity.hideSubPages();
                break;
            }
            case 1: {
				SplashFragment splashFragment = BaseUIFragment.newFragment(activity, SplashFragment.class,
                        AnimType.ANIM_NONE);
                splashFragment.setListener(new LoginCallback(activity));
				activity.replaceMainFragment(splashFragment);
				activity.hideSubPages();
                break;
            }
            case 4: {
				BaseSubFragment mainFragment = BaseUIFragment.newFragment(activity, MainFragment.class,
                        AnimType.ANIM_NONE);
				mainFragment.attach(activity, null);
				
				activity.replaceMainFragment(mainFragment);
				activity.hideSubPages();
                break;
            }
        }
	}
}
