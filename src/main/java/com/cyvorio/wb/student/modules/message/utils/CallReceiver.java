/*
 * Broadcast receiver that turns an incoming-call broadcast into the call screen, passing the
 * caller id as "username" and marking the call as incoming.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvorio.wb.student.modules.message.VideoCallActivity;
import com.cyvorio.wb.student.modules.message.VoiceCallActivity;

/**
 * Incoming call of the chat service ("from", "type" voice/video): opens the matching call screen.
 */
public final class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the exact type "video" opens the video screen; any other or missing type falls back
        // to voice.
        Class<?> screen = "video".equals(intent.getStringExtra("type")) ? VideoCallActivity.class : VoiceCallActivity.class;
        // NEW_TASK is needed because a receiver's context is not an activity.
        context.startActivity(new Intent(context, screen)
                .putExtra("username", intent.getStringExtra("from"))
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
