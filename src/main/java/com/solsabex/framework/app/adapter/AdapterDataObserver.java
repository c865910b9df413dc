/*
 * Forwards change and invalidation callbacks from a child adapter to its owning CompositeAdapter.
 * One shared instance is registered on every child, so a change in any child refreshes the whole
 * combined list.
 */
package com.solsabex.framework.app.adapter;

import android.database.DataSetObserver;

/**
 * <pre>
 * 接受子adapter数据变化，并通知到父adapter。
 * </pre>
 * 
 */
final class AdapterDataObserver extends DataSetObserver {
    final CompositeAdapter owner;

    /**
     * 
     * 构造函数。
     * 
     * @param owner 父容器Adapter
     */
    AdapterDataObserver(CompositeAdapter owner) {
        this.owner = owner;
    }

    /**
     * @see android.database.DataSetObserver#onChanged()
     */
    @Override
    public final void onChanged() {
        owner.notifyDataSetChanged();
    }

    /**
     * @see android.database.DataSetObserver#onInvalidated()
     */
    @Override
    public final void onInvalidated() {
        owner.notifyDataSetInvalidated();
    }
}
