/*
 * Plain holder for the fields of one push message, all stored as strings and printed by
 * toString().
 */
package com.cyvorio.wb.student.base.bean;

public final class PushInfo {

    public String classId;
    public String pushNum;
    public String content;
    public String homeWorkId;
    public String memo;
    public String msgId;
    public String msgType;
    public String studentId;
    public String studentName;


    @Override
    public final String toString() {
        // The labels msgID and studentID differ in case from the field names msgId and studentId.
        return "PushInfo [classId=" + classId + ", pushNum=" + pushNum
                + ", content=" + content + ", homeWorkId=" + homeWorkId
                + ", memo=" + memo + ", msgID=" + msgId
                + ", msgType=" + msgType + ", studentID=" + studentId
                + ", studentName=" + studentName + "]";
    }

}
