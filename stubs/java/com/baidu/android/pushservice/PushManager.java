// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), in-process; own code, not the vendor's.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

/**
 * startWork binds this device: the app's PushMessageReceiver (declared in the manifest for
 * ACTION_RECEIVE and ACTION_MESSAGE) gets onBind with a user id and channel id. deliverMessage is
 * the push server's side: it hands a message to the bound app's onMessage.
 */
public class PushManager {
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    static final int ERROR_NO_API_KEY = 30602;
    private static String userId;
    private static String channelId;
    private static String apiKey;
    private static int requests;

    /**
     * Unlike the Baidu SDK, which registers with its push server and passes server-issued ids to
     * onBind, this stub binds in-process. It ignores loginType and makes the user and channel ids
     * locally.
     */
    public static synchronized void startWork(Context context, int loginType, String key) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.putExtra("method", "bind");
        intent.putExtra("request_id", String.valueOf(++requests));
        if (key == null || key.length() == 0) {
            intent.putExtra("error", ERROR_NO_API_KEY);
        } else {
            if (channelId == null || !key.equals(apiKey)) {
                Random r = new Random();
                userId = String.valueOf(Math.abs((context.getPackageName() + key).hashCode()));
                channelId = String.valueOf(Math.abs(r.nextLong()) % 10000000000000000L);
            }
            apiKey = key;
            intent.putExtra("error", 0);
            intent.putExtra("appid", String.valueOf(Math.abs(key.hashCode())));
            intent.putExtra("user_id", userId);
            intent.putExtra("channel_id", channelId);
        }
        send(context, intent);
    }

    /** Sends a pass-through message to the bound app; false when startWork has not bound it. */
    public static synchronized boolean deliverMessage(Context context, String message, String customContent) {
        if (apiKey == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.putExtra("message_string", message);
        intent.putExtra("custom_content", customContent);
        send(context, intent);
        return true;
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
