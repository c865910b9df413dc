/*
 * Horizontal LinearLayout whose constructor sets orientation after the superclass reads XML
 * attributes, so any orientation given in layout XML is overridden.
 */
package com.cyvorio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommonTabBar extends LinearLayout
{
  public CommonTabBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }
}
