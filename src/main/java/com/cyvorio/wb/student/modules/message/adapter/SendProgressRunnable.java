/*
 * One polling step for a message being sent, posted on each SendProgressTimerTask tick. It shows
 * the progress views with the current percentage. On SUCCESS or FAIL it hides them and cancels the
 * timer; on FAIL it also shows the fail icon and a toast.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.student.grammar.R;

final class SendProgressRunnable implements Runnable {

	SendProgressRunnable(SendProgressTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// The views are shown on every tick before the status check, so a final status hides them
		// again in the same pass; progress 30 reads "30%".
		task.holder.progressBar.setVisibility(View.VISIBLE);
		task.holder.progressText.setVisibility(View.VISIBLE);
		task.holder.progressText.setText(task.message.progress + "%");
		if (task.message.status == EMMessage.Status.SUCCESS) {
			task.holder.progressBar.setVisibility(View.GONE);
			task.holder.progressText.setVisibility(View.GONE);
			task.timer.cancel();
		} else if (task.message.status == EMMessage.Status.FAIL) {
			task.holder.progressBar.setVisibility(View.GONE);
			task.holder.progressText.setVisibility(View.GONE);
			task.holder.sendFailIcon.setVisibility(View.VISIBLE);
			Context ctx;
			ctx = task.adapter.context;
			Toast.makeText(ctx,
					ctx.getString(R.string.send_fail) + ctx.getString(R.string.connect_failuer_toast),
					Toast.LENGTH_SHORT).show();
			task.timer.cancel();
		}
	}

	final SendProgressTimerTask task;
}
