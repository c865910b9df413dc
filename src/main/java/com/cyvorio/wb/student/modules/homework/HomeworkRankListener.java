package com.cyvorio.wb.student.modules.homework;

import com.cyvorio.wb.student.modules.homework.adapter.RankAdapterCallback;

/**
 * Holds the rank fragment and adds no methods of its own.
 */
final class HomeworkRankListener implements RankAdapterCallback {
    final HomeworkRankFragment fragment;

    HomeworkRankListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }
}
