/*
 * Tallies outcomes reported as messages on the fragment's counters: what 0 adds to failedCount,
 * what 1 adds to uploadedCount and, if a loading dialog exists, shows uploadedCount out of
 * imageCount; other values are ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Handler;
import android.os.Message;

final class AnswerSheetHandler extends Handler {
    final AnswerSheetFragment sheet;

    AnswerSheetHandler(AnswerSheetFragment fragment) {
        sheet = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                sheet.failedCount++;
                break;
            case 1:
                sheet.uploadedCount++;
                if (sheet.loadingDialog != null) {
                    sheet.loadingDialog.updateProgress(sheet.uploadedCount, sheet.imageCount);
                }
                break;
        }
    }
}
