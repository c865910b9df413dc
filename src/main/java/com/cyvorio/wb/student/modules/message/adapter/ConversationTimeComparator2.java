/*
 * Comparator over SyncTask sessions. It resolves each task id to its chat conversation through
 * ChatHistoryAdapter.findConversation and ranks sessions by last-message time.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.easemob.chat.EMConversation;
import com.cyvorio.wb.student.base.database.entity.SyncTask;

import java.util.Comparator;

// Orders sessions by the time of their last message, newest first; sessions without messages go last
final class ConversationTimeComparator2 implements Comparator
{
  final ChatHistoryAdapter owner;

  ConversationTimeComparator2(ChatHistoryAdapter paramAdapter)
  {
    this.owner = paramAdapter;
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    int i = 0;
    SyncTask localSessionItem1 = (SyncTask)paramObject1;
    SyncTask localSessionItem2 = (SyncTask)paramObject2;
    // Identical sessions short-circuit to 0 before any conversation lookup.
    if (localSessionItem1 != localSessionItem2)
    {
      EMConversation localEMConversation1 = ChatHistoryAdapter.findConversation(localSessionItem1.taskId);
      EMConversation  localEMConversation2 = ChatHistoryAdapter.findConversation(localSessionItem2.taskId);
      // Two sessions that share one conversation object also tie without reading messages.
      if (localEMConversation1 != localEMConversation2)
      {
        // Missing or empty conversations rank after active ones, and two empty ones tie.
        if ((localEMConversation1 == null) || (localEMConversation1.getLastMessage() == null))
        {
          i = ((localEMConversation2 == null) || (localEMConversation2.getLastMessage() == null)) ? 0 : 1;
        }
        else if ((localEMConversation2 == null) || (localEMConversation2.getLastMessage() == null))
        {
          i = -1;
        }
        else
        {
          long time1 = localEMConversation1.getLastMessage().getMsgTime();
          long time2 = localEMConversation2.getLastMessage().getMsgTime();
          // Times are compared rather than subtracted. For example, 500 against 300 yields -1,
          // which keeps the first session ahead without any long-to-int narrowing.
          i = time2 > time1 ? 1 : (time2 < time1 ? -1 : 0);
        }
      }
    }
    return i;
  }
}
