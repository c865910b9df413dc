/*
 * Broadcast receiver that refetches the wrong-question catalog (request 0) of its owning
 * ProblemSetFragment when the question-collect action arrives; other actions are ignored.
 */
package com.cyvorio.wb.student.modules.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteReceiver extends BroadcastReceiver {
	final ProblemSetFragment owner;

	FavoriteReceiver(final ProblemSetFragment fragment){
		owner=fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT".equals(intent.getAction())) {
			owner.loadData(0, 0);
		}

	}

}
