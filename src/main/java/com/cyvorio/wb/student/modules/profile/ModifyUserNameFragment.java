/*
 * Lets the user edit the current account's display name. The title bar's save action starts task
 * 2, and onProcess posts the edited name to the update-info URL. When the reply is available,
 * onProcess writes the name into the current account and that account's UserTable row. onGet
 * broadcasts the change, posts a success toast and closes the screen, while onFail restores the
 * content and posts a failure toast. Save starts disabled, and UserNameTextWatcher enables it only
 * for a non-empty name that differs from the stored one.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.database.table.UserTable;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.common2.InfoChangeBroadcasts;
import com.cyvorio.wb.student.widgets.CleanableEditText;
import com.cyvorio.wb.student.widgets.InputFilter2;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyUserNameFragment extends BaseUIFragment {

    CleanableEditText nameEdit;

    @Override
    public final DataResult onProcess(int taskId, int serviceId, Object... objectArgs) {
        // The name is read from the field when processing runs, and taskId is not consulted, so
        // any task started on this fragment performs this same update.
        String userName = nameEdit.getText();
        String url = StudentUrls.getUpdateInfoUrl();
        JSONObject json = new JSONObject();
        try {
            json.put("user_name", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRequester requester = new NetRequester();
        DataResult res = requester.post(url, json.toString(), new DataResult());
        // The local account is changed only after an available reply, so a failed request leaves
        // both the account object and the database row untouched.
        if (res != null && res.isAvailable()) {
            UserItem userInfo = AccountHelper.getCurrentAccount();
            userInfo.userName = userName;
            UserTable table = (UserTable) DatabaseManager.getInstance().getTable(UserTable.class);
            String[] whereArgs = new String[]{userInfo.userId};
            // Rows are matched on the account's user id, so only that account's row is rewritten.
            table.update(userInfo, "USERID = ?", whereArgs);
        }
        return res;
    }

    @Override
    public final void onGet(int taskId, int serviceId, DataResult data) {
        super.onGet(taskId, serviceId, data);
        // The change broadcast is sent before finish() so that other screens showing the name can
        // refresh.
        InfoChangeBroadcasts.sendUserInfoChange();
        BackgroundExecutor.post(new UserNameSuccessRunnable(this));
        finish();
    }

    @Override
    public final void onFail(int taskId, int serviceId, DataResult data) {
        // The failure path is skipped when the activity is gone or finishing, since both
        // showContent and the toast need a live activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            showContent();
            BackgroundExecutor.post(new UserNameFailRunnable(this));
        }
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("修改姓名");
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightAction("保存", new UserNameSaveClickListener(this));
        return View.inflate(getActivity(), R.layout.layout_modify_username, null);
    }

    @Override
    public final void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setButtonsEnabled(false);
        final UserItem userInfo = AccountHelper.getCurrentAccount();
        nameEdit = (CleanableEditText) contentView.findViewById(R.id.modify_username_name);
        nameEdit.getEditText().setText(userInfo.userName);
        nameEdit.setHint("编辑名称");
        nameEdit.getEditText().setTextColor(0xFF525252);
        nameEdit.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        nameEdit.setHintColor(0xFFC8C8C8);
        // Names are capped at 10 characters and are further limited by InputFilter2.
        nameEdit.setMaxLength(10);
        nameEdit.addInputFilter(new InputFilter2());
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // The watcher receives the same account object that filled the field, so edits are
        // compared against the name shown on entry.
        nameEdit.setTextWatcher(new UserNameTextWatcher(this, userInfo));
    }

    @Override
    public final void onPauseImpl() {
        super.onPauseImpl();
        // Hides the soft keyboard whenever the screen pauses, so it does not stay open after the
        // screen closes.
        DensityUtils.hideSoftInput(getActivity());
    }

}
