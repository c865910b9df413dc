/*
 * Runnable that shows a toast saying the homework image file to submit no longer exists and asking
 * the user to check and retry, then closes the fragment's loading dialog.
 */
package com.cyvorio.wb.student.modules.dowork;

import com.solsabex.framework.utils.ToastUtils;

final class AnswerSheetFileMissingRunnable implements Runnable {
    final AnswerSheetFragment fragment;

    AnswerSheetFileMissingRunnable(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(fragment.getActivity(), "提交的作业图片文件已经不存在，请确认再试！");
        fragment.loadingDialog.dismiss();
    }
}
