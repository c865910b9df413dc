/*
 * Opens the homework ranking screen for a tapped homework-link message. It passes ids and times
 * from the message's attributes in a Bundle and shows the fragment through the adapter's parent
 * fragment.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.homework.HomeworkRankFragment;

final class HomeworkLinkClickListener implements View.OnClickListener
{
  HomeworkLinkClickListener(HomeworkLinkAdapter paramAdapter, EMMessage paramEMMessage)
  {
    this.owner = paramAdapter;
    this.message = paramEMMessage;
  }

  @Override
public final void onClick(View paramView)
  {
      Bundle localBundle = new Bundle();
		// Attribute reads without a default throw EaseMobException when the attribute is absent.
		// The remaining puts are then skipped, and the ranking fragment still opens with only the
		// keys set so far.
		try {
			localBundle.putString("homework_id", message.getStringAttribute("homeworkID"));
	      localBundle.putString("student_id", AccountHelper.getCurrentAccount().studentId);
	      // Times are read through readIntAttribute, so both int and string forms work, and an
	      // unparseable value becomes 0.
	      localBundle.putLong("add_time", HomeworkLinkAdapter.readIntAttribute(message, "startTime"));
	      localBundle.putLong("end_time", HomeworkLinkAdapter.readIntAttribute(message, "endTime"));
	      localBundle.putString("class_id", message.getStringAttribute("classID"));
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
      
    BaseSubFragment localRankFragment = (BaseSubFragment)Fragment.instantiate(owner.parentFragment.getActivity(), HomeworkRankFragment.class.getName(), localBundle);
    this.owner.parentFragment.showFragment(localRankFragment);
  }

  final HomeworkLinkAdapter owner;
  final EMMessage message;
}
