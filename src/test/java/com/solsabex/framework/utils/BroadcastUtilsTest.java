/*
 * Checks that BroadcastUtils delivers a broadcast only to receivers whose filter holds its action,
 * and that nothing arrives after unregistering. Delivery is checked only after the main looper is
 * idled, so anything queued has run.
 */
package com.solsabex.framework.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BroadcastUtilsTest {

    @Test
    public void receiversGetOnlyTheirActionsUntilUnregistered() {
        final List<String> got = new ArrayList<String>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        BroadcastUtils.registerReceiver(receiver, new IntentFilter("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT"));
        // Two actions are sent but the filter holds only GOTO_NEXT, so GOTO_PAGE must not reach
        // the receiver.
        BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT"));
        BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT"), got);

        BroadcastUtils.unregisterReceiver(receiver);
        // The same action is sent again; the list staying at one entry shows that the receiver is
        // gone.
        BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }
}
