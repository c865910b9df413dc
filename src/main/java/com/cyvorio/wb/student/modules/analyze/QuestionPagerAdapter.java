package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

// The pages are fixed instances, so they are detached and reattached, not saved and rebuilt (a saved
// instance re-added crashes restoring its children); each instance has its own item id, so a
// rebuilt adapter (wrong only / all) does not pick up the previous adapter's pages by position.
final class QuestionPagerAdapter extends FragmentPagerAdapter {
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

    @Override
    public final long getItemId(int i) {
        return System.identityHashCode(this.items.get(i));
    }
}
