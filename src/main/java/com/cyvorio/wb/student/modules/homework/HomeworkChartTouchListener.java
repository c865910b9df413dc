/*
 * Shows a popup beside a tapped chart point and dismisses it on the chart's no-argument callback.
 * On a point tap it turns the point's values into screen coordinates and picks the side of the
 * point where the popup fits. It then sets the popup's arrow to match that side, binds the
 * homework the point stands for, and shows the popup over the chart view. The popup and the
 * chartData reference are both created once, in the constructor, and reused for every tap.
 */
package com.cyvorio.wb.student.modules.homework;

import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.wb.student.base.database.entity.ChartSectionData;
import com.cyvorio.wb.student.modules.homework.view.HomeworkChartPopup;

final class HomeworkChartTouchListener implements lecho.lib.hellocharts.e.j {
    final HomeworkListFragment listFragment;
    HomeworkChartPopup popupView;
    lecho.lib.hellocharts.b.a_2 chartData;

    public HomeworkChartTouchListener(HomeworkListFragment listFragment) {
        this.listFragment = listFragment;
        popupView = new HomeworkChartPopup(listFragment.getActivity());
        chartData = listFragment.chartView.d();
    }

    @Override
    public void a() {
        popupView.dismiss();
    }

    @Override
    public void a(lecho.lib.hellocharts.model.PointValue value) {
        int width = popupView.getPopupWidth();
        int height = popupView.getPopupHeight();
        // Gap in pixels between the point and the popup, taken from the chart's first data entry
        // plus 4 before the dip-to-pixel conversion.
        int margin = DensityUtils.dip2px(listFragment.chartView.a().m().get(0).o() + 4);
        float valueX = chartData.a(value.b());
        float valueY = chartData.b(value.c());
        int[] chartViewLocation = new int[2];
        listFragment.chartView.getLocationOnScreen(chartViewLocation);
        // valueX becomes a screen X, but valueY stays relative to the chart view, so the
        // above/below test below measures room inside the chart.
        valueX += chartViewLocation[0];
        float screenY = chartViewLocation[1] + valueY;
        float popupX;
        float popupY;
        int popupPos;
        // 根据数据点位置决定弹窗显示在点的哪一侧，避免超出屏幕
        if (valueX - width / 2 < 0) {
            popupY = screenY - height / 2;
            popupPos = 2;
            popupX = valueX + margin;
        } else if (width / 2 + valueX > DensityUtils.getScreenWidth(listFragment.getActivity())) {
            popupY = screenY - height / 2;
            popupX = valueX - (margin + width);
            popupPos = 0;
        } else if (valueY - margin < height) {
            popupX = valueX - width / 2;
            popupPos = 3;
            popupY = margin + screenY;
        } else {
            popupX = valueX - width / 2;
            popupY = screenY - (margin + height);
            popupPos = 1;
        }
        popupView.applyArrowDirection(popupPos);
        // The chart's X index runs in reverse of the list order. With 10 homeworks, X 0 maps to
        // index 9, the last list entry. The float X is truncated by the cast.
        final ChartSectionData question = (ChartSectionData) listFragment.homeworks.get(listFragment.homeworks.size() - 1 - (int) value.b());
        popupView.bindData(question, new HomeworkChartPopupClickListener(this, question));
        popupView.showAt(listFragment.chartView, popupX, popupY);
    }
}
