/*
 * Keeps an ordered, duplicate-free list of PushMessageListener objects and calls each one with a
 * pushed message.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import com.cyvorio.wb.student.base.bean.PushInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 推送服务实现中，保存所有侦听百度推送按一定规则分发过来的监听器
 * 
 */
public final class PushListenerRegistry {

    /** 侦听器列表 */
    private List listeners = new ArrayList();

    /**
     * 通知所有侦听器有推送的消息
     * 
     * @param pushInfo
     *            推送来的消息
     */
    public final void notifyListeners(PushInfo pushInfo) {
        // Listeners run in insertion order on the caller's thread; adding or removing a listener
        // from inside onPushMessage changes the list mid-loop, which the ArrayList iterator
        // rejects with ConcurrentModificationException.
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            PushMessageListener listener = (PushMessageListener) i.next();
            listener.onPushMessage(pushInfo);
        }
    }

    /**
     * 添加侦听器，侦听器只允许添加到末尾。
     * 
     * @param listener
     *            需要侦听百度推送消息的侦听器
     */
    public final void addListener(PushMessageListener listener) {
        // Duplicates are found with equals, so adding the same listener twice keeps one entry at
        // its first position.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 删除侦听器。
     * 
     * @param listener
     *            需要侦听百度推送消息的侦听器
     */
    public final void removeListener(PushMessageListener listener) {
        listeners.remove(listener);
    }

}
