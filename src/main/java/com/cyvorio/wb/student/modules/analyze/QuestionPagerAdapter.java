package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private List items = new ArrayList();

    public QuestionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * The list is stored as given, not copied, and null reads as empty. After changing it, the
     * adapter must be notified.
     */
    public final void setItems(List list) {
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.items.get(i);
    }
}
