package com.cyvorio.wb.student.modules.message.service.push;

import android.content.Context;

import com.cyvorio.wb.student.base.bean.PushInfo;

/**
 * 推送服务
 * 
 */
public interface PushService {

    /**
     * 注册百度开发者，应用名称等参数
     */
    void startPush(Context context);

    /**
     * 获取已注册的推送侦听器
     * 
     * @return 已经注册的推送侦听器
     */
    PushListenerRegistry getListenerRegistry();

    /**
     * 分发推送消息
     * 
     * @param pushInfo
     *            推送的消息
     */
    void dispatchMessage(PushInfo pushInfo);

}
