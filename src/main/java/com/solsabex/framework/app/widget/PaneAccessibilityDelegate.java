/*
 * Accessibility delegate for HSlidingPaneLayout that reports the layout as its own class and hides
 * dimmed panes from accessibility services. onInitializeAccessibilityNodeInfo lets the default
 * delegate fill a copy of the node and copies its fields to the real node. It then rebuilds the
 * child list from visible, non-dimmed children only. onRequestSendAccessibilityEvent drops events
 * coming from dimmed children.
 */
package com.solsabex.framework.app.widget;

import android.graphics.Rect;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

final class PaneAccessibilityDelegate extends AccessibilityDelegateCompat {

    final HSlidingPaneLayout layout;
    /**
     * Scratch rectangle reused for every bounds copy, so no Rect is allocated per call.
     */
    private final Rect tempRect = new Rect();


    PaneAccessibilityDelegate(HSlidingPaneLayout layout) {
        this.layout = layout;
    }

    private boolean isHiddenPane(View child) {
        return this.layout.isDimmed(child);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(HSlidingPaneLayout.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The default implementation fills the node it is given, including the host's children.
        // Filling a copy and moving selected fields across keeps those children out, so the loop
        // below alone decides which children are listed.
        AccessibilityNodeInfoCompat superNode = AccessibilityNodeInfoCompat.obtain(info);
        super.onInitializeAccessibilityNodeInfo(host, superNode);
        Rect tempRect = this.tempRect;
        superNode.getBoundsInParent(tempRect);
        info.setBoundsInParent(tempRect);
        superNode.getBoundsInScreen(tempRect);
        info.setBoundsInScreen(tempRect);
        info.setVisibleToUser(superNode.isVisibleToUser());
        info.setPackageName(superNode.getPackageName());
        info.setClassName(superNode.getClassName());
        info.setContentDescription(superNode.getContentDescription());
        info.setEnabled(superNode.isEnabled());
        info.setClickable(superNode.isClickable());
        info.setFocusable(superNode.isFocusable());
        info.setFocused(superNode.isFocused());
        info.setAccessibilityFocused(superNode.isAccessibilityFocused());
        info.setSelected(superNode.isSelected());
        info.setLongClickable(superNode.isLongClickable());
        info.addAction(superNode.getActions());
        info.setMovementGranularities(superNode.getMovementGranularities());
        // The copy came from obtain(), so it goes back to the pool once its fields have been read.
        superNode.recycle();
        // Set after the copy so it replaces the class name that the default filled in.
        info.setClassName(HSlidingPaneLayout.class.getName());
        info.setSource(host);
        // The parent is set explicitly because the real node did not go through the default fill.
        Object parent = ViewCompat.getParentForAccessibility(host);
        if (parent instanceof View) {
            info.setParent((View) parent);
        }

        int childCount = this.layout.getChildCount();

        for (int childIndex = 0; childIndex < childCount; ++childIndex) {
            View child = this.layout.getChildAt(childIndex);
            // A dimmed child counts as hidden, so only visible children that the layout does not
            // report as dimmed are listed.
            if (!this.isHiddenPane(child) && child.getVisibility() == View.VISIBLE) {
                // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, which forces the child to be reported.
                ViewCompat.setImportantForAccessibility(child, 1);
                info.addChild(child);
            }
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // Returning false stops a dimmed child's event here, before it reaches the parent.
        return !this.isHiddenPane(child) ? super.onRequestSendAccessibilityEvent(host, child, event) : false;
    }
}
