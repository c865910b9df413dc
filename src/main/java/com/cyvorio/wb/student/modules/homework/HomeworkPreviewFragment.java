/*
 * Shows one homework question fetched by answer id, under a title built from the homework's add
 * time, with a more menu for scratch paper and reporting an error. onCreateViewImpl reads the
 * arguments, onViewCreatedImpl sets the title and starts the load, and onProcess fetches the
 * detail. onGet then embeds a SingleQuestionFragment and only afterwards installs the menu icon,
 * so question is set before the menu can open. On failure a non-cancelable dialog explains the
 * error code.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.DisplayUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.QuestionDetailInfo;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;

public class HomeworkPreviewFragment extends BaseUIFragment implements View.OnClickListener {

    /**
     * Holds the popup last shown, so a new popup or a menu click can dismiss it first.
     */
    PopupWindow menuPopup;
    private long addTime;
    private String answerId;
    private Question question;
    /**
     * Created on the first scratch click and reused afterwards, so later clicks show the same
     * instance.
     */
    private ScratchFragment scratchFragment;

    /**
     * 在标题栏菜单下方弹出更多菜单
     */
    static void showMenuPopup(HomeworkPreviewFragment fragment) {
        // Opening the menu again closes the previous popup before a new one replaces it.
        if (fragment.menuPopup != null && fragment.menuPopup.isShowing()) {
            fragment.menuPopup.dismiss();
        }
        View view = fragment.getInflater().inflate(R.layout.layout_popup_window, null, false);
        // Only the scratch and report-wrong entries stay visible; both send their clicks to this
        // fragment's onClick.
        view.findViewById(R.id.pop_menu_divider_2).setVisibility(View.GONE);
        view.findViewById(R.id.pop_menu_divider_1).setVisibility(View.GONE);
        view.findViewById(R.id.pop_menu_show_wrong).setVisibility(View.GONE);
        view.findViewById(R.id.pop_menu_scratch).setOnClickListener(fragment);
        view.findViewById(R.id.pop_menu_report_wrong).setOnClickListener(fragment);
        // 150 dp wide, -2 (WRAP_CONTENT) high, and focusable.
        fragment.menuPopup = new PopupWindow(view, DisplayUtils.dip2px(150.0F), -2, true);
        fragment.menuPopup.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        fragment.menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // Centres the popup: on a 1080 px screen with a 450 px popup, offsetX is 540 - 225 = 315
        // px from the menu icon's left edge.
        int offsetX = DisplayUtils.getScreenWidth(fragment.getActivity()) / 2 - fragment.menuPopup.getWidth() / 2;
        fragment.menuPopup.showAsDropDown(fragment.getView().findViewById(R.id.title_bar_menu), offsetX, 0);
    }

    @Override
    public final View onCreateViewImpl(Bundle viewGroup) {
        answerId = getArguments().getString("answer_id");
        // Without "add_time" the current time is used, in seconds like the callers pass it; the
        // value only feeds the title.
        addTime = getArguments().getLong("add_time", System.currentTimeMillis() / 1000);
        return View.inflate(getActivity(), R.layout.layout_homework_preview, null);
    }

    @Override
    public final DataResult onProcess(int type, int id, Object... params) {
        String url = StudentUrls.getPraiseUrl(answerId);
        return NetRequester.request(url, new QuestionDetailInfo(), -1L);
    }

    @Override
    public final void onGet(int type, int flag, DataResult result) {
        super.onGet(type, flag, result);
        QuestionDetailInfo qdi = (QuestionDetailInfo) result;
        question = qdi.question;
        Bundle args = new Bundle();
        args.putInt("question_page_type", 1);
        args.putSerializable("question", qdi.question);
        SingleQuestionFragment fragment = (SingleQuestionFragment) Fragment.instantiate(getActivity(),
                SingleQuestionFragment.class.getName(), args);
        getChildFragmentManager().beginTransaction().replace(R.id.question_content_layout, fragment).commit();
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setMenuIcon(R.drawable.title_more_btn_bg, new HomeworkPreviewClickListener(this));
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle(DateFormatUtils.formatTime(addTime) + " 作业");
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().reset();
        // Starts the fetch that runs onProcess and ends in onGet or onFail.
        loadDefaultData(1);
    }

    @Override
    public final void onFail(int type, int flag, DataResult result) {
        super.onFail(type, flag, result);
        String message = "获取作业失败";
        // "20404" means the homework has not been submitted yet and "20601" means the teacher
        // withdrew it; any other code, or no result at all, keeps the generic message.
        String errorCode = result == null ? null : result.getErrorCode();
        if ("20404".equals(errorCode)) {
            message = "您还没有提交作业，不能查看该题目详情";
        } else if ("20601".equals(errorCode)) {
            message = "作业已被老师撤销";
        }
        // Back cannot dismiss the dialog, so the user has to press the confirm button, whose
        // listener receives this fragment.
        Dialog dialog = DialogUtil.createDialog(getActivity(), "提示", "确定", null, message, new HomeworkPreviewDialogListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every menu click closes the popup first.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        switch (v.getId()) {
            case R.id.pop_menu_scratch:
                if (scratchFragment == null) {
                    scratchFragment = (ScratchFragment) Fragment.instantiate(getActivity(),
                            ScratchFragment.class.getName());
                    scratchFragment.setHideListener(new HomeworkPreviewCallback(this));
                }
                // A fragment already added is shown again through a transaction instead of being
                // added a second time.
                if (!scratchFragment.isAdded()) {
                    showFragment(scratchFragment);
                } else {
                    getFragmentManager().beginTransaction().show(scratchFragment).commit();
                }
                break;
            case R.id.pop_menu_report_wrong:
            {
                Bundle args = new Bundle();
                // question is set in onGet, which also installs the menu icon, so this entry can
                // only be reached after a successful load.
                args.putString("question_id", question.questionId);
                showFragment((BaseSubFragment)Fragment.instantiate(getActivity(), ReportWrongFragment.class.getName(), args));
                break;
            }
        }
    }

}
