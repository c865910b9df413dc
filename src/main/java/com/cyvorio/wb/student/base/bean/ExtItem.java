/*
 * Holds one extension entry; title and text start empty, url starts null.
 */
package com.cyvorio.wb.student.base.bean;

public class ExtItem {

    public int extId; // 扩展信息ID
    /**
     * 扩展信息标题
     */
    public String title = "";

    /**
     * 扩展信息文本
     */
    public String text = "";

    /**
     * 是否有新的信息
     */
    public int hasNew;

    public String url;
}
