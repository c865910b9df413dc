/*
 * Shows a small popup with a chapter's name, the class accuracy and the student's own accuracy for
 * a point tapped on a homework chart. The constructor inflates the content view, finds its three
 * text views and wraps them in a focusable PopupWindow. bindData fills the texts and stores the
 * click listener, which PopupClickForwarder reads when the content is tapped. applyArrowDirection
 * changes the background and the window size, so getPopupWidth and getPopupHeight give correct
 * values for placing the popup only after it has run. showAt then places the window.
 */
package com.cyvorio.wb.student.modules.homework.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.ChartSectionData;
import com.cyvorio.wb.student.base.util.HtmlUtils;

/**
 * 作业图表上的点点击弹出窗口
 */
public final class HomeworkChartPopup {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Read by PopupClickForwarder on every tap, so a listener set later through bindData takes
     * effect without rewiring the view.
     */
    View.OnClickListener clickListener;
    /**
     * Base size of the bubble without an arrow; applyArrowDirection adds the arrow size to one
     * dimension.
     */
    private final int popupWidth = DensityUtils.dip2px(120.0F);
    private final int popupHeight = DensityUtils.dip2px(42.0F);
    private TextView sectionNameView;
    private TextView classRateView;
    private TextView myRateView;

    public HomeworkChartPopup(Context context) {
        this.context = context;
        contentView = View.inflate(context, R.layout.layout_homework_chart_popupwindow, null);
        // Clicks are routed through a forwarder because the real listener arrives later in
        // bindData.
        contentView.setOnClickListener(new PopupClickForwarder(this));

        sectionNameView = (TextView) contentView.findViewById(R.id.section_name_text);
        classRateView = (TextView) contentView.findViewById(R.id.class_rate_text);
        myRateView = (TextView) contentView.findViewById(R.id.my_rate_text);

        // The last argument makes the window focusable.
        popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, true);
        ShapeDrawable localShapeDrawable = new ShapeDrawable(new OvalShape());
        // The oval is painted transparent, so only the content view's own background shows.
        localShapeDrawable.getPaint().setColor(this.context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(localShapeDrawable);
    }

    /**
     * 隐藏弹出窗口
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Accepts 0 to 3; any other value leaves the background, padding and size as they were.
     */
    public void applyArrowDirection(int direction) {
        int p0 = DensityUtils.dip2px(3.0F);
        int p1 = DensityUtils.dip2px(3.0F);
        int p2 = DensityUtils.dip2px(3.0F);
        int p3 = DensityUtils.dip2px(3.0F);

        // The arrow takes 10 dp across on a side arrow and 7 dp deep on a top or bottom arrow.
        int arrowWidth = DensityUtils.dip2px(10.0F);
        int arrowHeight = DensityUtils.dip2px(7.0F);

        switch (direction) {
            case 0:
                contentView.setBackgroundResource(R.drawable.popup_window_bg_left);
                // Padding on the right equals the arrow width, so the text stays clear of it, and
                // the window widens to match, for example 120 dp plus 10 dp.
                contentView.setPadding(p0, p1, arrowWidth, p3);
                popupWindow.setWidth(popupWidth + arrowWidth);
                popupWindow.setHeight(popupHeight);
                break;
            case 1:
                contentView.setBackgroundResource(R.drawable.popup_window_bg_top);
                // The arrow's height is reserved at the bottom, so the window grows taller and
                // keeps its width.
                contentView.setPadding(p0, p1, p2, arrowHeight);
                popupWindow.setWidth(popupWidth);
                popupWindow.setHeight(popupHeight + arrowHeight);
                break;
            case 2:
                contentView.setBackgroundResource(R.drawable.popup_window_bg_right);
                // Mirrors case 0, with the arrow space on the left edge.
                contentView.setPadding(arrowWidth, p1, p2, p3);
                popupWindow.setWidth(popupWidth + arrowWidth);
                popupWindow.setHeight(popupHeight);
                break;
            case 3:
                contentView.setBackgroundResource(R.drawable.popup_window_bg_btm);
                // Mirrors case 1, with the arrow space on the top edge.
                contentView.setPadding(p0, arrowHeight, p2, p3);
                popupWindow.setWidth(popupWidth);
                popupWindow.setHeight(popupHeight + arrowHeight);
                break;
        }
    }

    /**
     * 显示弹出窗口
     *
     * @param parent    父控件View
     * @param x         显示位置的 X 坐标
     * @param y         显示位置的 Y 坐标
     */
    public void showAt(View parent, float x, float y) {
        // A second call while the window is visible is ignored, so it does not move the popup;
        // call dismiss first to reposition it.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // A gravity of 0 means no gravity, so x and y are used as absolute window coordinates
            // after truncation to int.
            popupWindow.showAtLocation(parent, 0, (int) x, (int) y);
        }
    }

    /**
     * 绑定章节数据
     *
     * @param m           章节数据对象
     * @param clickListener 弹窗点击事件
     */
    public void bindData(ChartSectionData m, View.OnClickListener clickListener) {
        // A null entry leaves the old texts in place but still replaces the listener below.
        if (m != null) {
            // 章节无数据的时候显示的文字
            final String sectionName = TextUtils.isEmpty(m.sectionList) ? "暂无章节信息" : m.sectionList;

            // 负数情况下按 0 显示
            float classRate = (m.classRightRate < 0) ? 0 : m.classRightRate;
            // The clamped rate is passed as its decimal string, for example 0.85 becomes "0.85",
            // and the result is wrapped with the class label and a percent sign.
            final String classRateStr = "班群" + HtmlUtils.multiplyByHundred(classRate + "") + "%";

            float myRate = (m.rightRate < 0) ? 0 : m.rightRate;
            final String myRateStr = "我的" + HtmlUtils.multiplyByHundred(myRate + "") + "%";

            if (sectionNameView != null) {
                sectionNameView.setText(sectionName);
            }
            if (classRateView != null) {
                classRateView.setText(classRateStr);
            }
            if (myRateView != null) {
                myRateView.setText(myRateStr);
            }
        }

        // Set outside the null check, so passing null data with a null listener also disables
        // clicks.
        this.clickListener = clickListener;
    }

    /**
     * Returns the size set by the last applyArrowDirection call, or the base size if it was never
     * called.
     */
    public int getPopupWidth() {
        return popupWindow.getWidth();
    }

    public int getPopupHeight() {
        return popupWindow.getHeight();
    }
}
