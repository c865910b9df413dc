/*
 * Plain holder for one entry of the collect tree built by CollectInfo.
 */
package com.cyvorio.wb.student.base.bean;

public class CollectItem {
    public String key;
    public String value;
    public int type;
    public int count;
    public String parentKey;
    public int level;
    public boolean hasChildren;
    public boolean checked;

}
