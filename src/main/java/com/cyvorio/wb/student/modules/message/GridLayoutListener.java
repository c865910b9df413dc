/*
 * Once the grid has a width, works out how many thumbnails fit in a row and gives the adapter an
 * item height equal to the column width minus the spacing, then unregisters itself.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.GridView;

final class GridLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    GridLayoutListener(VideoGridFragment videogridfragment, GridView gridview)
    {
        fragment = videogridfragment;
        gridView = gridview;
    }

    @SuppressWarnings("deprecation")
	public final void onGlobalLayout()
    {
        // Example: a width of 720, a thumbnailSize of 100 and a spacing of 8 give 720/108 = 6
        // columns, and 720/6 - 8 = 112 as the item height.
        int i = (int)Math.floor(gridView.getWidth() / (fragment.thumbnailSize + fragment.thumbnailSpacing));
        // With zero columns, as before the grid is measured, the listener stays registered and
        // runs again on the next layout pass.
        if(i > 0)
        {
            int j = gridView.getWidth() / i - fragment.thumbnailSpacing;
            fragment.adapter.setItemHeight(j);
            if(Build.VERSION.SDK_INT >= 16)
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    private final VideoGridFragment fragment;
    private final GridView gridView;
}
