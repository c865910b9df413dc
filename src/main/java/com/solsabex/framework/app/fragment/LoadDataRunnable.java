/*
 * Runnable that, when run, hands a result that is already available to the fragment's
 * deliverResult, together with the page and page size it belongs to.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.data.DataResult;

final class LoadDataRunnable implements Runnable {
	
	final BaseUIFragment fragment;

	private final int page;
	private final int pageSize;
    private final DataResult dataCallback;

    LoadDataRunnable(BaseUIFragment fragment, int page, int pageSize, DataResult dataCallback) {
		this.fragment=fragment;
		this.page=page;
		this.pageSize=pageSize;
		this.dataCallback=dataCallback;
	}

	@Override
    public final void run() {
    	this.fragment.deliverResult(page, pageSize, this.dataCallback);
    }
}
