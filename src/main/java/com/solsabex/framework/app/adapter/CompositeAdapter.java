/*
 * Shows several ListAdapters as one list, placed end to end in the order they were added. Each
 * call by position walks the children in that order, subtracting each child's count until the
 * position falls inside one, then passes the local offset to that child. One shared
 * AdapterDataObserver on every child turns child changes into changes of this adapter.
 */
package com.solsabex.framework.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * <pre>
 * 组合Adapter，用于ListView场景：
 * 将提供的子Adapter按照加入顺序组合展示出来。
 * </pre>
 * 
 */
public class CompositeAdapter extends BaseAdapter {
    /**
     * Children keyed by Integer view type. LinkedHashMap keeps insertion order, which fixes their
     * order in the list; putting a child under an existing key replaces it but keeps the old slot.
     */
    @SuppressWarnings("rawtypes")
    protected LinkedHashMap adapters;
    protected AdapterDataObserver observer;

    public CompositeAdapter() {
        adapters = new LinkedHashMap();

        // One observer serves all children, since it only forwards to this adapter.
        observer = new AdapterDataObserver(this);
    }

    /**
     * 清除CompositeAdapter中子adapter。
     */
    public final void clear() {
        if (adapters != null) {
            // Only the map is emptied; the list then reports zero items.
            adapters.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 增加Adapter到链中。
     * 
     * @param viewType 视图的类型
     * @param adapter 适配器
     */
    public final void addAdapter(int viewType, ListAdapter adapter) {
        // The key only sets order and replacement; the view types reported to the list come from
        // the children.
        adapters.put(Integer.valueOf(viewType), adapter);
        // Registering the same observer twice on one child makes DataSetObservable throw
        // IllegalStateException, so each child adapter can be added only once.
        adapter.registerDataSetObserver(observer);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#getCount()
     */
    @Override
    public int getCount() {
        if (adapters == null) {
            return 0;
        }
        // Sum of all child counts, e.g. children of 3 and 2 items give 5.
        int count = 0;
        for (Iterator<Integer> iter = adapters.keySet().iterator(); iter
                .hasNext();) {
            ListAdapter adapter = (ListAdapter) adapters.get(iter.next());
            count += adapter.getCount();
        }

        return count;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        if (adapters == null) {
            return null;
        }
        for (Iterator<Integer> iter = adapters.keySet().iterator(); iter
                .hasNext();) {
            ListAdapter adapter = (ListAdapter) adapters.get(iter.next());
            int count = adapter.getCount();
            // Example: children of 3 and 2 items. Position 4 is not below 3, so it becomes 1 and
            // maps to item 1 of the second child.
            if (position < count) {
                return adapter.getItem(position);
            }
            position -= count;
        }

        // Positions past the total end here and get null.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        if (adapters == null) {
            return 0;
        }
        for (Iterator<Integer> iter = adapters.keySet().iterator(); iter
                .hasNext();) {
            ListAdapter adapter = (ListAdapter) adapters.get(iter.next());
            int count = adapter.getCount();
            if (position < count) {
                return adapter.getItemId(position);
            }
            position -= count;
        }

        // Positions past the total get id 0.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        if (adapters == null) {
            return super.getItemViewType(position);
        }
        int offset = position;
        for (Iterator<Integer> iter = adapters.keySet().iterator(); iter
                .hasNext();) {
            ListAdapter adapter = (ListAdapter) adapters.get(iter.next());
            int count = adapter.getCount();
            if (offset < count) {
                // The child's own type number is returned as it is.
                return adapter.getItemViewType(offset);
            }
            offset -= count;
        }

        return super.getItemViewType(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (adapters == null) {
            return null;
        }
        for (Iterator<Integer> iter = adapters.keySet().iterator(); iter
                .hasNext();) {
            ListAdapter adapter = (ListAdapter) adapters.get(iter.next());
            int count = adapter.getCount();
            if (position < count) {
                // The ListView's recycled convertView is passed to whichever child owns the
                // position.
                return adapter.getView(position, convertView, parent);
            }
            position -= count;
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount() {
        // With no children, one view type is still reported, since ListView needs at least one.
        if (adapters == null || adapters.size() == 0) {
            return 1;
        }
        int count = 0;
        for (Iterator<Integer> iter = adapters.keySet().iterator(); iter
                .hasNext();) {
            ListAdapter adapter = (ListAdapter) adapters.get(iter.next());
            // Each child counts as at least one type, e.g. children reporting 2 and 0 give 3.
            count += Math.max(adapter.getViewTypeCount(), 1);
        }

        return count;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseAdapter#isEnabled(int)
     */
    @Override
    public boolean isEnabled(int position) {
        if (adapters == null) {
            return super.isEnabled(position);
        }
        int offset = position;
        for (Iterator<Integer> iter = adapters.keySet().iterator(); iter
                .hasNext();) {
            ListAdapter adapter = (ListAdapter) adapters.get(iter.next());
            int count = adapter.getCount();
            if (offset < count) {
                return adapter.isEnabled(offset);
            }
            offset -= count;
        }

        // Positions past the total fall back to BaseAdapter's default.
        return super.isEnabled(position);
    }

}
