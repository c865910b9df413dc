/*
 * Subclass of the empty JensWebListBase that only keeps a reference to its JensWebListView.
 */
package com.solsabex.framework.app.widget;

final class JensWebListAdapter extends JensWebListBase {

    final JensWebListView listView;

    JensWebListAdapter(JensWebListView listView) {
        this.listView = listView;
    }
}
