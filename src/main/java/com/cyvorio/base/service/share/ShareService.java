/*
 * Declares the sharing contract: an init step plus one general share method and one method per
 * named platform (QQ, QZone, Wechat, Wechat Moments, Weibo). All share methods take the same
 * activity, content and listener trio, and the listener receives the outcome.
 */
package com.cyvorio.base.service.share;

import android.app.Activity;

public interface ShareService
{
    void init(final Activity activity);
    
    void share(final Activity activity, final ShareContent content, final ShareListener listener);
    
    void shareToQQ(final Activity activity, final ShareContent content, final ShareListener listener);
    
    void shareToQZone(final Activity activity, final ShareContent content, final ShareListener listener);

    void shareToWechat(final Activity activity, final ShareContent content, final ShareListener listener);

    void shareToWechatMoments(final Activity activity, final ShareContent content, final ShareListener listener);
    
    void shareToWeibo(final Activity activity, final ShareContent content, final ShareListener listener);
}
