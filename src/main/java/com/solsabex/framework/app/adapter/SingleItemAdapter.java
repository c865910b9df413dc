/*
 * Base adapter presenting exactly one item with a fixed view type, plus a second adapter that
 * subclasses can reach through getWrappedAdapter. Subclasses supply getView.
 */
package com.solsabex.framework.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * <pre>
 * 单项Adapter，只包含一个数据项，并持有一个关联的Adapter。
 * </pre>
 * 
 */
public abstract class SingleItemAdapter extends BaseAdapter {
    public Context context;
    protected BaseAdapter wrappedAdapter;
    protected int viewType;
    protected Object item;

    /**
     * 
     * 构造函数。
     * 
     * @param wrappedAdapter ListView的Adapter
     */
    public SingleItemAdapter(Context context, BaseAdapter wrappedAdapter,
            int viewType, Object item) {
        this.context = context;
        this.wrappedAdapter = wrappedAdapter;
        this.viewType = viewType;
        this.item = item;
    }

    public final BaseAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // Always one row, whatever the item, even when it is null.
        return 1;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return item;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so 0 for the single row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the constructor's viewType; ListView expects it to be below
        // getViewTypeCount, which BaseAdapter leaves at 1.
        return viewType;
    }
}
