/*
 * Routes taps on the about screen's rows to an action chosen by the tapped view's id. The
 * new-feature and contributors rows each open a WebFragment built from a bundle holding "title"
 * and "url". The feedback row opens FaqFragment. The version row shows a loading message and then
 * asks AboutFragment to check the version. Any other id is ignored.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common.WebFragment;

final class AboutClickListener implements View.OnClickListener {
    final AboutFragment aboutFragment;

    AboutClickListener(AboutFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        // Dispatch uses the view id alone, so one instance serves whichever of these rows it is
        // attached to.
        switch (view.getId()) {
            case R.id.about_new_feature:
                Bundle featureArgs = new Bundle();
                featureArgs.putString("title", "新特性");
                featureArgs.putString("url", StudentUrls.getNewFeatureUrl());
                WebFragment featureFragment = (WebFragment) Fragment.instantiate(aboutFragment.getActivity(),
                        WebFragment.class.getName(), featureArgs);
                aboutFragment.showFragment(featureFragment);
                break;
            case R.id.about_check_version:
                // The loading message is shown before checkVersion(true) is called, so it is
                // already visible while the check runs.
                aboutFragment.getLoadingView().showLoading("正在检查更新，请稍候...");
                aboutFragment.checkVersion(true);
                break;
            case R.id.about_feedback:
                FaqFragment faqFragment = (FaqFragment) Fragment.instantiate(aboutFragment.getActivity(), FaqFragment.class.getName());
                aboutFragment.showFragment(faqFragment);
                break;
            case R.id.about_contributors:
                Bundle args = new Bundle();
                args.putString("title", "产品贡献者");
                // The page address is the base URL with "contributor.aspx" appended directly, so
                // the base URL must end with a path separator.
                args.putString("url", StudentUrls.getBaseUrl() + "contributor.aspx");
                WebFragment contributorsFragment = (WebFragment) Fragment.instantiate(aboutFragment.getActivity(),
                        WebFragment.class.getName(), args);
                aboutFragment.showFragment(contributorsFragment);
                break;
            default:
                break;
        }
    }

}
