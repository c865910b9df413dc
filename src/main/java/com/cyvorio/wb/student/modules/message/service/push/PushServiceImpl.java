/*
 * Implements PushService by starting the push SDK with a fixed API key and forwarding each
 * dispatched message to the PushListenerRegistry owned by this instance. Listeners therefore must
 * be registered on the same instance that receives the dispatches.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.cyvorio.wb.student.base.bean.PushInfo;

/**
 * 推送服务实现
 * 
 */
public final class PushServiceImpl implements PushService {
   
    /** apiKey */
    private static final String API_KEY = "YOUR_BAIDU_PUSH_API_KEY";
    /** 已注册的侦听器 */
    private PushListenerRegistry listenerRegistry = new PushListenerRegistry();

    @Override
    public final PushListenerRegistry getListenerRegistry() {
        return listenerRegistry;
    }

    @Override
    public final void startPush(final Context context) {
        // Any Throwable from starting the SDK is swallowed, so a failed start leaves no log and no
        // error for the caller.
        try {
            PushManager.startWork(context, 0,
                    API_KEY);
        } catch (Throwable e) {
            
        }
    }

    @Override
    public final void dispatchMessage(PushInfo baiduPushInfo) {
        listenerRegistry.notifyListeners(baiduPushInfo);
    }

}
