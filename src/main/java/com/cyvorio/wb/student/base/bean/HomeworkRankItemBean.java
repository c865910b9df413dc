/*
 * Plain public-field row for one student in a rank list; rightRate and time arrive as text and
 * submitTime as a number, and the class has no behaviour.
 */
package com.cyvorio.wb.student.base.bean;

/**
 * One student row of a homework rank (RankInfo.students).
 */
public final class HomeworkRankItemBean {
    public String userId;
    public String studentId;
    public String studentName;
    public String rightRate;
    public String time;
    public String headPhoto;
    public int isYo;
    public int yoCount;
    public long submitTime;
    public boolean choiceAllRight;
    public boolean lateSubmit;
}
