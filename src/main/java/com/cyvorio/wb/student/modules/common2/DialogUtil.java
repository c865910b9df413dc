/*
 * Builds the app's AlertDialog-based dialogs and hands them back unshown, so callers show and
 * dismiss them. Message dialogs report clicks as an index, and list dialogs pass row clicks
 * straight to an AdapterView listener. The date picker reports the chosen day as local midnight in
 * millis. The question dialog lists how each blank was marked.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;

import com.cyvorio.wb.student.base.bean.QuestionItem;

import java.util.Calendar;
import java.util.List;

/**
 * The app's dialogs, returned unshown. Button index 0 is the confirm button, 1 the cancel button.
 */
public final class DialogUtil {

    /** A message dialog; a null or empty cancel text gives a single button. */
    public static Dialog createDialog(Context context, String title, String confirm, String cancel, String message,
            final OnDialogItemClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Clicks on builder buttons also dismiss the dialog after the listener runs.
                    listener.onItemSelected((Dialog) dialog, 0);
                }
            }
        });
        // Without a cancel text there is no negative button, so index 1 is never reported.
        if (!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onItemSelected((Dialog) dialog, 1);
                    }
                }
            });
        }
        return builder.create();
    }

    /** A list of CommonListItem rows; the listener decides when to dismiss. */
    public static Dialog createListDialog(Context context, String title, List<CommonListItem> items,
            AdapterView.OnItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // the rows take the dialog's own theme, so their text reads on its background
        CommonListAdapter adapter = new CommonListAdapter(builder.getContext());
        adapter.setItems(items);
        ListView listView = new ListView(builder.getContext());
        listView.setAdapter(adapter);
        // The dialog has no buttons, so closing it is up to this listener or the user cancelling
        // it.
        listView.setOnItemClickListener(listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.setView(listView).create();
    }

    /** A date picker: OK gives the picked day to onTimeout as epoch millis (the callback closes it), 取消 calls onDialogShow. */
    public static Dialog createDatePickerDialog(Context context, String title, final OnDialogCallback callback) {
        // The picker opens on today's date.
        Calendar now = Calendar.getInstance();
        final DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time of day, so the result is midnight of the picked day in
                // the default time zone rather than the picked day at the current hour and minute.
                picked.clear();
                // The month comes 0-based from the picker and Calendar.set also takes it 0-based,
                // so no adjustment is needed.
                picked.set(year, month, day);
                if (callback != null) {
                    callback.onTimeout(picked.getTimeInMillis());
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (callback != null) {
                    // The negative button passes the dialog to onDialogShow, and the button also
                    // closes it.
                    callback.onDialogShow(dialog);
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            // The positive button's handler is replaced once the dialog is shown, since getButton
            // only returns the button after creation. The replacement calls the dialog's onClick
            // with BUTTON_POSITIVE, which fires onDateSet without the dismiss that the default
            // button handling adds.
            @Override
            public void onShow(DialogInterface d) {
                // OK reports the date but leaves closing to the callback, which refuses some dates
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * A result-sheet question (index 0-based) with the outcome of each of its blanks; "查看解析"
     * passes its button to the listener.
     */
    public static Dialog createQuestionDialog(Context context, QuestionItem question, int index,
            final View.OnClickListener listener) {
        // A question without sub-questions is treated as a single blank, itself, so the message
        // always has at least one line.
        List parts = question.subQuestions == null || question.subQuestions.isEmpty()
                ? java.util.Collections.singletonList(question) : question.subQuestions;
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < parts.size(); i++) {
            int score = ((QuestionItem) parts.get(i)).correctScore;
            // correctScore maps to text: below 0 gives 未批改, 0 gives 答错, 1 gives 半对 and anything
            // higher gives 答对; scores 1 and 2 give the two lines 第1空：半对 and 第2空：答对.
            message.append(i > 0 ? "\n" : "").append("第").append(i + 1).append("空：")
                    .append(score < 0 ? "未批改" : score == 0 ? "答错" : score == 1 ? "半对" : "答对");
        }
        // The title counts from 1, so index 2 gives 第3题; the negative button has no listener and
        // only closes the dialog.
        return new AlertDialog.Builder(context).setTitle("第" + (index + 1) + "题").setMessage(message)
                .setPositiveButton("查看解析", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener is called without a null check, so callers must pass one; it
                        // receives the 查看解析 button view.
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }).setNegativeButton("取消", null).create();
    }
}
