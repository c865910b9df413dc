/*
 * Handles a tap in an option dialog: the first row sends "2" and the second sends "1" through
 * loadData, any other row sends nothing, and the dialog closes if showing.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;
import android.widget.AdapterView;

final class SettingOptionClickListener implements AdapterView.OnItemClickListener {
    final SettingFragment fragment;

    SettingOptionClickListener(SettingFragment wrapper) {
        fragment = wrapper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            fragment.loadData(3, 2, "2");
        } else if (position == 1) {
            fragment.loadData(3, 2, "1");
        }
        if (fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
    }
}
