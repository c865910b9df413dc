/*
 * Forwards a tap on the chart popup's content view to whatever listener the popup holds at that
 * moment.
 */
package com.cyvorio.wb.student.modules.homework.view;

import android.view.View;

/**
 * 作业图表上的点点击弹出窗口的点击事件
 */
final class PopupClickForwarder implements View.OnClickListener {
    final HomeworkChartPopup popup;

    PopupClickForwarder(HomeworkChartPopup homeworkChartPopup) {
        this.popup = homeworkChartPopup;
    }

    @Override
    public void onClick(View view) {
        // With no listener bound, the tap does nothing.
        if (this.popup.clickListener != null)
            this.popup.clickListener.onClick(view);
    }

}
