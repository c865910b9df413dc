/*
 * PinnedSectionListView asks it only about adapter rows from 0 to getCount() - 1.
 */
package com.cyvorio.wb.student.widgets;

/**
 * The adapter of a PinnedSectionListView tells which rows are section headers.
 */
public interface SectionHeaderAdapter {
    boolean isSectionPosition(int position);
}
