/*
 * Forwards each ShareSDK share result (cancel, complete or error) to an optional ShareListener,
 * passing the platform, action code and result map or throwable through unchanged. After
 * forwarding, it shows a short toast on the given activity.
 */
package com.cyvorio.base.service.share;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareListenerFour implements PlatformActionListener
{
    final ShareOwner owner;
    private final Activity activity;
    private final ShareListener listener;

    /**
     * The listener may be null, and each callback checks for that before forwarding. The activity
     * is always used for the toast.
     */
    ShareListenerFour(final ShareOwner owner, final ShareListener listener, final Activity activity)
    {
        this.owner = owner;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onCancel(final Platform platform, int action)
    {
        // Forwarding happens before the toast, so a listener that throws stops the toast from
        // showing.
        if (this.listener != null)
        {
            this.listener.onCancel(platform, action);
        }
        Toast.makeText(this.activity, "分享取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onComplete(final Platform platform, int action, final HashMap hashMap)
    {
        if (this.listener != null)
        {
            this.listener.onComplete(platform, action, hashMap);
        }
        Toast.makeText(this.activity, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onError(final Platform platform, int action, final Throwable t)
    {
        if (this.listener != null)
        {
            this.listener.onError(platform, action, t);
        }
        Toast.makeText(this.activity, "分享失败", Toast.LENGTH_SHORT).show();
    }
}
