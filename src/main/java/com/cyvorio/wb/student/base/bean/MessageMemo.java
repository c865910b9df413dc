/*
 * Public message details tied, through the constructor, to the MessageItem they describe; every
 * text field starts null and is filled by whoever builds the memo.
 */
package com.cyvorio.wb.student.base.bean;

public final class MessageMemo {
    final MessageItem item;

    public String text;
    public String toTeacherId;
    public String schoolName;
    public String classId;
    public String fromUserName;
    public String toUserName;
    public String mobile;
    public String addTime;
    public String className;
    public String grade;
    public String headPhoto;
    public String url;
    public String img;
    public String title;

    public MessageMemo(MessageItem item) {
        this.item = item;
    }
}
