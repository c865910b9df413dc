/*
 * Serializable class record with public fields; students starts as an empty list.
 */
package com.cyvorio.wb.student.base.database.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ClassItem implements Serializable {
    public String classId;
    public String className;
    public String classCode;
    public String teacherName;
    public String schoolName;
    public int grade;
    public int subjectCode;
    public int undoCount;
    public int wrongTopicCount;
    public String imageUrl;
    /**
     * Starts empty rather than null, so callers can add to it without a check.
     */
    public List students = new ArrayList();
}
