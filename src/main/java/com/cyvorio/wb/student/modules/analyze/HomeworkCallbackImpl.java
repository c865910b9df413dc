package com.cyvorio.wb.student.modules.analyze;

import com.cyvorio.wb.student.modules.dowork.VoidCallback;

/**
 * On confirm (the scratch pad was already hidden), the analysis fragment closes.
 */
final class HomeworkCallbackImpl implements VoidCallback {
    final AnalyzeHomeworkFragment fragment;

    HomeworkCallbackImpl(AnalyzeHomeworkFragment analyzeHomeworkFragment) {
        this.fragment = analyzeHomeworkFragment;
    }

    @Override
    public final void onConfirm() {
        this.fragment.finish();
    }
}
