/*
 * A message dialog with a transparent content background that can show a 56 dp icon centered above
 * the content. When iconResId is 0, the base builds its normal title bar. Otherwise the content is
 * pushed down 28 dp and an ImageView is added to contentWrapper in place of the title bar.
 * iconResId starts at 0 and is not assigned in this class.
 */
package com.cyvorio.base.app;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsabex.framework.app.fragment.DialogFragment;
import com.solsabex.framework.utils.DisplayUtils;

/**
 * The type Box message fragment.
 */
public class BoxMessageFragment extends DialogFragment {

    private ImageView iconView;
    private int iconResId = 0;

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#buildLayout()
     */
    @Override
    protected final void buildLayout() {
        super.buildLayout();
        contentLayout.setBackgroundColor(0);

    }

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#addTitleBar()
     */
    @Override
    protected final void addTitleBar() {
        if (iconResId == 0) {
            super.addTitleBar();
            return;
        }
        // The top margin is applied before the contentWrapper null check. So even when there is no
        // wrapper to hold the icon, the content still shifts down 28 dp.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) contentLayout
                .getLayoutParams();
        layoutParam.topMargin = DisplayUtils.dip2px(28f);
        if (contentWrapper == null) {
            return;
        }

        // dip2px converts dp to pixels, so the icon is a 56 dp square whatever the screen density.
        int xlen = DisplayUtils.dip2px(56f);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                xlen, xlen);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
                RelativeLayout.TRUE);
        iconView = new ImageView(getActivity());
        contentWrapper.addView(iconView, iconParams);
        // The image is set after the view is added; the resource id must be valid, since it is
        // used as is.
        iconView.setImageResource(iconResId);
    }
}
