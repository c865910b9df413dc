package com.cyvorio.wb.student.modules.analyze;

import android.view.View;

/**
 * Each tap opens the analysis fragment's title menu (wrong only / all, scratch pad, report wrong).
 */
final class HomeworkClickListener implements View.OnClickListener {
    final AnalyzeHomeworkFragment fragment;

    HomeworkClickListener(AnalyzeHomeworkFragment analyzeHomeworkFragment) {
        this.fragment = analyzeHomeworkFragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyzeHomeworkFragment.showMenuPopup(this.fragment);
    }
}
