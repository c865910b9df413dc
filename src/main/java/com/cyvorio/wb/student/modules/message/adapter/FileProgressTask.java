/*
 * Timer tick for a file message's progress. Each run hands a FileProgressUpdater to
 * BackgroundExecutor.post instead of touching views from the timer thread. That updater cancels
 * this same timer once the send ends.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.BackgroundExecutor;

import java.util.Timer;
import java.util.TimerTask;

final class FileProgressTask extends TimerTask {

    final MessageItem adapter;

    final ChatViewHolder holder;

    final EMMessage message;

    final Timer timer;

    FileProgressTask(MessageItem adapter, ChatViewHolder holder, EMMessage message, Timer timer) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        BackgroundExecutor.post(new FileProgressUpdater(this));
    }

}
