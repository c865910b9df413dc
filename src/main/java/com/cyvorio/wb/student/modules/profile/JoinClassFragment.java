/*
 * Lets a student join a class in two steps. First, what == 1 checks a 6-digit class code and shows
 * the class, school, grade and teacher in classInfoPanel. Then what == 2 posts the join request
 * and, on success, reloads the class list into ClassTable so local views match the server. Other
 * what values are passed on to the base class. onGet fills the panel or broadcasts the change and
 * closes the fragment. onFail shows the server's error message and, after a failed check, hides
 * the panel again.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.ClassInfo;
import com.cyvorio.wb.student.base.bean.ClassListResult;
import com.cyvorio.wb.student.base.database.table.ClassTable;
import com.cyvorio.wb.student.modules.common2.EducationLabels;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.common2.InfoChangeBroadcasts;
import com.cyvorio.wb.student.widgets.CleanableEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinClassFragment extends BaseUIFragment {

    CleanableEditText classCodeEdit;
    View classInfoPanel;
    /**
     * Kept package-private, next to classCodeEdit, so the watcher and click listener in this
     * package can share it.
     */
    String classCode;

    private TextView classNameText;
    private TextView schoolText;
    private TextView teacherText;

    /**
     * Built at construction time, so it exists before onCreateViewImpl attaches it to
     * classCodeEdit.
     */
    private TextWatcher textWatcher = new JoinClassTextWatcher(this);

    @Override
    public final DataResult onProcess(int what, int key, Object... objects) {
        DataResult ret = null;
        if (what == 1) {
            // objects[0] is the entered class code, which is put into the check URL. The request
            // skips the cache, so each check asks the server again.
            String url = StudentUrls.getCheckClassCodeUrl((String) objects[0]);
            NetRequester requester = new NetRequester();
            ClassInfo item = (ClassInfo) requester.requestUncached(url, new ClassInfo());
            ret = item;
        } else if (what == 2) {
            String url = StudentUrls.getJoinClassUrl();
            JSONObject params = new JSONObject();
            try {
                // The join request sends the code in a JSON body under "class_code", unlike the
                // check, which uses the URL.
                params.put("class_code", (String) objects[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ret = new NetRequester().post(url, params.toString(), new DataResult());
            // The class list is refreshed only after a successful join. It runs here in onProcess,
            // so the table is already updated when onGet broadcasts the change.
            if (ret.isAvailable()) {
                //班级信息变化后更新本地班群内容
                String urlClassList = StudentUrls.getClassListUrl();
                NetRequester requester2 = new NetRequester();
                DataResult retClassList = requester2.request(urlClassList, new ClassListResult(), -1L);
                ClassTable table = (ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class);
                table.saveClasses(((ClassListResult) retClassList).classes);
            }
        } else {
            return super.onProcess(what, key, objects);
        }

        return ret;
    }

    @Override
    public final void onGet(int what, int key, DataResult ret) {
        super.onGet(what, key, ret);
        if (what == 1) {
            classInfoPanel.setVisibility(View.VISIBLE);
            ClassInfo item = (ClassInfo) ret;
            classNameText.setText(item.className);
            // grade must be a numeric string, because Integer.parseInt throws
            // NumberFormatException for anything else before the school line is set.
            String gradeName = EducationLabels.getGradeName(Integer.parseInt(item.grade));
            schoolText.setText(item.schoolName+"  "+gradeName);
            teacherText.setText(item.teacherName+"老师");

            // The keyboard is hidden once the class details are shown, so the join button in the
            // panel is not covered.
            DensityUtils.hideSoftInput(getActivity());
        } else if (what == 2) {
            InfoChangeBroadcasts.sendClassInfoChange();
            Toast.makeText(getActivity(), "成功加入班群！", Toast.LENGTH_SHORT).show();
            // finish() closes the fragment only after the broadcast and the toast, so listeners
            // hear about the new class first.
            finish();
        }

    }

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
    }

    @Override
    public final View onCreateViewImpl(Bundle b) {
        getTitleBar().setTitle("添加班群");
        View view = View.inflate(getActivity(), R.layout.layout_joinclass, null);
        classCodeEdit = (CleanableEditText) view.findViewById(R.id.joinclass_classcode);
        classCodeEdit.setHint("输入6位班群号");
        // TYPE_CLASS_PHONE brings up a numeric keypad, and with setMaxLength(6) this matches the
        // 6-digit code asked for in the hint.
        classCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        classCodeEdit.setMaxLength(6);
        classCodeEdit.getEditText().setTextColor(0xff696969);
        classCodeEdit.getEditText().setHintTextColor(0xffc8c8c8);
        classCodeEdit.setTextWatcher(textWatcher);

        classInfoPanel = view.findViewById(R.id.joinclass_classinfo_panel);
        classNameText = (TextView) classInfoPanel.findViewById(R.id.joinclass_class);
        schoolText = (TextView) view.findViewById(R.id.joinclass_school);
        teacherText = (TextView) view.findViewById(R.id.joinclass_teacher);

        classInfoPanel.findViewById(R.id.joinclass_add).setOnClickListener(new JoinClassClickListener2(this));
        return view;
    }

    @Override
    public final void onFail(int what, int key, DataResult ret) {
        super.onFail(what, key, ret);
        // The server's message is shown only when the result exists and the message is non-empty.
        // Otherwise, the failure is silent apart from what super.onFail does.
        if (ret != null && !TextUtils.isEmpty(ret.getErrorMessage())) {
            Toast.makeText(getActivity(), ret.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
        // After a failed code check, the title bar buttons are disabled and the panel is hidden,
        // so stale class details cannot be joined.
        if (what == 1) {
            ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setButtonsEnabled(false);
            classInfoPanel.setVisibility(View.GONE);
        }
    }
}
