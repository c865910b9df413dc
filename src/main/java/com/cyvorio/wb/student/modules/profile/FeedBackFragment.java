/*
 * Collects free-text feedback and sends it to the server. The title bar's "提交" action starts
 * disabled, and the text watcher and submit listener get this fragment so that they can call
 * hasContent and setSubmitEnabled. onProcess builds the request URL from the current text and
 * fetches it without cache. Success shows a confirmation dialog, and failure restores the content
 * view and shows a toast.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;

public class FeedBackFragment extends BaseUIFragment {

    EditText feedbackEdit;
    TextView countText;

    /**
     * Package-private so that the helper listeners in this package can enable or disable the title
     * bar buttons.
     */
    void setSubmitEnabled(boolean enabled) {
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setButtonsEnabled(enabled);
    }

    boolean hasContent() {
        // True for any non-empty text, so a message made only of spaces still counts as content.
        return !feedbackEdit.getText().toString().equals("");
    }

    @Override
    public final DataResult onProcess(int what, int key, Object... params) {
        // The feedback text is passed into the URL builder rather than a request body, and it is
        // read at request time, not at the moment the button was tapped.
        String url = StudentUrls.getSuggestionUrl(feedbackEdit.getText().toString());
        NetRequester requester = new NetRequester();
        DataResult baseObject = requester.requestUncached(url, new DataResult());
        return baseObject;
    }

    @Override
    public final void onGet(int what, int key, DataResult ret) {
        super.onGet(what, key, ret);
        DialogUtil.createDialog(getActivity(), "提示", "确认", "", "已收录您的宝贵意见，谢谢您的反馈！", new FeedBackDialogListener(this)).show();
    }

    @Override
    public final void onFail(int what, int key, DataResult ret) {
        super.onFail(what, key, ret);
        // showContent restores the normal view after a failure, so the user can edit the text and
        // submit again.
        showContent();
        Toast.makeText(getActivity(), "反馈失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input field and its
        // counter stay visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public final View onCreateViewImpl(Bundle b) {
        getTitleBar().setTitle("意见反馈");

        View view = View.inflate(getActivity(), R.layout.layout_feedback, null);
        return view;
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle b) {
        super.onViewCreatedImpl(view, b);
        countText = (TextView) view.findViewById(R.id.count_textId);
        feedbackEdit = (EditText) view.findViewById(R.id.s_cnameEditId);
        feedbackEdit.addTextChangedListener(new FeedBackTextWatcher(this));

        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightAction("提交", new FeedBackSubmitListener(this));
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setButtonsEnabled(false);
    }
}
