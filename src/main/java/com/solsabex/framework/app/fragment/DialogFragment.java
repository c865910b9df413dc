/*
 * Builds a modal dialog as a fragment: a dimmed full-screen RelativeLayout holding a white
 * vertical content panel, optionally inside a wrapper, which buildLayout fills with a title row,
 * an optional custom view and a bar of up to two buttons. The show and hide animators are picked
 * by animStyle, either scaling the panel from or to zero or moving it vertically. A static list
 * shared by every instance holds dialogs; a closing dialog removes itself from it and pops itself
 * from the activity when that activity is a FragmentNavigator. createRootView must run before the
 * animators and layout helpers, which all read contentLayout.
 */
package com.solsabex.framework.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;
import com.solsabex.framework.utils.DisplayUtils;

import java.util.ArrayList;

public class DialogFragment extends AnimationFragment {

    protected TextView titleView;
    protected View titleDivider;

    protected LinearLayout buttonBar;
    protected TextView leftButton;
    protected TextView rightButton;

    protected View footerDivider;
    protected View buttonDivider;

    private View customView;

    private String title;
    private String rightText;

    public LinearLayout contentLayout;
    private String leftText;
    /**
     * When true, a click on the dimmed background dismisses the dialog; clicks inside the panel
     * are consumed by the clickable content layout.
     */
    private boolean cancelable = true;
    private AnimStyle animStyle = AnimStyle.STYLE_SCALE;
    /**
     * When true, contentLayout is nested in contentWrapper, which then becomes the container that
     * the bottom style moves.
     */
    private boolean hasContentWrapper = false;
    protected RelativeLayout contentWrapper;
    protected RelativeLayout rootLayout;

    int dialogFlag;
    DialogListener closeListener;

    /**
     * Shared by all DialogFragment instances rather than held per dialog.
     */
    static ArrayList dialogStack = new ArrayList();


    /**
     * Dialogs open without a page transition and without swipe-back; the UI style is set to 1.
     */
    public DialogFragment() {
        setTransition(AnimType.ANIM_NONE);
        setSlidingEnabled(false);
        setUIStyle(1);
    }

    /**
     * Button text: centered, grey, 18 dp; the caller supplies the layout params.
     */
    private TextView createTextView() {
        TextView btn = new TextView(getActivity());
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(0xff8f8f8f);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        return btn;
    }

    private View createDivider() {
        View divider = new View(getActivity());
        divider.setBackgroundColor(0xffb8b8b8);
        return divider;
    }

    /**
     * The scale style grows both axes from 0 to 1 together in 200 ms; the drop and bottom styles
     * run a value from 1 to 0 over 200 ms after a 100 ms delay, and the update listener turns each
     * value into movement. Any other style, or the bottom style before a container exists, yields
     * null.
     */
    @Override
    public Animator createShowAnimator() {
        Animator animator = null;
        if (animStyle == AnimStyle.STYLE_SCALE) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[]{0.0f, 1.0f});
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[]{0.0f, 1.0f});

            AnimatorSet animatorSet = new AnimatorSet();
            animator = animatorSet;
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(200L);
            animatorSet.playTogether(anim1, anim2);
        } else if (animStyle == AnimStyle.STYLE_DROP) {
            contentLayout.setVisibility(View.INVISIBLE);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator = valueAnimator;
            valueAnimator.setDuration(200L);
            valueAnimator.setStartDelay(100L);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new SlideOutUpdateListener(this));
            valueAnimator.addListener(new SlideOutStartListener(this));
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            if (animStyle == AnimStyle.STYLE_BOTTOM) {
                if (getContentContainer() == null) {
                    return animator;
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getContentContainer()
                        .getLayoutParams();
                // Adds a bottom-alignment rule to the params that createRootView set, so the
                // container rests against the bottom of the root.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                getContentContainer().setVisibility(View.INVISIBLE);
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                animator = valueAnimator;
                valueAnimator.setDuration(200L);
                valueAnimator.setStartDelay(100L);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(new SlideInUpdateListener(this));
                valueAnimator.addListener(new SlideInStartListener(this));
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }

        return animator;
    }

    /**
     * Takes the closed dialog off the page host and out of the shared stack; does nothing more
     * once the stack is empty.
     */
    @Override
    public final void onPanelClosed(View target) {
        super.onPanelClosed(target);
        // Only an activity that is a FragmentNavigator is asked to pop this fragment; other
        // activities are left as they are.
        if (getActivity() instanceof com.solsabex.framework.app.FragmentNavigator) {
            ((com.solsabex.framework.app.FragmentNavigator) getActivity()).pop(this);
        }
        // Removal happens on every close, so a dialog does not stay in the shared list once it is
        // gone.
        dialogStack.remove(this);
        // With no dialogs left in the list there is nothing to rescale, so the method ends here.
        if (dialogStack.isEmpty()) {
            return;
        }

        int index = dialogStack.indexOf(this);
        float scale = (float) Math.pow(0.8, index);
        View view = getView();
        // Older platforms need the animation proxy to scale views
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setScaleX(scale);
        } else {
            view.setScaleX(scale);
        }
        view = getView();
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(view).setScaleY(scale);
        } else {
            view.setScaleY(scale);
        }
    }

    @Override
    public final View createRootView(Bundle savedInstanceState) {
        // The root background is black at alpha 0x4c, about 30 percent opacity, behind the panel.
        rootLayout = new RelativeLayout(getActivity());
        rootLayout.setBackgroundColor(0x4c000000);

        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(0xffffffff);
        // Clickable so that touches on the panel are consumed and do not reach the root's dismiss
        // listener.
        contentLayout.setClickable(true);

        // The panel fills the width minus this margin on each side; with the default 35 dp on a
        // 1080-pixel screen at 3 pixels per dp, it is 1080 - 2 * 105 = 870 pixels wide.
        int dp = getSideMarginDp();

        int horizontalMargin = DisplayUtils.dip2px(dp);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Centers the panel, or its wrapper, in the dimmed root.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        lp.leftMargin = horizontalMargin;
        lp.rightMargin = horizontalMargin;

        if (!hasContentWrapper)
            rootLayout.addView(contentLayout, lp);
        else {
            contentWrapper = new RelativeLayout(getActivity());
            rootLayout.addView(contentWrapper, lp);
            contentWrapper.setClickable(true);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentWrapper.addView(contentLayout, lp1);
        }

        // Without cancelable the root gets no dismiss listener, so background taps do not close
        // the dialog.
        if (cancelable)
            rootLayout.setOnClickListener(new DialogDismissListener(this));
        // buildLayout runs last because it adds children to contentLayout, which must already
        // exist.
        buildLayout();

        return rootLayout;
    }

    @Override
    public Animator createHideAnimator() {
        Animator animator;
        if (animStyle == AnimStyle.STYLE_SCALE) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[]{1.0f, 0.0f});
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[]{1.0f, 0.0f});
            AnimatorSet animatorSet = new AnimatorSet();
            animator = animatorSet;
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.setDuration(200L);
            animatorSet.playTogether(anim1, anim2);
        } else if (animStyle == AnimStyle.STYLE_DROP) {
            int screenHeight = DisplayUtils.getScreenHeight(getActivity());
            animator = ObjectAnimator.ofFloat(contentLayout, "translationY", new float[]{0.0f,
                    screenHeight - contentLayout.getTop()});
            animator.setDuration(200L);
            animator.setInterpolator(new AccelerateInterpolator());
        } else {
            if (animStyle == AnimStyle.STYLE_BOTTOM) {
                if (getContentContainer() == null) {
                    return null;
                }
                animator = ObjectAnimator.ofFloat(getContentContainer(), "translationY", new float[]{
                        0.0f, getContentContainer().getHeight()});
                animator.setDuration(200L);
                animator.setInterpolator(new AccelerateInterpolator());
            } else {
                animator = null;
            }
        }

        return animator;
    }

    /**
     * Appends below the children already present, at full width and wrapped height; a null view is
     * ignored.
     */
    protected void addContentView(View v) {
        if (v != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(v, lp);
        }
    }

    /**
     * Returns the wrapper when one was built, otherwise the content layout; both are null before
     * createRootView.
     */
    public final ViewGroup getContentContainer() {
        if (this.contentWrapper != null) {
            return this.contentWrapper;
        }

        return this.contentLayout;
    }

    /**
     * Used both for the panel margins and for the button width in addButtonBar, so an override
     * changes both.
     */
    protected int getSideMarginDp() {
        return 35;
    }

    /**
     * The call order sets the vertical order inside the panel: title, custom view, then buttons.
     */
    protected void buildLayout() {
        addTitleBar();

        addContentView(customView);

        addButtonBar();

    }

    /**
     * The title row is 45 dp high with a 20 dp left margin and ellipsizes a long title on a single
     * line.
     */
    protected void addTitleBar() {
        final int TITLE_HEIGHT = DisplayUtils.dip2px(45f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                TITLE_HEIGHT);
        lp.leftMargin = DisplayUtils.dip2px(20f);
        lp.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout parent = contentLayout;
        TextView titleText = new TextView(getActivity());
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setSingleLine(true);
        titleText.setTextColor(0xff525252);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView = titleText;
        parent.addView(titleText, lp);
        // The title view is always added and only hidden when the title is empty, so titleView is
        // set afterwards; the 0.5 dp divider below it is added in either case.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(0.5f));
        lp2.leftMargin = lp2.rightMargin = DisplayUtils.dip2px(20f);
        if (contentLayout != null) {
            titleDivider = createDivider();
            contentLayout.addView(titleDivider, lp2);
        }
    }

    protected void addButtonBar() {
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(0.5f));
        lp3.leftMargin = lp3.rightMargin = DisplayUtils.dip2px(20f);
        if (contentLayout != null) {
            footerDivider = createDivider();
            contentLayout.addView(footerDivider, lp3);
        }

        // With neither button text set, the footer divider is hidden.
        if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
            footerDivider.setVisibility(View.GONE);
        }

        buttonBar = new LinearLayout(getActivity());
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        final int BUTTON_HEIGHT = DisplayUtils.dip2px(44f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                BUTTON_HEIGHT);
        contentLayout.addView(buttonBar, lp);

        // Each half excludes both side margins and the 1 dp divider: with 1080 pixels, 105-pixel
        // margins and a 3-pixel divider, (1080 - 210 - 3) / 2 = 433.
        int buttonWidth = (DisplayUtils.getScreenWidth(getActivity()) - 2 * DisplayUtils
                .dip2px(getSideMarginDp()) - DisplayUtils.dip2px(1f)) / 2;

        // With fewer than two texts, the single shown button takes twice the half width, 866 in
        // the example above.
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
        } else {
            buttonWidth = 2 * buttonWidth;
        }

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(buttonWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The button named rightButton is added first, so it sits at the start of the bar, before
        // the divider and leftButton.
        rightButton = createTextView();
        buttonBar.addView(rightButton, lp2);

        buttonDivider = new View(getActivity());
        buttonDivider.setBackgroundColor(0xffd1d1d1);
        buttonBar.addView(buttonDivider, new LinearLayout.LayoutParams(
                DisplayUtils.dip2px(1f), LinearLayout.LayoutParams.MATCH_PARENT));

        leftButton = createTextView();
        // Both buttons share one params object, so both get the same width.
        buttonBar.addView(leftButton, lp2);
        leftButton.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }

        // With neither text set, the whole bar is hidden along with the footer divider.
        if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) {
            buttonBar.setVisibility(View.GONE);
        }

        // Listeners are attached even to buttons that are hidden.
        leftButton.setOnClickListener(new DialogClickListener(this));
        rightButton.setOnClickListener(new DialogCloseListener(this));
    }
}
