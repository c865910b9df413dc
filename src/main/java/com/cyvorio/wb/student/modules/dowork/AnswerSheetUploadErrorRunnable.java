/*
 * Runnable that closes the fragment's loading dialog and then shows a toast saying the data upload
 * failed and to try again later.
 */
package com.cyvorio.wb.student.modules.dowork;

import com.solsabex.framework.utils.ToastUtils;

final class AnswerSheetUploadErrorRunnable implements Runnable {
    final AnswerSheetFragment fragment;

    AnswerSheetUploadErrorRunnable(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadingDialog.dismiss();
        ToastUtils.showToast(fragment.getActivity(), "上传数据异常，请稍后再试！");
    }
}
