/*
 * Redraws a file row's progress on each timer tick. It shows the bar and a percent label built
 * from the message's progress, so 40 becomes "40%". On SUCCESS or FAIL it hides both views with
 * INVISIBLE, which keeps their layout space, and cancels the timer so no more ticks arrive. FAIL
 * also shows the fail icon and a toast that joins the send_fail and connect_failuer_toast strings.
 * Any other status leaves the timer running.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.student.grammar.R;

final class FileProgressUpdater implements Runnable {

    final FileProgressTask task;

    FileProgressUpdater(FileProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.progressBar.setVisibility(View.VISIBLE);
        task.holder.progressText.setVisibility(View.VISIBLE);
        task.holder.progressText.setText(task.message.progress + "%");
        if (task.message.status == EMMessage.Status.SUCCESS) {
            task.holder.progressBar.setVisibility(View.INVISIBLE);
            task.holder.progressText.setVisibility(View.INVISIBLE);
            task.timer.cancel();
        } else if (task.message.status == EMMessage.Status.FAIL) {
            task.holder.progressBar.setVisibility(View.INVISIBLE);
            task.holder.progressText.setVisibility(View.INVISIBLE);
            task.holder.sendFailIcon.setVisibility(View.VISIBLE);
            Toast.makeText(task.adapter.context,
                    task.adapter.context.getString(R.string.send_fail)
                            + task.adapter.context.getString(R.string.connect_failuer_toast),
                    Toast.LENGTH_SHORT).show();
            task.timer.cancel();
        }
    }

}
