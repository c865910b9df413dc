/*
 * Click handler for the scratch tip: it hides tipLayout and saves scratch_first as true in
 * PrefsCache, so the dismissal is recorded.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.cyvorio.wb.student.base.util.PrefsCache;

final class ScratchHintClickListener implements View.OnClickListener {
    final ScratchFragment fragment;

    ScratchHintClickListener(ScratchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.tipLayout.setVisibility(View.GONE);
        PrefsCache.saveBoolean("scratch_first", true);
    }
}
