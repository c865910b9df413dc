/*
 * Handles a tap on a file message row. If the file at filePath exists on disk, it is opened.
 * Otherwise, when the owning MessageItem has a fragment, ShowNormalFileFragment is shown with the
 * message body under the "msgbody" key. In either case, a received message not yet acked is then
 * reported as read.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.message.ShowNormalFileFragment;

import java.io.File;

final class FileClickListener implements View.OnClickListener {

    final MessageItem adapter;

    final String filePath;

    final NormalFileMessageBody fileBody;

    final EMMessage message;

    FileClickListener(MessageItem adapter, String filePath, NormalFileMessageBody fileBody,
                      EMMessage message) {
        this.adapter = adapter;
        this.filePath = filePath;
        this.fileBody = fileBody;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // 普通文件消息
        File file = new File(filePath);
        if (file.exists()) {
            // adapter.context must be an Activity here, or the cast throws.
            FileUtils.openFile(file, (Activity) adapter.context);
        } else if (adapter.fragment != null) {
            Bundle args = new Bundle();
            args.putParcelable("msgbody", fileBody);
            BaseSubFragment fragment = (BaseSubFragment) Fragment.instantiate(adapter.context,
                    ShowNormalFileFragment.class.getName(), args);
            adapter.fragment.showFragment(fragment);
        }
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // isAcked is set only after ackMessageRead returns, so a failed ack leaves it
                // false and the next tap tries again.
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }

}
