/*
 * Plain pair of a tab's title and the DataResult shown as its content, both public and mutable.
 */
package com.solsabex.framework.app.fragment.tab;

import com.solsabex.framework.data.DataResult;

public final class TabItem {

    public String title;

    public DataResult content;


    public TabItem(String item, DataResult i) {
        this.title = item;
        this.content = i;
    }
}
