/*
 * Web page screen whose title and URL come from its arguments. It also answers two calls from the
 * page's JavaScript: sharing through the app's share service, and opening a URL in a new
 * WebFragment. It shares errorShown with ReloadClickListener: a load error sets the flag and shows
 * a reload view, and the reload tap clears it. Lifecycle order matters. onCreateImpl reads url
 * before onCreateViewImpl builds the web view and loads it. setUrl calls the web view directly, so
 * it needs that view to exist already.
 */
package com.cyvorio.wb.student.modules.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseWebFragment;
import com.solsabex.framework.app.widget.JensWebView;
import com.cyvorio.base.service.share.ShareContent;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.widgets.EmptyStateView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends BaseWebFragment {
	public String url;
	private String title;
	JensWebView webView;
	private ShareService shareService;
	/**
	 * Set on a load error and cleared only by the reload tap; while it is true, finished loads
	 * leave the error view in place.
	 */
	boolean errorShown;

	@Override
	public final void onReceivedError(int errorCode, String errOr, String failingUrl) {
		super.onReceivedError(errorCode, errOr, failingUrl);
		errorShown = true;
		EmptyStateView emptyView = (EmptyStateView) getEmptyView();
		// The action's listener reloads and resets errorShown, which lets onPageLoadFinished call
		// showContent after the retry.
		emptyView.showWithAction("点击重新加载", new ReloadClickListener(this));
	}

	/**
	 * A load that ends without an error (e.g. after the reload tap) hides the reload view again.
	 */
	@Override
	public final void onPageLoadFinished() {
		super.onPageLoadFinished();
		if (!errorShown) {
			showContent();
		}
	}

	@Override
	public final void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		// getArguments must be non-null here; an absent key yields a null title or url.
		title = getArguments().getString("title");
		url = getArguments().getString("url");
		// Looked up by this custom service name on the activity and cast, so the activity must
		// provide a ShareService under it.
		shareService = (ShareService) getActivity().getSystemService("service_share");
		// The same empty-title test decides the title bar mode in onViewCreatedImpl: mode 1
		// without a title, mode 0 with one.
		if (TextUtils.isEmpty(title)) {
			setTitleEnabled(false);
		} else {
			setTitleEnabled(true);
		}
	}

	@Override
	public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		if (TextUtils.isEmpty(title)) {
			setTitleBarMode(1);
		} else {
			setTitleBarMode(0);
			((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setTitle(title);
		}
	}

	@Override
	public final boolean handleJsCall(String function, Hashtable param) {
		// A new handler per call only carries this fragment to the share callback; nothing is kept
		// between calls.
		ShareHandler handler = new ShareHandler(this);
		boolean handled = false;
		// Returns true for doShare and openNewWindow whatever happens inside them; every other
		// name is left to the base class.
		if ("doShare".equals(function)) {
			// 分享
			String platform = (String) param.get("platform");
			String data = (String) param.get("data");
			String jsCallBack = (String) param.get("jsCallBack");
			JSONObject object;
			try {
				object = new JSONObject(data);
				ShareContent shareContent = new ShareContent();
				// optString gives "" for any key missing from the JSON, so absent fields become
				// empty strings rather than nulls.
				shareContent.text = object.optString("text");
				shareContent.url = object.optString("url");
				shareContent.description = object.optString("description");
				shareContent.imageUrl = object.optString("imageUrl");
				shareContent.title = object.optString("title");
				shareContent.titleUrl = object.optString("titleUrl");
				shareContent.site = object.optString("site");
				shareContent.siteUrl = object.optString("siteUrl");
				ShareCallback shareCallback = new ShareCallback(handler, jsCallBack);
				// A platform other than these four names starts no share, so the JavaScript
				// callback is never called.
				if ("QQ".equals(platform)) {
					handler.fragment.shareService.shareToQQ(handler.fragment.getActivity(), shareContent, shareCallback);
				} else if ("QQZone".equals(platform)) {
					handler.fragment.shareService.shareToQZone(handler.fragment.getActivity(), shareContent, shareCallback);
				} else if ("WX".equals(platform)) {
					handler.fragment.shareService.shareToWechat(handler.fragment.getActivity(), shareContent, shareCallback);
				} else if ("WXCircle".equals(platform)) {
					handler.fragment.shareService.shareToWechatMoments(handler.fragment.getActivity(), shareContent, shareCallback);
				}

			} catch (JSONException e) {
				// Malformed data only logs the stack trace; the call still counts as handled and
				// no callback runs.
				e.printStackTrace();
			}
			handled = true;
		} else if ("openNewWindow".equals(function)) {
			String url;
			try {
				// The page sends the URL percent-encoded; for example "a%20b+c" decodes to "a b
				// c", because URLDecoder also turns "+" into a space.
				url = URLDecoder.decode((String) param.get("url"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				url = null;
			}
			String title = (String) param.get("title");
			Bundle args = new Bundle();
			args.putString("title", title);
			args.putString("url", url);
			// The new fragment reads the same "title" and "url" keys in its own onCreateImpl.
			WebFragment fragment = (WebFragment) Fragment.instantiate(handler.fragment.getActivity(), WebFragment.class.getName(), args);
			handler.fragment.showFragment(fragment);
			handled = true;
		} else {
			// Any other function name is passed to the base class, which decides whether it was
			// handled.
			handled = super.handleJsCall(function, param);
		}
		return handled;
	}

	@Override
	public final View onCreateViewImpl(Bundle savedInstanceState) {
		super.onCreateViewImpl(savedInstanceState);
		webView = new JensWebView(getActivity());
		// The view is registered with the base class before loading, so the base class can handle
		// the page's callbacks.
		setWebView(webView);
		// onCreateImpl has already read url; a null or empty one leaves the view blank until
		// setUrl is called.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
		return webView;
	}

	@Override
	public final void onResumeImpl() {
		super.onResumeImpl();
	}

	@Override
	public final void onPauseImpl() {
	}

	public final void setUrl(String url) {
		// Empty values are ignored and keep the current page; otherwise the field is updated and
		// the page loads at once.
		if (!TextUtils.isEmpty(url)) {
			this.url = url;
			webView.loadUrl(this.url);
		}
	}

	@Override
	public final void onDestroyImpl() {
		super.onDestroyImpl();
		// The view is null if onCreateViewImpl never ran.
		if (webView != null) {
			webView.destroy();
		}
	}
}
