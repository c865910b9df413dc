/*
 * Callbacks for one share's outcome; each gets the ShareSDK platform and action code, and
 * onComplete also gets the platform's raw result map.
 */
package com.cyvorio.base.service.share;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * Outcome of one share, reported before the toast.
 */
public interface ShareListener
{
    void onCancel(final Platform platform, int action);

    void onComplete(final Platform platform, int action, final HashMap result);

    void onError(final Platform platform, int action, final Throwable t);
}
