/*
 * Row model for HomeworkListAdapter. It holds a type, a month label used by header rows, and the
 * homework data used by other rows, and it builds the end-time text shown on homework rows.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import com.cyvorio.wb.student.base.database.entity.ChartSectionData;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;

import java.util.Date;
import java.util.Locale;

public final class HomeworkListItem {
    private String month;
    private ChartSectionData homework;
    private int type;

    public HomeworkListItem(int type, String month, ChartSectionData homework) {
        this.type = type;
        this.month = month;
        this.homework = homework;
    }

    public final int getType() {
        return this.type;
    }

    public final String getMonth() {
        return this.month;
    }

    public final ChartSectionData getHomework() {
        return this.homework;
    }

    /**
     * endTime is in seconds. When it falls today the pattern is "今天 HH:mm", otherwise "MM-dd
     * HH:mm". It needs a non-null homework, so call it only for homework rows.
     */
    public final String getEndTimeText() {
        return DateFormatUtils.formatDate(new Date(this.homework.endTime * 1000L), (DateFormatUtils.isToday(this.homework.endTime * 1000L) ? "今天" : "MM-dd") + " HH:mm", Locale.getDefault());
    }
}
