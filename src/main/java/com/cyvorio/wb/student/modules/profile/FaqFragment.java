/*
 * Shows the FAQ web page and gives access to the customer-service chat. The page is loaded without
 * cache into a JensWebView. Load errors show a toast and a refresh button, and onPageLoadFinished
 * hides that button again only when no error code has been stored. While the fragment lives, it is
 * registered with EMChatManager for new-message events and hands each message to
 * FaqMessageRunnable. The title bar menu icon leads to openCustomerService, which opens
 * EMChatFragment when the chat server is connected.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseWebFragment;
import com.solsabex.framework.app.widget.JensWebView;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.main.MainProfileFragment;
import com.cyvorio.wb.student.modules.message.EMChatFragment;

public class FaqFragment extends BaseWebFragment implements EMEventListener {

    JensWebView webView;
    private View refreshView;

    /**
     * Holds the last error code from onReceivedError. It stays 0 until an error is reported, and
     * onPageLoadFinished checks it.
     */
    int loadErrorCode;

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Only new-message events are handled, matching the single event type registered in
        // onCreateImpl. Each message is posted to BackgroundExecutor instead of being processed
        // inside the callback.
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage){
            final EMMessage message = (EMMessage) event.getData();
            BackgroundExecutor.post(new FaqMessageRunnable(this, message));
        }
    }

    @Override
    public final void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
        loadErrorCode = errorCode;
        Toast.makeText(getActivity(), "页面加载失败", Toast.LENGTH_SHORT).show();
        // The refresh view is looked up and given its click listener only on the first error.
        // Later errors just make it visible again.
        if (refreshView == null) {
            refreshView = getView().findViewById(R.id.title_refresh);
            refreshView.setOnClickListener(new FaqReloadClickListener(this));
        }
        refreshView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageLoadFinished() {
        if (loadErrorCode == 0 && refreshView != null) {
            refreshView.setVisibility(View.GONE);
        }
    }

    // Opens the customer service chat when the chat server is connected
    void openCustomerService() {
        // When the chat server is not connected, the code only shows a toast and opens nothing.
        if (EMChatManager.getInstance().isConnected()) {
            Bundle bundle = new Bundle();
            SyncTask chatItem = new SyncTask();
            chatItem.taskId = "11";
            chatItem.filePath = "在线客服";
            chatItem.url = "http://api.example/assets/images/head_photo_student.png";
            // EMChatFragment reads a SyncTask passed under the "chatItem" key, so the key and the
            // Serializable type must match what it expects.
            bundle.putSerializable("chatItem", chatItem);
            showFragment((EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(),
                    bundle));
            ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().reset();
            // The instanceof test is false for null as well, so only a MainProfileFragment parent
            // is refreshed.
            if (getParentUIFragment() != null && getParentUIFragment() instanceof MainProfileFragment) {
                ((MainProfileFragment) getParentUIFragment()).refresh();
            }
        } else {
            Toast.makeText(getActivity(), "客服连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        // The tracking event is sent on both branches, whether or not the chat opened.
        EventTracker.trackEvent("b_me_service", null);
    }

    @Override
    public final void onCreateImpl(Bundle b) {
        super.onCreateImpl(b);
        setSlideable(true);
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[] {EMNotifierEvent.Event.EventNewMessage});
    }

    @Override
    public final View onCreateViewImpl(Bundle b) {
        getTitleBar().setTitle("常见问题");

        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setMenuIcon(R.drawable.icon_kefu, new FaqClickListener(this));

        webView = new JensWebView(getActivity());
        // LOAD_NO_CACHE makes every visit fetch the FAQ page from the network instead of a cached
        // copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setWebView(webView);
        webView.loadUrl(StudentUrls.getFaqUrl());

        return webView;
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        // Removes the listener added in onCreateImpl, so that EMChatManager stops calling this
        // fragment after it is gone.
        EMChatManager.getInstance().unregisterEventListener(this);
        webView.destroy();
    }
}
