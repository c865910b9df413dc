package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.homework.adapter.RankAdapterCallback;

/**
 * Sends a tapped row's yo through the rank fragment (loader type 10).
 */
final class HomeworkRankListener implements RankAdapterCallback {
    final HomeworkRankFragment fragment;

    HomeworkRankListener(HomeworkRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onYo(HomeworkRankItemBean item) {
        // My own row's count opens the people who praised me; any other row sends a yo.
        if (item.studentId.equals(AccountHelper.getCurrentAccount().studentId)) {
            Bundle args = new Bundle();
            args.putString("homework_id", fragment.homeworkId);
            fragment.showFragment((BaseSubFragment) Fragment.instantiate(fragment.getActivity(), PraiseFragment.class.getName(), args));
        } else {
            fragment.loadData(10, 0, item.studentId);
        }
    }
}
