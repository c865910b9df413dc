/*
 * Catches taps on image links in the owner web view and opens them as previews.
 */
package com.cyvorio.wb.student.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A tapped image link opens the image preview of the owner fragment; other links load as usual.
 */
final class DispatcherWebViewClient extends WebViewClient {
	final DispatcherWebView owner;

	DispatcherWebViewClient(DispatcherWebView owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Lowercasing and cutting off the query let "a/B.PNG?w=1" match ".png". A null url becomes
		// "" and matches no extension.
		String path = url == null ? "" : url.toLowerCase().split("\\?")[0];
		if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".gif")) {
			DispatcherWebView.openImagePreview(owner, url);
			// true stops the web view from navigating. false, below, lets it load the url itself.
			return true;
		}
		return false;
	}
}
