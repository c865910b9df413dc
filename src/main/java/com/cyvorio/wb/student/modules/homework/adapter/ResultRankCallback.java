package com.cyvorio.wb.student.modules.homework.adapter;

/**
 * Told when a row's yo count is tapped, as RankAdapterCallback.
 */
public interface ResultRankCallback extends RankAdapterCallback {
}
