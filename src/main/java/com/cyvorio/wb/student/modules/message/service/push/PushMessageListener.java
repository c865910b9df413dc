package com.cyvorio.wb.student.modules.message.service.push;

import com.cyvorio.wb.student.base.bean.PushInfo;

/**
 * 消息推送侦听器，所有需要处理后台推送的消息都需要实现这个接口
 * 
 */
public interface PushMessageListener {

    /**
     * 处理百度推送服务消息
     * 
     * @param pushInfo
     *            百度推送服务推送来的消息
     */
    void onPushMessage(PushInfo pushInfo);

}
