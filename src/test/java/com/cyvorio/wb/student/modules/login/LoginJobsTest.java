/*
 * Runs the app's start, login, register, password-reset and main-tab flows against the fake server
 * from AppTestCase. Tests enter through open, which starts from the intro page, or through login.
 * They then type into and click views by id, waiting for pages, toasts and dialogs. Results are
 * checked both on screen and in server.store, where user() finds the stored account.
 */
package com.cyvorio.wb.student.modules.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.modules.login.service.LoginService;
import com.cyvorio.wb.student.modules.main.MainFragment;
import com.cyvorio.wb.student.modules.main.MainProfileFragment;
import com.cyvorio.wb.student.modules.profile.SafeFragment;
import com.cyvorio.wb.student.modules.profile.SettingFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.TextMessageBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

public class LoginJobsTest extends AppTestCase {
    /**
     * Name under which the activity returns the LoginService.
     */
    private static final String LOGIN = "com.knownbox.wb.teacher_login_service";

    /**
     * Launches at the intro page, taps the given button and waits for the page it opens.
     */
    private Fragment open(int button, Class<? extends Fragment> page) throws Exception {
        launch();
        click(waitForPage(IntroduceFragment.class).getView(), button);
        return waitForPage(page);
    }

    /** Taps "get code" and waits until the server has sent one; returns it. */
    private String sms(View root, final String phone) throws Exception {
        type(root, R.id.username_txt, phone);
        click(root, R.id.regist_captcha_btn);
        waitForToast("短信验证码已发送，请注意查收");
        // The code is read from what the fake server recorded for this phone, so tests never need
        // to guess it.
        return server.lastSmsCode(phone);
    }

    private JSONObject user(String mobile) {
        // Returns null when no account has that mobile, which is how the failed register is
        // checked.
        for (JSONObject u : server.store.users) if (mobile.equals(u.optString("mobile"))) return u;
        return null;
    }

    @Test
    public void loggedInStartGoesStraightToTheMainScreen() throws Exception {
        login("13800000001", "123456");
        controller.pause().stop().destroy();
        // The activity is destroyed and Application.onCreate runs again on the stored data, so the
        // next launch must pick up the saved login.
        activity.getApplication().onCreate(); // a new process on the same database
        launch();
        View main = waitForPage(MainFragment.class).getView();
        // No intro page is on the fragment stack, not even below the main screen.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) assertFalse(f instanceof IntroduceFragment);
        waitFor("chat login", () -> "stu1001".equals(EMChatManager.getInstance().getCurrentUser()));
        click(main, R.id.main_tab_profile);
        click(main, R.id.profile_setting);
        click(waitForPage(SettingFragment.class).getView(), R.id.setting_safe);
        // The safe page shows the logged-in phone as the hint of its phone field.
        assertEquals("13800000001", ((TextView) waitForPage(SafeFragment.class).getView().findViewById(R.id.s_phonelId)).getHint().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        View v = open(R.id.quick_login_btn, LoginFragment.class).getView();
        type(v, R.id.et_login_phone_number, "13800000001");
        // The login button stays disabled until both the phone and the password are filled.
        assertFalse(v.findViewById(R.id.login_btn).isEnabled());
        type(v, R.id.et_login_password, "bad");
        assertTrue(v.findViewById(R.id.login_btn).isEnabled());
        click(v, R.id.login_btn);
        waitFor("error dialog", new Callable<Boolean>() {
            public Boolean call() { return ShadowAlertDialog.getLatestAlertDialog() != null; }
        });
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("密码错误", shadowOf(d).getMessage().toString());
        // After the error the login page is still on top.
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void registerInTwoSteps() throws Exception {
        View v = open(R.id.quick_registe_btn, RegisterFragment.class).getView();
        String code = sms(v, "13900000009");
        type(v, R.id.captcha_txt, code);
        type(v, R.id.password_txt, "abc123");
        click(v, R.id.next_btn);
        // Step 2 swaps the content of the same page, so the name field turns up under the same
        // root view.
        waitFor("step 2", () -> v.findViewById(R.id.registe_name_edit) != null);
        type(v, R.id.registe_name_edit, "小明");
        click(v, R.id.sex_female);
        click(v, R.id.next_btn);
        waitForPage(MainFragment.class);
        JSONObject u = user("13900000009");
        assertEquals("小明", u.optString("userName"));
        // Choosing female stores sex as "1".
        assertEquals("1", u.optString("sex"));
        assertEquals("abc123", u.optString("password"));
        String chat = "stu" + u.optString("userID");
        waitFor("chat login", () -> chat.equals(EMChatManager.getInstance().getCurrentUser()));
        from("stu2010", "刘老师", chat, new TextMessageBody("欢迎")); // a peer no other test's chat page shows
        messageTab("stu2010");
    }

    @Test
    public void registerChecksFieldsCodeAndName() throws Exception {
        View v = open(R.id.quick_registe_btn, RegisterFragment.class).getView();
        click(v, R.id.next_btn);
        waitForToast("请输入手机号码！");
        String code = sms(v, "13900000009");
        // Picks "1111" when the real code is "0000", and "0000" otherwise, so the typed code is
        // always wrong.
        type(v, R.id.captcha_txt, code.equals("0000") ? "1111" : "0000");
        type(v, R.id.password_txt, "abc123");
        click(v, R.id.next_btn);
        waitForToast("验证码错误，请检查后重试");
        // A wrong code keeps the form on step 1.
        assertNull(v.findViewById(R.id.registe_name_edit));
        type(v, R.id.captcha_txt, code);
        click(v, R.id.next_btn);
        waitFor("step 2", () -> v.findViewById(R.id.registe_name_edit) != null);
        type(v, R.id.registe_name_edit, "明");
        click(v, R.id.next_btn);
        waitForToast("姓名至少两个字");
        // The one-character name is rejected, and no account is created.
        assertNull(user("13900000009"));
    }

    @Test
    public void forgotPasswordResetsAndLogsIn() throws Exception {
        click(open(R.id.quick_login_btn, LoginFragment.class).getView(), R.id.forget_password_txt);
        View v = waitForPage(ForgetPasswordFragment.class).getView();
        String code = sms(v, "13800000001");
        type(v, R.id.captcha_txt, code.equals("0000") ? "1111" : "0000");
        click(v, R.id.next_btn);
        waitForToast("验证码错误");
        type(v, R.id.captcha_txt, code);
        click(v, R.id.next_btn);
        waitFor("step 2", () -> v.findViewById(R.id.password_again_txt) != null);
        type(v, R.id.password_txt, "654321");
        type(v, R.id.password_again_txt, "654322");
        click(v, R.id.next_btn);
        // Two different passwords are refused before the request is sent.
        waitForToast("两次密码不一致");
        type(v, R.id.password_again_txt, "654321");
        click(v, R.id.next_btn);
        waitForPage(MainFragment.class);
        assertEquals("654321", user("13800000001").optString("password"));
        // A successful reset stores the new password and leaves the user logged in.
        assertTrue(((LoginService) activity.getSystemService(LOGIN)).isLoggedIn());
    }

    @Test
    public void leavingForgotPasswordBeforeTheCodeIsSentDoesNotCrash() throws Exception {
        click(open(R.id.quick_login_btn, LoginFragment.class).getView(), R.id.forget_password_txt);
        ForgetPasswordFragment page = waitForPage(ForgetPasswordFragment.class);
        type(page.getView(), R.id.username_txt, "13800000001");
        click(page.getView(), R.id.regist_captcha_btn);
        // Closing the page right after the tap means the server's reply comes back with no page
        // left to handle it.
        page.finish();
        waitFor("code sent", () -> server.lastSmsCode("13800000001") != null);
        final long replied = System.currentTimeMillis() + 500;
        // Waits at least 500 ms after the code is recorded, so the reply has arrived; the test
        // passes if the app has not crashed and the login page is on top.
        waitFor("the reply, on the login page", () -> System.currentTimeMillis() > replied && top() instanceof LoginFragment);
    }

    @Test
    public void kickedOutShowsTheDialogAndLogsOut() throws Exception {
        login("13800000001", "123456");
        // Reporting the chat connection lost with this code must send the app back to the intro
        // page, under a dialog that cannot be cancelled, with the login cleared.
        EMChatManager.getInstance().connectionLost(-1014);
        waitForPage(IntroduceFragment.class);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing() && !shadowOf(d).isCancelable());
        assertFalse(((LoginService) activity.getSystemService(LOGIN)).isLoggedIn());
    }

    @Test
    public void mainScreenTabsSwitch() throws Exception {
        login("13800000001", "123456");
        View v = top().getView();
        ViewPager pager = (ViewPager) v.findViewById(R.id.main_pagers);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(v.findViewById(R.id.main_tab_homework).isSelected());
        click(v, R.id.main_tab_profile);
        // The pager pages run homework, blockade and profile at 0, 1 and 2; only the tab for the
        // current page is selected.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(v.findViewById(R.id.main_tab_profile).isSelected());
        assertFalse(v.findViewById(R.id.main_tab_homework).isSelected());
        click(v, R.id.main_tab_blockade);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(v.findViewById(R.id.main_tab_blockade).isSelected());
        boolean profile = false;
        // The profile fragment must be among the main screen's children and have its view built.
        for (Fragment f : top().getChildFragmentManager().getFragments()) profile |= f instanceof MainProfileFragment && f.getView() != null;
        assertTrue(profile);
    }
}
