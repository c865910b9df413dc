/*
 * Base list adapter over a List of items that subclasses turn into views. Count and lookup read
 * the list directly, and a null list reads as empty.
 */
package com.solsabex.framework.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * <pre>
 * 列表项Adapter。 主要是简单的列表Adapter，持有一个数据列表，
 * 子类负责创建列表项视图。
 * </pre>
 * 
 * 
 */
public abstract class ItemListAdapter extends BaseAdapter {
    protected Context context;
    private List items;

    /**
     * 
     * 构造函数。
     * 
     * @param mContext 上下文
     */
    public ItemListAdapter(Context mContext) {
        this.context = mContext;
    }

    public final List getItems() {
        return items;
    }

    public void setItems(List items) {
        // The list is kept by reference, so later edits to it show only after another
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int i) {
        // An index at or past the end returns null.
        return items != null && i < items.size() ? items.get(i) : null;
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int arg0) {
        // The position doubles as the id.
        return arg0;
    }

}
