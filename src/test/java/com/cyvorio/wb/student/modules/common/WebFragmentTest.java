package com.cyvorio.wb.student.modules.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebViewClient;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.modules.profile.AboutFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen as a user reaches it: profile tab, About, new features. */
public class WebFragmentTest extends AppTestCase {
    private WebFragment page;
    private ShadowWebView web;
    private WebViewClient client;

    private void open() throws Exception {
        login("13800000001", "123456");
        View main = top().getView();
        click(main, R.id.main_tab_profile);
        // The profile tab's layout is not there right after the tap, so it is awaited before being
        // clicked.
        waitFor("profile tab", () -> main.findViewById(R.id.about_feedback_layout) != null);
        click(main, R.id.about_feedback_layout);
        click(waitForPage(AboutFragment.class).getView(), R.id.about_new_feature);
        page = waitForPage(WebFragment.class);
        web = shadowOf(page.webView);
        client = web.getWebViewClient();
        assertTrue(web.getLastLoadedUrl().contains("studentnewfeature.aspx"));
    }

    /** The page calls the app as its links do. */
    private void call(String query) throws Exception {
        // A true return means the fragment handled the link itself instead of letting the WebView
        // navigate to it.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "hybird://method/" + query));
        waitFor("idle", () -> true);
    }

    @Test
    public void doShareReportsTheOutcomeToThePage() throws Exception {
        open();
        for (String p : new String[] {"QQ", "QQZone", "WX", "WXCircle"}) {
            call("doShare?platform=" + p + "&jsCallBack=cb" + p + "&data={\"title\":\"T\",\"url\":\"http://x.example/r\"}");
            // The outcome is returned by loading javascript:, calling the function named by
            // jsCallBack with 'success'.
            assertEquals("javascript:cb" + p + "('success')", web.getLastLoadedUrl());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        // With empty data, which has no title or url, the same callback receives 'fail' and a
        // failure toast is shown.
        call("doShare?platform=WXCircle&jsCallBack=done&data={}");
        assertEquals("javascript:done('fail')", web.getLastLoadedUrl());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openNewWindowAndReloadOnError() throws Exception {
        open();
        String url = web.getLastLoadedUrl();
        // The url parameter is percent-encoded; the new page must load it decoded.
        call("openNewWindow?title=T2&url=http%3A%2F%2Fx.example%2Fn.html");
        WebFragment next = waitForPage(WebFragment.class);
        assertNotSame(page, next);
        assertEquals("http://x.example/n.html", shadowOf(next.webView).getLastLoadedUrl());
        activity.onBackPressed();
        waitFor("back", () -> top() == page);

        // The error arrives for the page's own URL and is followed by the load finishing, and the
        // fragment answers by showing its empty view.
        client.onReceivedError(page.webView, -2, "net", url);
        client.onPageFinished(page.webView, url);
        waitFor("idle", () -> true);
        View empty = page.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.findViewById(R.id.empty_hint).performClick();
        // Tapping the hint reloads exactly once.
        assertEquals(1, web.getReloadInvocations());
        // The empty view hides only when this next load finishes, not on the tap.
        client.onPageFinished(page.webView, url);
        waitFor("reloaded", () -> empty.getVisibility() == View.GONE);
    }
}
