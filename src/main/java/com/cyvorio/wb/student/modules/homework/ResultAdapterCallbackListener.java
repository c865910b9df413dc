package com.cyvorio.wb.student.modules.homework;

import com.cyvorio.wb.student.modules.homework.adapter.ResultRankCallback;

/**
 * Holds the result fragment only. ResultRankCallback declares no methods to implement.
 */
final class ResultAdapterCallbackListener implements ResultRankCallback {
    final HomeworkResultFragment resultFragment;

    ResultAdapterCallbackListener(HomeworkResultFragment fragment) {
        this.resultFragment = fragment;
    }
}
