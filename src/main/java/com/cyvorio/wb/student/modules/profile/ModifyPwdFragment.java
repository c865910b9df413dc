/*
 * Changes the signed-in user's password. The three fields accept only ASCII letters and digits,
 * and the "完成" action stays disabled until the text watcher calls setSubmitEnabled. checkInput
 * validates the fields in order and posts a hint for the first problem it finds. onProcess sends
 * the mobile number, the old password and the new password. onGet then writes the new password and
 * the returned token into the local user row and closes the fragment once that write succeeds.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.LoginResult;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.database.table.UserTable;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.widgets.CleanableEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdFragment  extends BaseUIFragment {
    CleanableEditText sourcePwdEdit;
    CleanableEditText newPwdEdit;
    CleanableEditText secondPwdEdit;

    // Returns true when the field is empty and shows a hint
    private boolean checkNotEmpty(EditText editText) {
        String pwd = editText.getText().toString();
        if (pwd.equals("")) {
            BackgroundExecutor.post(new EmptyPasswordRunnable(this));
            return true;
        }
        return false;
    }

    private boolean checkMinLength(EditText editText) {
        String pwd = editText.getText().toString();
        // Length is counted before trimming. For example, "abc12" has 5 characters, so it posts
        // the format hint and returns false.
        if (pwd.length() < 6) {
            BackgroundExecutor.post(new PasswordFormatRunnable(this));
            return false;
        }
        return true;
    }

    boolean checkInput() {
        // The && chain stops at the first failure, so only one hint is posted. For example, an
        // empty old password posts the empty hint, and no field after it is checked. Each field
        // must pass both the non-empty and the length check before the match test runs.
        if (!checkNotEmpty(sourcePwdEdit.getEditText()) && checkMinLength(sourcePwdEdit.getEditText())
                && !checkNotEmpty(newPwdEdit.getEditText()) && checkMinLength(newPwdEdit.getEditText())
                && !checkNotEmpty(secondPwdEdit.getEditText()) && checkMinLength(secondPwdEdit.getEditText())) {
            // both new password fields must match
            EditText newPwd = newPwdEdit.getEditText();
            EditText secondPwd = secondPwdEdit.getEditText();
            // The match test compares the untrimmed text, so the two fields must be exactly equal
            // character by character.
            if (!newPwd.getText().toString().equals(secondPwd.getText().toString())) {
                BackgroundExecutor.post(new MismatchDialogRunnable(this));
                return false;
            }
            return true;
        }
        return false;
    }

    void setSubmitEnabled(boolean enabled) {
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setButtonsEnabled(enabled);
    }

    Dialog dialog;

    private TextWatcher textWatcher = new ModifyPwdTextWatcher(this);

    @Override
    public final DataResult onProcess(int what, int key, Object... objects) {
        // Both passwords are trimmed before they are sent, and onGet trims the new password the
        // same way before storing it.
        String pwd = newPwdEdit.getText().toString().trim();
        String original = sourcePwdEdit.getText().toString().trim();

        String url = StudentUrls.getModifyPasswordUrl();
        JSONObject params = new JSONObject();
        try {
            // AccountHelper.getCurrentAccount() must return a signed-in user here, because its
            // mobile number is sent with the request.
            params.put("mobile", AccountHelper.getCurrentAccount().mobile);
            params.put("old_password", original);
            params.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response is parsed as a LoginResult because the server returns a user with a new
        // token, which onGet stores.
        DataResult ret = new NetRequester().post(url, params.toString(), new LoginResult());
        return ret;
    }

    @Override
    public final void onGet(int what, int key, DataResult ret) {
        super.onGet(what, key, ret);
        LoginResult result = (LoginResult) ret;
        UserItem item = AccountHelper.getCurrentAccount();
        item.password = newPwdEdit.getText().toString().trim();
        // The old token is replaced with the one from the response, so later requests use the
        // token issued with the new password.
        item.token = result.user.token;

        UserTable table = (UserTable) DatabaseManager.getInstance().getTable(UserTable.class);
        // The row is matched by USERID. A result of -1 means the update failed, and then the
        // fragment stays open with no success message.
        if (table.update(item, "USERID = ?", new String[]{item.userId}) != -1) {
            BackgroundExecutor.post(new ModifyPwdSuccessRunnable(this));
            finish();
        }
    }

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle b) {
        super.onViewCreatedImpl(view, b);
        sourcePwdEdit = (CleanableEditText) view.findViewById(R.id.source_password);
        newPwdEdit = (CleanableEditText) view.findViewById(R.id.new_password);
        secondPwdEdit = (CleanableEditText) view.findViewById(R.id.secondary_password);

        // setDigits limits input to ASCII digits and letters, so the password fields reject spaces
        // and symbols.
        sourcePwdEdit.setDigits("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM");
        sourcePwdEdit.setTextWatcher(textWatcher);
        sourcePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
        sourcePwdEdit.setHint("输入原密码");
        sourcePwdEdit.setHintColor(0xffc2c2c2);
        sourcePwdEdit.getEditText().setTextColor(0xff525252);
        sourcePwdEdit.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        newPwdEdit.setTextWatcher(textWatcher);
        newPwdEdit.setDigits("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM");
        newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPwdEdit.setHint("输入6位以上新密码");
        // The two new-password fields are capped at 20 characters, while the old-password field
        // has no cap set here.
        newPwdEdit.setMaxLength(20);
        newPwdEdit.setHintColor(0xffc2c2c2);
        newPwdEdit.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        newPwdEdit.getEditText().setTextColor(0xff525252);

        secondPwdEdit.setTextWatcher(textWatcher);
        secondPwdEdit.setDigits("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM");
        secondPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        secondPwdEdit.setHint("再次输入新密码");
        secondPwdEdit.setMaxLength(20);
        secondPwdEdit.setHintColor(0xffc2c2c2);
        secondPwdEdit.getEditText().setTextColor(0xff525252);
        secondPwdEdit.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setRightAction("完成", new ModifyPwdSubmitListener(this));
        // The submit action starts disabled, and only the shared textWatcher turns it on again.
        setSubmitEnabled(false);
    }

    @Override
    public final View onCreateViewImpl(Bundle b) {
        getTitleBar().setTitle("修改密码");

        View view = View.inflate(getActivity(), R.layout.layout_modifypwd, null);

        return view;
    }

    @Override
    public final void onFail(int what, int key, DataResult ret) {
        super.onFail(what, key, ret);
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        // Hides the keyboard on the way out, because a password field may still have focus when
        // the fragment is destroyed.
        DensityUtils.hideSoftInput(getActivity());
    }
}
