/*
 * Handles a choice in a dialog list: the dialog is always dismissed first, and only item 0 goes on
 * to leave the homework page, while any other index just closes it.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;

import com.cyvorio.wb.student.modules.common2.OnDialogItemClickListener;

final class DoHomeworkDialogListener implements OnDialogItemClickListener {
	final DoHomeworkFragment fragment;

	DoHomeworkDialogListener(DoHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(Dialog dlg, int index) {
		dlg.dismiss();
		switch (index) {
			case 0:
				fragment.leavePage();
				break;
			default:
				break;
		}
	}
}
