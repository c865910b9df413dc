/*
 * Row holder whose fields QuestionImageTable maps to columns.
 */
package com.cyvorio.wb.student.base.database.entity;

public final class QuestionImage {
    public String homeworkId;
    public String path;
    public String questionId;
    public int sort;
    public String url;
    public int upload;
}
