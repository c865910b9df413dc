/*
 * Sends app-wide broadcasts, each with its own action string, announcing that user or class
 * information has changed.
 */
package com.cyvorio.wb.student.modules.common2;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;

public final class InfoChangeBroadcasts {
    public static void sendUserInfoChange() {
        Intent intent = new Intent("com.cyvorio.rc.action_userinfochange");
        BroadcastUtils.sendBroadcast(intent);
    }

    public static void sendClassInfoChange() {
        Intent intent = new Intent("com.cyvorio.rc.action_classinfochange");
        BroadcastUtils.sendBroadcast(intent);
    }
}
