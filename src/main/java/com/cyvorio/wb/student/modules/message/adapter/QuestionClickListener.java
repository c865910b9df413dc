/*
 * Opens the homework preview for a tapped question message. It passes the answer id and start time
 * in a Bundle and shows the fragment through the adapter's parent fragment.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.cyvorio.wb.student.modules.homework.HomeworkPreviewFragment;

final class QuestionClickListener implements View.OnClickListener
{
  QuestionClickListener(QuestionChatAdapter paramAdapter, EMMessage paramEMMessage)
  {
    this.owner = paramAdapter;
    this.message = paramEMMessage;
  }

  @Override
  public final void onClick(View paramView)
  {
      Bundle localBundle = new Bundle();
      // A missing answer id becomes an empty string rather than an exception. The start time
      // likewise falls back to 0 through readIntAttribute.
      localBundle.putString("answer_id", message.getStringAttribute("answerID", ""));
      localBundle.putLong("add_time",QuestionChatAdapter.readIntAttribute(message,"startTime"));
    HomeworkPreviewFragment localPreviewFragment = (HomeworkPreviewFragment)Fragment.instantiate(this.owner.context, HomeworkPreviewFragment.class.getName(), localBundle);
    this.owner.parentFragment.showFragment(localPreviewFragment);
  }

final QuestionChatAdapter owner;
final EMMessage message;

}
