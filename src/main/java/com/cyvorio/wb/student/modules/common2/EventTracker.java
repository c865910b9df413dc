/*
 * Reports an analytics event through MobclickAgent, picking the overload from the runtime type of
 * the optional extras.
 */
package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.utils.BaseApp;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public final class EventTracker {
    public static final void trackEvent(String eventId, Object extras) {
        // When extras is neither a String nor a Map, neither branch runs and the event is not
        // reported at all.
        if (extras != null) {
            if (extras instanceof String) {
                MobclickAgent.onEvent(BaseApp.getAppContext(), eventId, (String) extras);
            } else if (extras instanceof Map) {
                MobclickAgent.onEvent(BaseApp.getAppContext(), eventId, (Map) extras);
            }
        } else {
            MobclickAgent.onEvent(BaseApp.getAppContext(), eventId);
        }
    }
}
