package com.cyvorio.wb.student.modules.analyze;

/**
 * Re-navigates to the fragment's current page and sub-position without changing them.
 */
final class PageRefreshRunnable implements Runnable {
    final AnalyzeHomeworkFragment fragment;

    PageRefreshRunnable(AnalyzeHomeworkFragment analyzeHomeworkFragment) {
        this.fragment = analyzeHomeworkFragment;
    }

    @Override
    public final void run() {
        this.fragment.gotoQuestion(this.fragment.currentPosition, this.fragment.currentSubPosition);
        // Only pages with options hide the loading view shown in onGet; the others need this.
        this.fragment.showContent();
    }
}
