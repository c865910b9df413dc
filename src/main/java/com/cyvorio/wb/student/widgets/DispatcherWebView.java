/*
 * A WebView that keeps a reference to its owning fragment, reports whether it can still scroll
 * horizontally in a given direction, and suppresses long presses once inflated from XML.
 * setOwnerFragment both stores the fragment and installs a DispatcherWebViewClient built around
 * this view, and it must run before openImagePreview, which reads the stored fragment to show a
 * one-image preview screen.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.dowork.ImagePreviewEditFragment;

import java.util.ArrayList;

public class DispatcherWebView extends WebView{

	/**
	 * Null until setOwnerFragment is called.
	 */
	BaseSubFragment ownerFragment;

	public void setOwnerFragment(BaseSubFragment ownerFragment) {
		this.ownerFragment = ownerFragment;
		setWebViewClient(new DispatcherWebViewClient(this));
	}
	
	public DispatcherWebView(Context context) {    
    super(context);    
	}
	
	public DispatcherWebView(Context context, AttributeSet attrs) {    
    super(context, attrs);   
	}
	
	public DispatcherWebView(Context context, AttributeSet attrs,int defStyle) {    
    super(context, attrs, defStyle);    
	}

	/**
	 * Opens the given image url in the image preview fragment of the owner.
	 */
	static void openImagePreview(DispatcherWebView view, String url) {
		// The preview fragment gets its image as a one-element list under "list", with
		// "showPreview" set.
		ArrayList<String> list = new ArrayList<String>();
		list.add(url);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("list", list);
		bundle.putBoolean("showPreview", true);
		// Needs an owner fragment that is attached to an activity, since its activity is used to
		// build the preview fragment.
		ImagePreviewEditFragment fragment = (ImagePreviewEditFragment) Fragment.instantiate(view.ownerFragment.getActivity(),
				ImagePreviewEditFragment.class.getName(), bundle);
		view.ownerFragment.showFragment(fragment);
	}

	/**
	 * A negative direction means left, any other value right. Example: scroll range 1000 and
	 * extent 400 leave 600 px of travel; at offset 599 rightward returns false, and with no travel
	 * at all both directions return false.
	 */
	public final boolean canScrollTowards(int nDirection)
	{
		int nScrollXPos = computeHorizontalScrollOffset();
		int nScrollXRange = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
		boolean bExtremeReached = nScrollXRange==0;
		if (nDirection < 0)
			bExtremeReached = bExtremeReached || (nScrollXPos<=0);
		else
			bExtremeReached = bExtremeReached || (nScrollXPos>=nScrollXRange-1);
		
		return !bExtremeReached;
	}
	
    /**
     * Disables long press handling and haptic feedback.
     */
    @Override
    protected void onFinishInflate() {
    	super.onFinishInflate();
        
        this.setOnLongClickListener(new DispatcherLongClickListener(this));
        
        // Must follow setOnLongClickListener, because registering a long-click listener makes the
        // view long-clickable again.
        this.setLongClickable(false);
        
        this.setHapticFeedbackEnabled(false);
    }
};
