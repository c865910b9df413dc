/*
 * Horizontal scroll container that builds and holds a single inner LinearLayout, with the
 * scrollbar hidden and no viewport stretching. A held runnable, when present, is posted as the
 * view attaches to a window and removed as it detaches, so it only runs while attached.
 */
package com.cyvorio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HScrollLinearLayout extends HorizontalScrollView
{
  private LinearLayout contentLayout;
  private Runnable pendingRunnable;
  
  public HScrollLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setFillViewport(false);
    setHorizontalScrollBarEnabled(false);
	contentLayout = new LinearLayout(getContext());
    // The inner layout becomes the scroll view's only child, and HorizontalScrollView accepts just
    // one, so further views belong inside contentLayout.
    addView(contentLayout, new ViewGroup.LayoutParams(-1, -1));
  }

  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    if (this.pendingRunnable != null)
    {
      post(this.pendingRunnable);
    }
  }

  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if (this.pendingRunnable != null)
    {
      removeCallbacks(this.pendingRunnable);
    }
  }
}
