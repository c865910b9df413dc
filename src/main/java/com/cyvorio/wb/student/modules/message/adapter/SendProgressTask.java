/*
 * Timer tick for a sent message's progress. Each run posts a SendProgressUpdater through
 * BackgroundExecutor instead of touching views from the timer thread. That updater cancels this
 * same timer once the send ends.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.BackgroundExecutor;

import java.util.Timer;
import java.util.TimerTask;

final class SendProgressTask extends TimerTask {

    final MessageItem adapter;

    final ChatViewHolder holder;

    final EMMessage message;

    final Timer timer;

    SendProgressTask(MessageItem adapter, ChatViewHolder holder, EMMessage message, Timer timer) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        BackgroundExecutor.post(new SendProgressUpdater(this));
    }

}
