/*
 * Pager adapter that serves a List of fragments by index to FragmentPagerAdapter.
 */
package com.solsabex.framework.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <pre>
 * 简单的页面适配器。
 * </pre>
 * 
 * 
 */
public class SimplePagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public SimplePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 设置页面。
     * 
     * @param fragments 页面串
     */
    public final void setFragments(List fragments) {
        // No change is signalled here; an attached pager sees the new list only after
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        // The pager asks only for indices below getCount, which is 0 while the list is null.
        return (Fragment) fragments.get(index);
    }
}
