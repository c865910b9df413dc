/*
 * Dismisses a voice tip and records in preferences which tips were shown, so each one is marked as
 * seen before the fragment closes.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.view.View;

import com.cyvorio.wb.student.base.util.PrefsCache;

final class VoiceTipClickListener implements View.OnClickListener {
    final AnalyzeVoiceTipFragment fragment;
    final boolean answerTip;
    final boolean quizTip;

    VoiceTipClickListener(AnalyzeVoiceTipFragment analyzeVoiceTipFragment, boolean z, boolean z2) {
        this.fragment = analyzeVoiceTipFragment;
        this.answerTip = z;
        this.quizTip = z2;
    }

    @Override
    public final void onClick(View view) {
        // One tap can set both flags when the fragment showed both tips.
        if (this.answerTip) {
            PrefsCache.saveBoolean("shown_voice_answer", true);
        }
        if (this.quizTip) {
            PrefsCache.saveBoolean("shown_voice_quiz", true);
        }
        this.fragment.finish();
    }
}
