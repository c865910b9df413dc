package com.cyvorio.wb.student.modules.analyze;

import com.cyvorio.wb.student.modules.dowork.VoidCallback;

/**
 * On confirm, the analysis fragment reloads the whole homework.
 */
final class HomeworkCallbackImpl implements VoidCallback {
    final AnalyzeHomeworkFragment fragment;

    HomeworkCallbackImpl(AnalyzeHomeworkFragment analyzeHomeworkFragment) {
        this.fragment = analyzeHomeworkFragment;
    }

    @Override
    public final void onConfirm() {
        this.fragment.reloadHomework();
    }
}
