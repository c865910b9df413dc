/*
 * Receives push SDK callbacks and turns them into app actions. Bind and unbind results update a
 * stored bind flag through PushBindStore, and a successful bind also starts a BindRetryThread that
 * registers the push ids with the app server. Pass-through messages are parsed from JSON into a
 * PushInfo and handed to the PushService found under a custom system-service name, whose
 * PushListenerRegistry passes them to its listeners. One message type is also shown as a system
 * notification while an account is signed in. The tag and notification-click callbacks only log.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.MainActivity;
import com.cyvorio.wb.student.base.bean.PushInfo;
import com.cyvorio.wb.student.modules.common2.AccountHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息接收器
 * 
 */
public class BaiduPushReceiver extends PushMessageReceiver {
    /** TAG to Log */
    public static final String LOG_TAG = BaiduPushReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(LOG_TAG, responseString);

        // errorCode 0 is the only case treated as success; any other code is logged and leaves the
        // stored flag and server registration untouched.
        if (errorCode == 0) {
            PushBindStore.saveBindFlag(context, true);
            // Registration runs on its own thread so the callback returns without waiting on
            // network requests and retry pauses.
            new BindRetryThread(userId, channelId).start();
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List sucessTags,
            List failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(LOG_TAG, responseString);

    }

    @Override
    public void onListTags(Context context, int errorCode, List tags,
            String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(LOG_TAG, responseString);

    }

    @Override
    public void onMessage(Context context, String message,
            String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(LOG_TAG, messageString);

        // A null or empty payload is logged and otherwise ignored.
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject pushMessageObj = new JSONObject(message);

                PushInfo pushInfo = new PushInfo();
                // optString yields an empty string for a missing key, so an absent field ends up
                // as "" rather than null in PushInfo.
                pushInfo.content = pushMessageObj.optString("msgContent");
                pushInfo.classId = pushMessageObj.optString("classID");
                pushInfo.homeWorkId = pushMessageObj.optString("homeworkID");
                pushInfo.msgId = pushMessageObj.optString("msgID");
                pushInfo.msgType = pushMessageObj.optString("msgType");
                pushInfo.studentId = pushMessageObj.optString("studentID");
                pushInfo.studentName = pushMessageObj.optString("studentName");
                pushInfo.memo = pushMessageObj.optString("memo");
                // pushNum is always "1" for a message arriving through this callback.
                pushInfo.pushNum = "1";

                // Dispatch is wrapped on its own so a missing service, a failed cast or a listener
                // that throws is logged without blocking the notification step below.
                try {
                    PushService pushService = (PushService) BaseApp.getAppContext()
                            .getSystemService("com.knownbox.wb_push");
                    pushService.dispatchMessage(pushInfo);

                } catch (Exception e) {
                    Log2.error(LOG_TAG, e);
                }

                // Only messages of type "yo" raise a notification; all other types reach the
                // listeners only.
                if ("yo".equals(pushInfo.msgType)) {
                    Intent newIntent = new Intent(context, MainActivity.class);
                    String content = pushInfo.content;
                    // With no signed-in account the message is still dispatched, but no
                    // notification is shown.
                    if (AccountHelper.getCurrentAccount() != null) { //已经登录
                        Notification n = new Notification();
                        n.flags |= Notification.FLAG_SHOW_LIGHTS;

                        // 在Android进行通知处理，首先需要重系统哪里获得通知管理器
                        NotificationManager nm = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);

                        n.flags |= Notification.FLAG_AUTO_CANCEL;
                        n.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                        n.defaults |= Notification.DEFAULT_SOUND;
                        n.icon = R.drawable.ic_launcher;
                        n.when = System.currentTimeMillis();

                        // 这里的intent是在进行Notification 操作时用到的
                        PendingIntent pi = PendingIntent.getActivity(context,
                                0, newIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // The title is the app name and the text is the message content; tapping
                        // opens MainActivity through the pending intent above, whose request code
                        // 0 and FLAG_UPDATE_CURRENT make every notification reuse the same
                        // PendingIntent.
                        n.setLatestEventInfo(context, context.getResources()
                                .getString(R.string.app_name), content, pi);
                        // The fixed id 0 means a new notification replaces the one still shown
                        // instead of stacking beside it.
                        nm.notify(0, n); // 通过通知管理器来发起通知
                    }
                }

            } catch (JSONException e) {
                // Malformed JSON is only printed: nothing is dispatched and no notification is
                // raised.
                e.printStackTrace();
            }
        }

    }

    /**
     * Arrival of a notification is ignored entirely, not even logged.
     */
    @Override
    public void onNotificationArrived(Context context, String title,
            String description, String customContent) {
     
    }

    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContent) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
        Log.d(LOG_TAG, notifyString);

    }

    @Override
    public void onSetTags(Context context, int errorCode, List sucessTags,
            List failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(LOG_TAG, responseString);

    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(LOG_TAG, responseString);

        // Only a successful unbind marks the stored flag as not bound.
        if (errorCode == 0) {
            PushBindStore.saveBindFlag(context, false);
        }
    }

}
