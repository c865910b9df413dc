/*
 * Listens for go-to-page broadcasts and moves the analysis fragment to the question stored for
 * that page in pageInfos.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvorio.wb.student.modules.common2.PlaybackState;

final class GotoPageReceiver extends BroadcastReceiver {
    final AnalyzeHomeworkFragment fragment;

    GotoPageReceiver(AnalyzeHomeworkFragment analyzeHomeworkFragment) {
        this.fragment = analyzeHomeworkFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE".equals(intent.getAction())) {
            // page_index is 1-based: 3 reads pageInfos.get(2); a missing extra gives 0 and so
            // index -1.
            int intExtra = intent.getIntExtra("page_index", 0);
            try {
                PlaybackState pageInfo = (PlaybackState) this.fragment.pageInfos.get(intExtra - 1);
                this.fragment.gotoQuestion(pageInfo.getPosition(), pageInfo.getSize());
            } catch (Exception e) {
                // An out-of-range index or a failed cast lands here: the error is only printed and
                // the fragment stays where it is.
                e.printStackTrace();
            }
        }
    }
}
