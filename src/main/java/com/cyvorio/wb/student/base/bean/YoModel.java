/*
 * Data holder for one yo record, with typed m-prefixed fields set through the constructor and
 * string fields isYo, addTime, subjectCode and homeworkID set directly.
 */
package com.cyvorio.wb.student.base.bean;

public final class YoModel {

    public String mStudentId;
    public String mFromStudentId;
    public int isReply;
    public long mAddTime;
    public String mUserName;
    public int mSubjectCode;
    public String mHeadPhoto;
    public String isYo;
    public String addTime;
    public String subjectCode;
    public String homeworkID;

    public YoModel() {
    }

    /**
     * Sets the six m-prefixed fields and isReply, while the four string fields stay null until
     * assigned.
     */
    public YoModel(String studentID, String fromStudentID, int isReply,
                   long addTime, String username, int subjectCode, String headPhoto) {
        mStudentId = studentID;
        mFromStudentId = fromStudentID;
        this.isReply = isReply;
        mAddTime = addTime;
        mUserName = username;
        mSubjectCode = subjectCode;
        mHeadPhoto = headPhoto;
    }

    @Override
    public final String toString() {
        // Prints all eleven fields, so both addTime and mAddTime appear, and so do both subject
        // codes.
        return "YoModel [mStudentId=" + mStudentId + ", mFromStudentId="
                + mFromStudentId + ", isReply=" + isReply + ", mAddTime="
                + mAddTime + ", mUserName=" + mUserName + ", mSubjectCode="
                + mSubjectCode + ", mHeadPhoto=" + mHeadPhoto + ", isYo=" + isYo
                + ", addTime=" + addTime + ", subjectCode=" + subjectCode
                + ", homeworkID=" + homeworkID + "]";
    }

}
