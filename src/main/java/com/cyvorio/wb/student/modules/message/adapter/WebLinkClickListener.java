/*
 * Opens a notice's link in a WebFragment. The link is extended with source, app version and user
 * token query parameters, then shown through the notice adapter's fragment.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.wb.student.App;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.AccountHelper;

final class WebLinkClickListener implements View.OnClickListener {

	final NoticeItemAdapter owner;
	final String link;
	final String title;

	WebLinkClickListener(NoticeItemAdapter owner, String link,
			String title) {
		this.owner = owner;
		this.link = link;
		this.title = title;
	}

	@Override
	public final void onClick(View view) {
		// A notice without a link opens nothing.
		if (TextUtils.isEmpty(link)) {
			return;
		}
		StringBuffer url = new StringBuffer();
        url.append(this.link);

        // The source parameter starts the query when the link has none, and joins the existing
        // query otherwise. For example, page becomes page?source=androidStudent&version=V&token=U,
        // and page?a=1 becomes page?a=1&source=androidStudent&version=V&token=U.
        if (link.indexOf("?") != -1) {
            url.append("&source=androidStudent");
        }else{
            url.append("?source=androidStudent");
        }

        url.append("&version=").append(VersionUtils.getVersionName(App.getAppContext()));
        url.append("&token=").append(AccountHelper.getUserId());
        
		Bundle localBundle = new Bundle();
		// A notice without a title gets a fixed default title.
		localBundle.putString("title", TextUtils.isEmpty(this.title) ? "活动" : this.title);
		localBundle.putString("url", url.toString());
		BaseSubFragment localBaseSubFragment = (BaseSubFragment) Fragment
				.instantiate(this.owner.context3, WebFragment.class.getName(),
						localBundle);
		this.owner.fragment.showFragment(localBaseSubFragment);
	}
}
