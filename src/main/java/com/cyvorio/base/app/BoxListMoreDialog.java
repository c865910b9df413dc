/*
 * A dialog that shows a list from a caller-supplied adapter and animates the content panel's
 * height open and closed. Callers must set the adapter, click listener and top margin before
 * buildLayout runs, because buildLayout reads them only once. The show animator hides the panel
 * and stores its measured height in contentHeight. ExpandListener and ExpandUpdateListener then
 * drive it, setting the panel height to that value times a fraction running from 0 to 1. The hide
 * animator runs CollapseUpdateListener the same way, from 1 down to 0.
 */
package com.cyvorio.base.app;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.solsabex.framework.app.fragment.DialogFragment;
import com.solsabex.framework.app.widget.AccuracListView;

/**
 * show more item list
 *
 */
public class BoxListMoreDialog extends DialogFragment {

    private BaseAdapter adapter;

    private ListView listView;

    private AdapterView.OnItemClickListener itemClickListener;

    private int topMargin;

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#createShowAnimator()
     */
    @Override
    public final Animator createShowAnimator() {

        // The panel stays invisible through the 100 ms start delay.
        // ExpandListener.onAnimationStart makes it visible once the height animation actually
        // begins.
        contentLayout.setVisibility(View.INVISIBLE);

        // The fraction is multiplied by contentHeight in ExpandUpdateListener. For example, a 400
        // px panel at fraction 0.5 is laid out 200 px tall.
        ValueAnimator mDropAnim = ValueAnimator.ofFloat(0.0F, 1.0F);

        mDropAnim.setDuration(200L);
        mDropAnim.setStartDelay(100L);
        mDropAnim.setInterpolator(new AccelerateInterpolator());

        // This first reading is replaced by ExpandListener at animation start, so the height
        // measured when the animation begins is the one that is used.
        contentHeight = contentLayout.getMeasuredHeight();

        mDropAnim.addUpdateListener(new ExpandUpdateListener(this));

        mDropAnim.addListener(new ExpandListener(this));
        return mDropAnim;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#createHideAnimator()
     */
    @Override
    public final Animator createHideAnimator() {
        ValueAnimator mDropAnim = ValueAnimator.ofFloat(1.0F, 0.0F);
        mDropAnim.setDuration(200L);
        mDropAnim.setInterpolator(new AccelerateInterpolator());

        // The collapse starts from the current measured height. A 400 px panel shrinks from 400 px
        // to 0 over 200 ms, and there is no start delay here.
        contentHeight = contentLayout.getMeasuredHeight();

        mDropAnim.addUpdateListener(new CollapseUpdateListener(this));
        return mDropAnim;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#getSideMarginDp
     * ()
     */
    @Override
    protected final int getSideMarginDp() {
        // Hands the base layout a side margin of 0 dp.
        return 0;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#buildLayout()
     */
    @Override
    protected final void buildLayout() {

        // content
        listView = new AccuracListView(getActivity());
        listView.setBackgroundColor(0xffffffff);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDividerHeight(0);
        // The listener is read only here, so calling setOnItemClickListener after the layout is
        // built does not reach the list view.
        listView.setOnItemClickListener(itemClickListener);

        // Only a positive margin pins the panel to the parent's top. Zero or negative values leave
        // the base positioning untouched. The cast requires the content layout's params to be
        // RelativeLayout.LayoutParams.
        if (topMargin > 0) {
            RelativeLayout.LayoutParams layoutParms = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            layoutParms.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            layoutParms.topMargin = topMargin;
        }

        android.widget.RelativeLayout.LayoutParams listParams = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

        contentLayout.addView(listView, listParams);
        // With a null adapter the list stays empty. As with the click listener, setAdapter after
        // build does not attach to the view.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Written by the show and hide animators and by ExpandListener, and read by both update
     * listeners. It is package-visible so those classes can reach it.
     */
    int contentHeight;

}
