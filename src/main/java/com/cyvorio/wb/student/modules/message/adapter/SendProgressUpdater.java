/*
 * Redraws a sending row's progress on each timer tick, showing the bar and a percent label, so
 * progress 75 reads "75%". On SUCCESS or FAIL it hides both views with GONE, which frees their
 * layout space, and cancels the timer. FAIL also shows the fail icon and a toast joining the
 * send_fail and connect_failuer_toast strings. Any other status keeps the ticks coming.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.student.grammar.R;

final class SendProgressUpdater implements Runnable {

    final SendProgressTask task;

    SendProgressUpdater(SendProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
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
            Toast.makeText(task.adapter.context,
                    task.adapter.context.getString(R.string.send_fail)
                            + task.adapter.context.getString(R.string.connect_failuer_toast),
                    Toast.LENGTH_SHORT).show();
            task.timer.cancel();
        }
    }

}
