package com.cyvorio.wb.student.modules.homework.adapter;

/**
 * Declares no methods. ResultRankAdapter only stores an instance through setCallback.
 */
public interface ResultRankCallback {
}
