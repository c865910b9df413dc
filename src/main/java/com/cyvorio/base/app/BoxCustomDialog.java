/*
 * A dialog with no title bar and no button bar, built on DialogFragment. The addTitleBar and
 * addButtonBar overrides are empty, so neither bar is added. buildLayout lets the base build the
 * layout and then makes the content background transparent. addContentView passes the view
 * straight to the base. All of these overrides are final, so subclasses cannot bring the bars
 * back.
 */
package com.cyvorio.base.app;

import android.view.View;

import com.solsabex.framework.app.fragment.DialogFragment;

/**
 * The type Box dialog fragment.
 */
public class BoxCustomDialog extends DialogFragment {

    /**
     * Starts at 0 and is not assigned anywhere in this class, so getSideMarginDp returns 0.
     */
    private int layoutId = 0;

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#addContentView(
     * android.view.View)
     */
    @Override
    protected final void addContentView(View view) {
        super.addContentView(view);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#getSideMarginDp
     * ()
     */
    @Override
    protected final int getSideMarginDp() {

        return layoutId;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#buildLayout()
     */
    @Override
    protected final void buildLayout() {
        super.buildLayout();
        // Color 0 is ARGB 0x00000000, fully transparent, so whatever the base painted behind the
        // content shows through.
        contentLayout.setBackgroundColor(0);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#addButtonBar()
     */
    @Override
    protected final void addButtonBar() {

    }

    /*
     * (non-Javadoc)
     *
     * @see com.solsabex.framework.app.fragment.DialogFragment#addTitleBar()
     */
    @Override
    protected final void addTitleBar() {

    }
}
