// Stand-in for ShareSDK's entry point: hands out a Platform by name ("QQ", "QZone", "Wechat",
// "WechatMoments", "SinaWeibo" or any other) bound to the given context.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(context != null ? context : appContext, name);
    }
}
