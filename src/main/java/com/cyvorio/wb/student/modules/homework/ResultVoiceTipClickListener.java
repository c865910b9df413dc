/*
 * Dismisses the voice tip when tapped: it hides the clicked view and stores shown_result_voice_tip
 * as true in PrefsCache.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.wb.student.base.util.PrefsCache;

final class ResultVoiceTipClickListener implements View.OnClickListener {
    final HomeworkResultFragment resultFragment;

    ResultVoiceTipClickListener(HomeworkResultFragment fragment) {
        this.resultFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Hides the clicked view itself, so this listener belongs on the tip view.
        v.setVisibility(View.GONE);
        PrefsCache.saveBoolean("shown_result_voice_tip", true);
    }
}
