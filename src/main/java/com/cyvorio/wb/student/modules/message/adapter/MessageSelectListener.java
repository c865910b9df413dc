/*
 * Handles a tap on a session row of ChatHistoryAdapter. It records the session's display name and
 * photo for its task id, then notifies the adapter's selection listener.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.message.service.chat.MessageInfo;
import com.cyvorio.wb.student.modules.message.service.chat.MessageSender;

final class MessageSelectListener implements View.OnClickListener
{
  MessageSelectListener(ChatHistoryAdapter paramAdapter, SyncTask paramSessionItem)
  {
    this.owner = paramAdapter;
    this.sessionItem = paramSessionItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Without a listener the tap does nothing, and no user info is recorded.
    if (this.owner.listener != null)
    {
      MessageInfo localMessageInfo = new MessageInfo();
      localMessageInfo.userName = this.sessionItem.filePath;
      localMessageInfo.userPhoto = this.sessionItem.url;
      // Registered before onItemSelected runs, so the info is already in place when the listener
      // reacts.
      MessageSender.getInstance().setUserInfo(this.sessionItem.taskId, localMessageInfo);
      this.owner.listener.onItemSelected(this.sessionItem);
    }
  }

final ChatHistoryAdapter owner;
  
final SyncTask sessionItem;
}
