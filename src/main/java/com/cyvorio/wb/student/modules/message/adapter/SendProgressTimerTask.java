/*
 * A timer task that polls a sending message. Each tick posts a SendProgressRunnable through
 * BackgroundExecutor, which reads this task's holder, message and item and cancels the shared
 * timer once the status is SUCCESS or FAIL.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.BackgroundExecutor;

import java.util.Timer;
import java.util.TimerTask;

final class SendProgressTimerTask extends TimerTask {

	SendProgressTimerTask(MessageItem adapter, ChatViewHolder holder, EMMessage message, Timer timer) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public final void run() {
		BackgroundExecutor.post(new SendProgressRunnable(this));
	}

	final MessageItem adapter;
	final ChatViewHolder holder;
	final EMMessage message;
	final Timer timer;
}
