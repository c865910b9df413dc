/*
 * Serializable homework record with public fields for counts, rates, times and display details; it
 * holds no logic and is built either empty or from a homework id.
 */
package com.cyvorio.wb.student.base.database.entity;

import java.io.Serializable;

/**
 * One homework row (HOME_WORK_TABLE, get-homework-list).
 */
public final class ChartSectionData implements Serializable {
    public String homeworkId;
    public int questionCount;
    public long addTime;
    public long endTime;
    public String classId;
    public String className;
    public float rightRate;
    public float classRightRate;
    public int correctNum;
    public int uncorrectNum;
    public int isDo;
    public int isExpired;
    public String sectionList;
    public String questionType;
    public int positiveNum;
    public int negativeNum;
    public String homeworkIcon;
    public String homeworkIconDesc;
    public String homeworkTitle;

    public ChartSectionData() {
    }

    /**
     * Only homeworkId is set; every other field keeps its default of null, zero or false.
     */
    public ChartSectionData(String homeworkId) {
        this.homeworkId = homeworkId;
    }
}
