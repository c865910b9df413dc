package com.cyvorio.wb.student.modules.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebViewClient;

import com.cyvorio.base.service.share.ShareOwner;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.common2.ShareRegistry;
import com.solsabex.framework.app.activity.NavigativeActivity;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;
import com.solsabex.framework.app.fragment.UiViewManager;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.service.ServiceRegistry;
import com.solsabex.framework.utils.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class WebFragmentTest {

    public static class Host extends NavigativeActivity {
        @Override
        public FragmentHolder getPageHolder(BaseFragment page) {
            return new FragmentWidgets((BaseUIFragment) page);
        }
    }

    private Host host;
    private WebFragment page;
    private ShadowWebView web;
    private WebViewClient client;

    @Before
    public void open() {
        UiViewManager.getInstance().setProvider(new ShareRegistry());
        ServiceRegistry registry = new ServiceRegistry();
        registry.registerService("service_share", new ShareOwner()); // as the app's ServiceRegistry does
        ServiceManager.getInstance().setRegistry(registry);
        host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        args.putString("title", "关于");
        args.putString("url", "http://localhost/about.html");
        page = (WebFragment) Fragment.instantiate(host, WebFragment.class.getName(), args);
        page.attach(host, null);
        host.replaceMainFragment(page);
        idle();
        web = shadowOf(page.webView);
        client = web.getWebViewClient();
    }

    private void call(String query) {
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "hybird://method/" + query));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doShareReportsTheOutcomeToThePage() {
        assertEquals("http://localhost/about.html", web.getLastLoadedUrl());
        call("doShare?platform=QQ&jsCallBack=done&data={\"title\":\"T\",\"url\":\"http://localhost/r\"}");
        assertEquals("javascript:done('success')", web.getLastLoadedUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        call("doShare?platform=WXCircle&jsCallBack=done&data={}");
        assertEquals("javascript:done('fail')", web.getLastLoadedUrl());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openNewWindowAndReloadOnError() {
        call("openNewWindow?title=T2&url=http%3A%2F%2Flocalhost%2Fn.html");
        WebFragment next = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f != page && f instanceof WebFragment) next = (WebFragment) f;
        }
        assertEquals("http://localhost/n.html", shadowOf(next.webView).getLastLoadedUrl());

        client.onReceivedError(page.webView, -2, "net", "http://localhost/about.html");
        client.onPageFinished(page.webView, "http://localhost/about.html");
        idle();
        View empty = page.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.findViewById(R.id.empty_hint).performClick();
        assertEquals(1, web.getReloadInvocations());
        client.onPageFinished(page.webView, "http://localhost/about.html");
        idle();
        assertEquals(View.GONE, empty.getVisibility());
    }
}
