package com.cyvorio.wb.student.modules.homework.adapter;

/**
 * Declares no methods. RankListAdapter only stores an instance through setCallback.
 */
public interface RankAdapterCallback {
}
