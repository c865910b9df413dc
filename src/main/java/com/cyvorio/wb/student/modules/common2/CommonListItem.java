/*
 * Holds one dialog list row for CommonListAdapter. iconRes stays 0, meaning no icon, unless it is
 * set after construction.
 */
package com.cyvorio.wb.student.modules.common2;

public final class CommonListItem {

    public CommonListItem(int kind, String title) {
        this.kind = kind;
        this.title = title;
    }

    public CommonListItem(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public int kind;
    public int iconRes;
    public String title;
    public String desc;
}
