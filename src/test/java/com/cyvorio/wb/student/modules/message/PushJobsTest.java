/*
 * Robolectric tests for the push channel that starts with the app login. Login binds push,
 * registers the device with the test server under user 1001 with a non-empty channel id, and
 * stores "ok" in the default preferences under bind_flag. Delivered messages are parsed into
 * PushInfo and handed to every listener in the push service's registry. Only the "yo" type also
 * posts a notification that opens MainActivity.
 */
package com.cyvorio.wb.student.modules.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.PushManager;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.MainActivity;
import com.cyvorio.wb.student.base.bean.PushInfo;
import com.cyvorio.wb.student.modules.message.service.push.PushService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PushJobsTest extends AppTestCase {

    @Test
    public void loginBindsPushAndRegistersTheDevice() throws Exception {
        login("13800000001", "123456");
        // Registration is asynchronous, so the test waits for the server store to hold exactly one
        // device before reading it.
        waitFor("device", () -> server.store.devices.size() == 1);
        assertEquals("1001", server.store.devices.get(0).optString("userID"));
        assertFalse(server.store.devices.get(0).optString("bPushChannelID").isEmpty());
        assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(activity).getString("bind_flag", ""));
    }

    @Test
    public void yoMessageNotifiesAndOtherMessagesReachTheListeners() throws Exception {
        login("13800000001", "123456");
        waitFor("bound", () -> server.store.devices.size() == 1);
        List<PushInfo> got = new ArrayList<>();
        ((PushService) activity.getApplication().getSystemService("com.knownbox.wb_push")).getListenerRegistry().addListener(got::add);
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A homework message reaches the listener with its homework id but must post no
        // notification.
        assertTrue(PushManager.deliverMessage(activity, "{\"msgType\":\"hw\",\"homeworkID\":\"9001\"}", null));
        waitFor("listener", () -> got.size() == 1);
        assertEquals("9001", got.get(0).homeWorkId);
        assertEquals(0, shadowOf(nm).size());
        // The yo message's content becomes the notification text.
        PushManager.deliverMessage(activity, "{\"msgType\":\"yo\",\"msgContent\":\"老师Yo了你\"}", null);
        waitFor("notification", () -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("老师Yo了你", shadowOf(n).getContentText());
        // The yo message also reached the listener, so the count goes from 1 to 2.
        assertEquals(2, got.size());
    }
}
