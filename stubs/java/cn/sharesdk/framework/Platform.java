// Stand-in for ShareSDK's Platform: share() hands the text and link to other apps with an ACTION_SEND
// intent (to the platform's app when installed, else through the chooser) and reports the outcome to
// the PlatformActionListener on the main thread: onComplete once the intent is started, onError if
// there is nothing to share or no app takes it.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;
    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike ShareSDK, which shares through each platform's own client and reports the user's
     * outcome, this stub only starts an ACTION_SEND intent. Here onComplete means the intent was
     * started, not that anything was shared, and onCancel is never called.
     */
    public void share(ShareParams params) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {params.title, params.text, params.url != null ? params.url : params.titleUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Throwable error = null;
        if (text.length() == 0 || context == null) {
            error = new IllegalArgumentException("nothing to share");
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text.toString()).putExtra(Intent.EXTRA_SUBJECT, params.title);
            String pkg = "QQ".equals(name) || "QZone".equals(name) ? "com.tencent.mobileqq"
                    : "Wechat".equals(name) || "WechatMoments".equals(name) ? "com.tencent.mm"
                    : "SinaWeibo".equals(name) ? "com.sina.weibo" : null;
            Intent target = pkg != null && context.getPackageManager().resolveActivity(new Intent(send).setPackage(pkg), 0) != null
                    ? send.setPackage(pkg) : Intent.createChooser(send, params.title);
            if (!(context instanceof Activity)) {
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(target);
            } catch (Exception e) {
                error = e;
            }
        }
        report(error);
    }

    private void report(final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(Platform.this, ACTION_SHARE, error);
                } else {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** What to share: title, text and link (url, else titleUrl) go into the text; the image and site are not sent. */
    public static class ShareParams {
        String title, titleUrl, text, url, imageUrl, site, siteUrl;

        public void setTitle(String title) { this.title = title; }

        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

        public void setText(String text) { this.text = text; }

        public void setUrl(String url) { this.url = url; }

        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

        public void setSite(String site) { this.site = site; }

        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
    }
}
