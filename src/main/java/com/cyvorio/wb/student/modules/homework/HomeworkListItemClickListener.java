/*
 * Opens the homework behind a tapped list row, using the list fragment's adapter and its
 * openHomework helper.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.database.entity.ChartSectionData;
import com.cyvorio.wb.student.modules.homework.adapter.HomeworkListItem;

final class HomeworkListItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkListFragment fragment;

    HomeworkListItemClickListener(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表带有头部，位置需减一
        HomeworkListItem homeworkListItem = (HomeworkListItem) fragment.adapter.getItem(position - 1);
        // Rows whose item or homework is null do nothing.
        if(homeworkListItem != null && homeworkListItem.getHomework() != null) {
            ChartSectionData chartSectionData = homeworkListItem.getHomework();
            HomeworkListFragment.openHomework(fragment, chartSectionData);
        }
    }
}
