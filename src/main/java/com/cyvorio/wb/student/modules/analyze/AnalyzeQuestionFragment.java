/*
 * Builds the analysis view for one question by handing it to AnalyzeContentBuilder, with flags
 * read from the arguments.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;

public class AnalyzeQuestionFragment extends BaseQuestionFragment {

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        String studentId = getArguments().getString("student_id");
        boolean hasScroller = getArguments().getBoolean("has_scroller");
        boolean hasSpecial = getArguments().getInt("question_page_type") == 3;
        // isMe needs a signed-in account, plus either no student_id argument or one equal,
        // ignoring case, to that account's studentId.
        boolean isMe = AccountHelper.getCurrentAccount() != null
                && (TextUtils.isEmpty(studentId) || studentId.equalsIgnoreCase(AccountHelper.getCurrentAccount().studentId));

        // The grandparent fragment is cast to BaseSubFragment, so this fragment must sit two
        // levels below one.
        AnalyzeContentBuilder builder = new AnalyzeContentBuilder(this, (BaseSubFragment) getParentFragment().getParentFragment(), isMe, hasScroller, hasSpecial);
        return builder.buildContent(getActivity(), getQuestion());
    }

}
