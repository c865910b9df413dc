package com.cyvorio.wb.student.modules.homework.adapter;

import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;

/**
 * Told when a row's yo count is tapped.
 */
public interface RankAdapterCallback {
    void onYo(HomeworkRankItemBean item);
}
