package com.cyvorio.wb.student.modules.analyze;

import android.view.View;

/**
 * Each tap toggles the wrong-only filter on the analysis fragment.
 */
final class HomeworkClickListener implements View.OnClickListener {
    final AnalyzeHomeworkFragment fragment;

    HomeworkClickListener(AnalyzeHomeworkFragment analyzeHomeworkFragment) {
        this.fragment = analyzeHomeworkFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.toggleWrongOnly();
    }
}
