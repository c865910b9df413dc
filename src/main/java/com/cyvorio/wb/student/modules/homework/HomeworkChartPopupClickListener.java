/*
 * Handles a tap on a chart popup by opening the homework bound to that popup through the list
 * fragment, then closing the popup owned by the touch listener that created it.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.wb.student.base.database.entity.ChartSectionData;

final class HomeworkChartPopupClickListener implements View.OnClickListener {
    final HomeworkChartTouchListener clickHandler;
    final ChartSectionData question;

    HomeworkChartPopupClickListener(HomeworkChartTouchListener clickHandler, ChartSectionData question) {
        this.clickHandler = clickHandler;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        HomeworkListFragment.openHomework(clickHandler.listFragment, question);
        clickHandler.popupView.dismiss();
    }
}
