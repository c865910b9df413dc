/*
 * Wraps ShareSDK so that every share method funnels into send(). send() copies the page's content
 * into ShareSDK parameters, looks up a platform by name and starts the share with a listener
 * wrapper. init() hands the activity to ShareSDK.initSDK. The public share methods differ only in
 * the platform name they pass and the wrapper class they build. Each wrapper is given this owner,
 * the caller's listener and the activity.
 */
package com.cyvorio.base.service.share;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * The share service: one ShareSDK platform per method; share() leaves the choice of app to the
 * user.
 */
public final class ShareOwner implements ShareService
{
    @Override
    public void init(final Activity activity)
    {
        ShareSDK.initSDK(activity);
    }

    @Override
    public void share(final Activity activity, final ShareContent content, final ShareListener listener)
    {
        // No platform name is given here, and share() uses the same wrapper class as QQ and Weibo.
        send(activity, null, content, new ShareListenerOne(this, listener, activity));
    }

    @Override
    public void shareToQQ(final Activity activity, final ShareContent content, final ShareListener listener)
    {
        send(activity, "QQ", content, new ShareListenerOne(this, listener, activity));
    }

    @Override
    public void shareToQZone(final Activity activity, final ShareContent content, final ShareListener listener)
    {
        // QZone, Wechat and WechatMoments each get their own wrapper class, while QQ, Weibo and
        // share() all use ShareListenerOne.
        send(activity, "QZone", content, new ShareListenerTwo(this, listener, activity));
    }

    @Override
    public void shareToWechat(final Activity activity, final ShareContent content, final ShareListener listener)
    {
        send(activity, "Wechat", content, new ShareListenerThree(this, listener, activity));
    }

    @Override
    public void shareToWechatMoments(final Activity activity, final ShareContent content, final ShareListener listener)
    {
        send(activity, "WechatMoments", content, new ShareListenerFour(this, listener, activity));
    }

    @Override
    public void shareToWeibo(final Activity activity, final ShareContent content, final ShareListener listener)
    {
        send(activity, "SinaWeibo", content, new ShareListenerOne(this, listener, activity));
    }

    private static void send(Activity activity, String name, ShareContent content, PlatformActionListener listener)
    {
        // A fresh ShareParams is built for every call, so nothing carries over from an earlier
        // share.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(content.title);
        params.setTitleUrl(content.titleUrl);
        params.setText(content.text);
        params.setUrl(content.url);
        params.setImageUrl(content.imageUrl);
        params.setSite(content.site);
        params.setSiteUrl(content.siteUrl);
        // The platform is looked up by name on every share; for share() the name is null.
        Platform platform = ShareSDK.getPlatform(activity, name);
        // The listener is set before share() starts, so the outcome of this share reaches the
        // wrapper.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
