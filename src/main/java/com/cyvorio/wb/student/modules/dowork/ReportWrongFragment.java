/*
 * Lets the user report a mistake in a question by picking from the seven labels in wrongTypes and
 * adding free detail text. On submit, onClick turns the selection into one int slot per label. It
 * then checks that something was chosen and, for the last label, that detail text exists, and
 * starts a request through loadData when the network is up. onProcess turns those slots into JSON
 * and posts it. onGet closes the screen, while onFail keeps it open. Helper listeners receive this
 * fragment and use its package-visible views.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.widgets.MultiTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportWrongFragment extends BaseUIFragment implements View.OnClickListener {
    /**
     * Order matters: the last entry is the label that requires detail text and that text alone is
     * filed under.
     */
    final static String[] wrongTypes = new String[]{"题干有误", "答案有误", "解析有误", "题型有误", "章节结构有误", "知识点有误", "其他错误"};
    MultiTextView wrongTypeView;
    EditText wrongDetail;
    TextView submitView;
    /**
     * Read from the "question_id" argument and sent as question_id.
     */
    private String questionId;

    private TextWatcher detailWatcher = new ReportWrongTextWatcher(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Walks each LinearLayout row of wrongTypeView and gives every item one slot, in
                // order: its tag if selected, else -1. This relies on the rows holding exactly
                // wrongTypes.length items in total.
                int content = this.wrongTypeView.getChildCount();
                int[] justif = new int[wrongTypes.length];
                int index = 0;
                for (int i = 0; i < content; i++) {
                    View childAt = this.wrongTypeView.getChildAt(i);
                    if (!(childAt instanceof LinearLayout)) {
                        continue;
                    }
                    LinearLayout linearLayout = (LinearLayout) childAt;
                    int childCount = linearLayout.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View childAt2 = linearLayout.getChildAt(j);
                        if (childAt2.isSelected()) {
                            // The sum checks below treat a total of -wrongTypes.length as "nothing
                            // selected", which holds only when tags are not negative.
                            justif[index] = (Integer) childAt2.getTag();
                        } else {
                            justif[index] = -1;
                        }
                        index++;
                    }
                }
                // Nothing to report: no type selected (every slot -1) and no detail text.
                int selectedSum = 0;
                for (int slot : justif) {
                    selectedSum += slot;
                }
                if (selectedSum == -wrongTypes.length && TextUtils.isEmpty(this.wrongDetail.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请选择错误类型", Toast.LENGTH_SHORT).show();
                    return;
                } else if (justif[wrongTypes.length - 1] != -1) {
                    if (TextUtils.isEmpty(this.wrongDetail.getText().toString().trim())) {
                        ToastUtils.showToast(getActivity(), "请输入错误详情");
                        return;
                    } else if (NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
                        loadData(0, 0, justif, this.wrongDetail.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Recomputes the same sum; -7 equals -wrongTypes.length here.
                    content = 0;
                    for (int hey : justif) {
                        content += hey;
                    }
                    // No label is selected but there is detail text, so the last slot is set to 6
                    // and text alone gives error_type [6]. The text can't be blank here, since the
                    // first branch already returned in that case.
                    if (content == -7 && !TextUtils.isEmpty(this.wrongDetail.getText().toString())) {
                        justif[wrongTypes.length - 1] = 6;
                    }
                    if (NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
                        loadData(0, 0, justif, this.wrongDetail.getText().toString());
                        return;
                    } else {
                        Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
        }
    }

    @Override
    public final DataResult onProcess(int type, int item, Object... ext) {
        String url = StudentUrls.getSubmitErrorUrl();
        JSONObject questionJson = new JSONObject();
        int[] errorType = (int[]) ext[0];
        final String detail = (String) ext[1];
        try {
            questionJson.put("question_id", this.questionId);
            JSONArray array = new JSONArray();
            for (int erroryType0 : errorType) {
                if (erroryType0 != -1) {
                    array.put(erroryType0);
                }
            }
            questionJson.put("error_type", array);
            questionJson.put("suggestion", detail);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new NetRequester().post(url, questionJson.toString(), new DataResult());
    }

    @Override
    public final void onGet(int type, int item, DataResult result) {
        super.onGet(type, item, result);
        Toast.makeText(getActivity(), "报错成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onFail(int type, int item, DataResult result) {
        super.onFail(type, item, result);
        Toast.makeText(getActivity(), "提交失败，请重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        Bundle arguments = getArguments();
        questionId = arguments.getString("question_id");
        getTitleBar().setTitle("题目报错");

        wrongTypeView = (MultiTextView) view.findViewById(R.id.wrong_type);
        wrongTypeView.setTexts(wrongTypes);

        wrongDetail = (EditText) view.findViewById(R.id.wrong_detail);
        wrongDetail.addTextChangedListener(detailWatcher);

        submitView = (TextView) view.findViewById(R.id.submit);
        submitView.setOnClickListener(this);

        wrongTypeView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ReportWrongLayoutListener(this));

        wrongTypeView.setItemClickListener(new ReportWrongTypeClickListener(this));
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_report_wrong, null);
    }
}
