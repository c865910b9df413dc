/*
 * Opens content for a tapped chat row. The row's adapter item must be an EMMessage, and its type
 * code from MessageExtraUtils picks the action: 0 and 11 go to the fragment's loadDefaultData, 10
 * and 9 open a homework preview, 4 opens a homework result page, and any other code does nothing.
 * Message attributes supply the fragment arguments.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.homework.HomeworkPreviewFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkResultFragment;
import com.cyvorio.wb.student.modules.message.adapter.HomeworkLinkAdapter;
import com.cyvorio.wb.student.modules.message.utils.MessageExtraUtils;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final EMChatFragment chatFragment;

    MessageItemClickListener(EMChatFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        EMMessage message = null;
        Object entity = chatFragment.adapter.getItem(position);
        // Rows whose item is not an EMMessage are ignored.
        if (entity instanceof EMMessage) {
            message = (EMMessage) entity;
            // Any exception while reading the type or attributes is printed and swallowed, so the
            // tap just does nothing further.
            try {
                int msgType = MessageExtraUtils.getMessageType(message);
                switch (msgType) {

                    case 0:
                    case 11:
                        // Passes 0 and the tapped message, wrapped in a one-element array.
                        chatFragment.loadDefaultData(0, new Object[]{message});
                        break;
                    case 10:
                    case 9:
                        Bundle args = new Bundle();
                        // A missing answerID yields an empty string instead of failing.
                        args.putString("answer_id", message.getStringAttribute("answerID", ""));
                        // The int startTime attribute is widened to long for the add_time key.
                        args.putLong("add_time", HomeworkLinkAdapter.readIntAttribute(message, "startTime"));
                        HomeworkPreviewFragment previewFragment = (HomeworkPreviewFragment) Fragment.instantiate(chatFragment.getActivity(), HomeworkPreviewFragment.class.getName(), args);
                        chatFragment.showFragment(previewFragment);
                        EventTracker.trackEvent("b_message_homework_details", null);
                        break;
                    case 4:
                        Bundle bundle = new Bundle();
                        // The student id comes from the current account rather than the message,
                        // and has_done is always 1 on this path.
                        bundle.putString("student_id", AccountHelper.getCurrentAccount().studentId);
                        bundle.putString("class_id", message.getStringAttribute("classID", ""));
                        bundle.putString("homework_id", message.getStringAttribute("homeworkID", ""));
                        bundle.putInt("subject_code", HomeworkLinkAdapter.readIntAttribute(message, "subjectCode"));
                        bundle.putLong("add_time", HomeworkLinkAdapter.readIntAttribute(message, "startTime"));
                        bundle.putInt("has_done",1);
                        BaseSubFragment resultFragment = (BaseSubFragment) Fragment.instantiate(chatFragment.getActivity(), HomeworkResultFragment.class.getName(), bundle);
                        chatFragment.showFragment(resultFragment);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
