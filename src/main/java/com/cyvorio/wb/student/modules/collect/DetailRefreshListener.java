/*
 * Confirmation callback that closes the detail fragment by calling its finish method once the user
 * confirms.
 */
package com.cyvorio.wb.student.modules.collect;

import com.cyvorio.wb.student.modules.dowork.VoidCallback;

final class DetailRefreshListener implements VoidCallback {
	final ProblemDetailFragment fragment;

	DetailRefreshListener(final ProblemDetailFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public final void onConfirm() {
		fragment.finish();
	}

}
