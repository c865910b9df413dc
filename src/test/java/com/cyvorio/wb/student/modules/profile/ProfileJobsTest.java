/*
 * Drives the profile tab's pages as user 1001: settings, avatar, sex, birthday, sound, cache, user
 * name, password, update check, about, FAQ with customer service, and feedback. Most tests enter
 * through open, act on one row, then check the same change in three places: the fake server's user
 * record (me), the local user table (saved) and the text the page shows. Dialogs are reached
 * through Robolectric's ShadowDialog, and the title-bar right view is the save or confirm action
 * on every editing page. idle lets posted work run when a test must check that something did not
 * change.
 */
package com.cyvorio.wb.student.modules.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.base.util.CacheDirs;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.message.EMChatFragment;
import com.cyvorio.wb.student.modules.photopick.PhotoPickClipFragment;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;
import com.easemob.chat.EMChatManager;
import com.solsabex.framework.app.fragment.BaseUIFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ProfileJobsTest extends AppTestCase {

    /** Logs in as 1001, taps the profile tab, then the row; waits for the page it opens. */
    private <T> T open(int row, Class<T> page) throws Exception {
        login("13800000001", "123456");
        View main = top().getView();
        click(main, R.id.main_tab_profile);
        // The row is looked up only after the profile tab's views exist, so the click does not
        // land on a missing view.
        waitFor("profile tab", () -> main.findViewById(row) != null);
        click(main, row);
        return waitForPage(page);
    }

    private SettingFragment settings() throws Exception {
        return open(R.id.profile_setting, SettingFragment.class);
    }

    private static String text(BaseUIFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static View titleAction(BaseUIFragment f) {
        // Every editing page keeps its save or submit button as the title bar's right view,
        // reached through the page's FragmentWidgets helper.
        return ((FragmentWidgets) f.getUIFragmentHelper()).getTitleBar().findViewById(R.id.title_bar_rightView);
    }

    private JSONObject me() {
        // Returns null when no user has userID 1001, so callers would fail on the next call.
        for (JSONObject u : server.store.users) if ("1001".equals(u.optString("userID"))) return u;
        return null;
    }

    /** The account row of the user table. */
    private static com.cyvorio.wb.student.base.database.entity.UserItem saved() {
        // Reads the first row of the user table, which after login is the signed-in account.
        return (com.cyvorio.wb.student.base.database.entity.UserItem) com.solsabex.framework.database.DatabaseManager.getInstance()
                .getTable(com.cyvorio.wb.student.base.database.table.UserTable.class).query(null, null, null).get(0);
    }

    private void idle() throws Exception {
        // The condition is true at once, so waitFor returns right away; tests use it where there
        // is nothing to wait for but later checks run after any work it lets through.
        waitFor("idle", () -> true);
    }

    @Test
    public void settingsShowTheAccountAndRefreshOnTheUserInfoBroadcast() throws Exception {
        SettingFragment s = settings();
        assertEquals("李明", text(s, R.id.setting_username));
        assertEquals("男", text(s, R.id.setting_sex));
        assertEquals("2003年01月01日", text(s, R.id.setting_birthday));
        assertEquals("1.0", text(s, R.id.settings_version_info));
        assertTrue(((android.widget.ToggleButton) s.getView().findViewById(R.id.setting_sound_power)).isChecked());
        // The cache size is worked out after the page opens, so the text is read only once it ends
        // with a unit.
        waitFor("cache size", () -> text(s, R.id.setting_cache).endsWith("B"));
        // The account is changed in memory only, so the new name on screen can come only from the
        // page rereading it after the broadcast.
        AccountHelper.getCurrentAccount().userName = "李小明";
        com.cyvorio.wb.student.modules.common2.InfoChangeBroadcasts.sendUserInfoChange();
        waitFor("refreshed name", () -> "李小明".equals(text(s, R.id.setting_username)));
    }

    @Test
    public void avatarFromTheCameraIsUploadedAndSaved() throws Exception {
        int seeded = server.store.files.size();
        SettingFragment s = settings();
        click(s.getView(), R.id.setting_headicon_panel);
        PhotoPickFragment pick = waitForPage(PhotoPickFragment.class);
        android.widget.GridView grid = find(pick.getView(), android.widget.GridView.class);
        waitFor("photo grid", () -> grid.getAdapter() != null);
        // Position 0 is the camera tile; clicking it starts an image-capture activity for result
        // instead of opening the clip page.
        grid.getAdapter().getView(0, null, grid).performClick(); // the camera tile
        Intent shot = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The test writes a 200×200 PNG to the path the capture intent names as output, then
        // delivers RESULT_OK so the picker reads that file.
        File out = new File(((android.net.Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(activity).receiveResult(shot, android.app.Activity.RESULT_OK, null);
        PhotoPickClipFragment clip = waitForPage(PhotoPickClipFragment.class);
        View crop = clip.getView(); // one frame of the crop view, as the screen draws it
        // Exact 480-pixel measure and layout give the clip view a size, so drawing it works as on
        // a screen.
        crop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 480, 480);
        crop.draw(new android.graphics.Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
        titleAction(clip).performClick();
        waitForToast("头像上传成功");
        String url = me().optString("headPhoto");
        assertTrue(url, url.startsWith("http") && server.store.files.size() > 0);
        // Exactly one new file in the store confirms a single upload happened for the avatar.
        assertEquals(seeded + 1, server.store.files.size());
        assertEquals(url, saved().headPhoto);
    }

    @Test
    public void sexIsChosenFromTheListDialogAndSaved() throws Exception {
        SettingFragment s = settings();
        click(s.getView(), R.id.setting_sex_panel);
        // Item 1 in the dialog's list is 女; the server and the local table store it as "1".
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 0); // 女
        waitForToast("性别修改成功");
        assertEquals("1", me().optString("sex"));
        assertEquals("女", text(s, R.id.setting_sex));
        assertEquals("1", saved().sex);
    }

    private DatePickerDialog openBirthday(SettingFragment s) throws Exception {
        click(s.getView(), R.id.setting_birthday_panel);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // After the idle step the picker must still be open, so later tests know clicks go to a
        // live dialog.
        idle();
        assertTrue("the picker stays open", d.isShowing());
        return d;
    }

    @Test
    public void birthdayIsPickedAndSavedInSeconds() throws Exception {
        SettingFragment s = settings();
        DatePickerDialog d = openBirthday(s);
        // DatePicker months count from zero, so month 2 is March, shown as 2004年03月05日.
        d.updateDate(2004, 2, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("生日修改成功");
        assertFalse(d.isShowing());
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields first, so the expected value is midnight of 2004-03-05 in
        // the default time zone; dividing the millis by 1000 gives the seconds the server stores.
        c.clear();
        c.set(2004, 2, 5);
        assertEquals(String.valueOf(c.getTimeInMillis() / 1000), me().optString("birthday"));
        assertEquals("2004年03月05日", text(s, R.id.setting_birthday));
        assertEquals(me().optString("birthday"), saved().birthday);
    }

    @Test
    public void aFutureBirthdayIsRefusedAndThePickerStaysOpenUntilCancelled() throws Exception {
        SettingFragment s = settings();
        DatePickerDialog d = openBirthday(s);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        // January 1 of next year is always in the future, whatever today's date is.
        d.updateDate(next.get(Calendar.YEAR), 0, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("请选择合理的生日", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // The server birthday keeps its earlier value, so the refused date never reached the
        // server.
        assertEquals("1041379200", me().optString("birthday"));
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("closed", () -> !d.isShowing());
    }

    @Test
    public void soundSwitchIsStoredAndShownNextTime() throws Exception {
        SettingFragment s = settings();
        click(s.getView(), R.id.setting_sound_power);
        // The default of true means false can come only from the value the switch saved.
        assertFalse(PrefsCache.getBoolean("message_sound", true));
        // Going back to the main page and reopening settings builds a new page, so the unchecked
        // toggle must come from the saved preference.
        activity.onBackPressed();
        waitForPage(com.cyvorio.wb.student.modules.main.MainFragment.class);
        click(top().getView(), R.id.profile_setting);
        SettingFragment again = waitForPage(SettingFragment.class);
        assertFalse(((android.widget.ToggleButton) again.getView().findViewById(R.id.setting_sound_power)).isChecked());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        File junk = new File(CacheDirs.getRootDir(), "junk.bin");
        try (FileOutputStream o = new FileOutputStream(junk)) {
            // 4096 bytes put the cache size into the KB range, so the size text ending in KB shows
            // the file was counted.
            o.write(new byte[4096]);
        }
        SettingFragment s = settings();
        waitFor("cache size", () -> text(s, R.id.setting_cache).endsWith("KB"));
        click(s.getView(), R.id.setting_cache_panel);
        waitForToast("缓存已清空");
        assertFalse(junk.exists());
        // Once cleared, the size falls below a kilobyte and the KB suffix goes away.
        waitFor("new size", () -> !text(s, R.id.setting_cache).endsWith("KB"));
    }

    @Test
    public void userNameIsEditedSavedAndShownInSettings() throws Exception {
        SettingFragment s = settings();
        click(s.getView(), R.id.setting_username_panel);
        ModifyUserNameFragment m = waitForPage(ModifyUserNameFragment.class);
        type(m.getView(), R.id.modify_username_name, "李明明");
        titleAction(m).performClick();
        waitForToast("用户名修改成功");
        assertEquals("李明明", me().optString("userName"));
        assertEquals("李明明", saved().userName);
        waitForPage(SettingFragment.class);
        assertEquals("李明明", text(s, R.id.setting_username));
    }

    @Test
    public void anUnchangedOrEmptyUserNameCannotBeSaved() throws Exception {
        click(settings().getView(), R.id.setting_username_panel);
        ModifyUserNameFragment m = waitForPage(ModifyUserNameFragment.class);
        // With the unchanged name in the field, save starts disabled.
        assertFalse(titleAction(m).isEnabled());
        type(m.getView(), R.id.modify_username_name, "王");
        idle();
        assertTrue(titleAction(m).isEnabled());
        type(m.getView(), R.id.modify_username_name, "");
        idle();
        assertFalse(titleAction(m).isEnabled());
        // Typing back the current name 李明 disables save again, so only a new, non-empty name can
        // be saved.
        type(m.getView(), R.id.modify_username_name, "李明");
        idle();
        assertFalse(titleAction(m).isEnabled());
    }

    private ModifyPwdFragment openModifyPwd() throws Exception {
        click(settings().getView(), R.id.setting_safe);
        SafeFragment safe = waitForPage(SafeFragment.class);
        // The security page shows the login phone number as the field's hint, not as its text.
        assertEquals("13800000001", ((TextView) safe.getView().findViewById(R.id.s_phonelId)).getHint().toString());
        click(safe.getView(), R.id.s_modifyPs0Id);
        return waitForPage(ModifyPwdFragment.class);
    }

    private void submitPwd(ModifyPwdFragment m, String old, String pw, String again) {
        type(m.getView(), R.id.source_password, old);
        type(m.getView(), R.id.new_password, pw);
        type(m.getView(), R.id.secondary_password, again);
        titleAction(m).performClick();
    }

    @Test
    public void passwordIsChangedFromAccountSecurity() throws Exception {
        ModifyPwdFragment m = openModifyPwd();
        submitPwd(m, "123456", "abc1234", "abc1234");
        waitForToast("修改成功");
        assertEquals("abc1234", me().optString("password"));
        assertEquals("abc1234", AccountHelper.getCurrentAccount().password);
        // Changing the password leaves the stored token at its old value, so the session stays
        // valid.
        assertEquals("1001", saved().token);
        waitForPage(SafeFragment.class);
    }

    @Test
    public void passwordChecksStopBadInputBeforeTheServer() throws Exception {
        ModifyPwdFragment m = openModifyPwd();
        // A three-character password breaks the 6-20 character rule and is refused with a toast.
        submitPwd(m, "123456", "abc", "abc");
        waitForToast("密码为6-20位字母数字组合");
        // Matching length but differing confirmation opens an alert dialog instead of a toast.
        submitPwd(m, "123456", "abc1234", "abc12345");
        waitFor("mismatch dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("两次输入密码不一致，请重新输入",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The server password is still the original, so neither bad input was sent.
        assertEquals("123456", me().optString("password"));
    }

    @Test
    public void updateCheckFromSettingsShowsTheDialogAndDownloadsTheApk() throws Exception {
        SettingFragment s = settings();
        click(s.getView(), R.id.about_check_version);
        // The seeded version 2.2.1 is newer than the app's 1.0, so the dot and the update dialog
        // appear.
        waitFor("new version dot", () -> s.newVersionDot.getVisibility() == View.VISIBLE);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("2.2.1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("installer", () -> {
            Intent i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The installer is found by the APK MIME type on the next started activity after the
            // download ends.
            return i != null && "application/vnd.android.package-archive".equals(i.getType());
        });
        // The downloaded file is named after the version and saved in external storage; non-zero
        // length shows bytes were written.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "2.2.1.apk").length() > 0);
    }

    @Test
    public void updateCheckSaysLatestWhenTheServerHasNothingNewer() throws Exception {
        // Setting the server version equal to the app's 1.0 leaves nothing newer to offer.
        server.store.seed.getJSONObject("version").put("version", "1.0");
        SettingFragment s = settings();
        click(s.getView(), R.id.about_check_version);
        waitForToast("已经是最新版本");
        assertEquals(View.GONE, s.newVersionDot.getVisibility());
    }

    @Test
    public void aboutShowsVersionsAndOpensFeaturesContributorsAndFaq() throws Exception {
        AboutFragment a = open(R.id.about_feedback_layout, AboutFragment.class);
        assertEquals("1.0", text(a, R.id.tv_about_current_version));
        waitFor("new version dot", () -> a.newVersionDot.getVisibility() == View.VISIBLE);
        click(a.getView(), R.id.about_new_feature);
        WebFragment w = waitForPage(WebFragment.class);
        // Each about row opens the shared WebFragment; the loaded URL tells which page was opened.
        assertTrue(shadowOf(find(w.getView(), android.webkit.WebView.class)).getLastLoadedUrl().contains("studentnewfeature.aspx"));
        activity.onBackPressed();
        waitForPage(AboutFragment.class);
        click(a.getView(), R.id.about_contributors);
        w = waitForPage(WebFragment.class);
        assertTrue(shadowOf(find(w.getView(), android.webkit.WebView.class)).getLastLoadedUrl().endsWith("contributor.aspx"));
        activity.onBackPressed();
        waitForPage(AboutFragment.class);
        click(a.getView(), R.id.about_feedback);
        waitForPage(FaqFragment.class);
    }

    @Test
    public void faqLoadsReloadsOnErrorAndOpensCustomerService() throws Exception {
        FaqFragment f = open(R.id.profile_services, FaqFragment.class);
        ShadowWebView web = shadowOf(f.webView);
        assertTrue(web.getLastLoadedUrl().contains("page/faq/index"));
        android.webkit.WebViewClient client = web.getWebViewClient();
        // Reporting an error on the loaded URL shows the failure toast and the refresh button;
        // finishing after the reload hides the button again.
        client.onReceivedError(f.webView, -2, "net", web.getLastLoadedUrl());
        waitForToast("页面加载失败");
        View refresh = f.getView().findViewById(R.id.title_refresh);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        refresh.performClick();
        assertEquals(1, web.getReloadInvocations());
        client.onPageFinished(f.webView, web.getLastLoadedUrl());
        waitFor("refresh hidden", () -> refresh.getVisibility() == View.GONE);
        // The message is sent only once the chat is connected; before that the unread mark could
        // not appear.
        waitFor("chat connected", () -> EMChatManager.getInstance().isConnected());
        com.easemob.chat.EMMessage m = com.easemob.chat.EMMessage.createSendMessage(com.easemob.chat.EMMessage.Type.TXT);
        m.setFrom("11");
        m.setReceipt("stu1001");
        // A text message from "11", the customer-service account, to the student is what makes the
        // title bar show the unread mark.
        m.addBody(new com.easemob.chat.TextMessageBody("您好"));
        EMChatManager.getInstance().sendMessage(m, null);
        View hint = ((FragmentWidgets) f.getUIFragmentHelper()).getTitleBar().findViewById(R.id.title_bar_right_hint);
        waitFor("unread mark", () -> hint.getVisibility() == View.VISIBLE);
        ((FragmentWidgets) f.getUIFragmentHelper()).getTitleBar().findViewById(R.id.title_bar_menu).performClick();
        EMChatFragment chat = waitForPage(EMChatFragment.class);
        // The chat page gets the conversation as a SyncTask whose taskId is the customer-service
        // id "11".
        assertEquals("11", ((com.cyvorio.wb.student.base.database.entity.SyncTask) chat.getArguments().getSerializable("chatItem")).taskId);
    }

    @Test
    public void customerServiceWithoutTheChatConnectionSaysSo() throws Exception {
        FaqFragment f = open(R.id.profile_services, FaqFragment.class);
        // After logging out of chat, the menu tap shows the failure toast right away, so no wait
        // is needed before reading it.
        EMChatManager.getInstance().logout();
        ((FragmentWidgets) f.getUIFragmentHelper()).getTitleBar().findViewById(R.id.title_bar_menu).performClick();
        assertEquals("客服连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        FeedBackFragment f = open(R.id.profile_recommend, FeedBackFragment.class);
        // Submit stays disabled until text is entered.
        assertFalse(titleAction(f).isEnabled());
        ((TextView) f.getView().findViewById(R.id.s_cnameEditId)).setText("希望增加听力题");
        assertEquals("113", text(f, R.id.count_textId));
        titleAction(f).performClick();
        waitFor("thanks dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已收录您的宝贵意见，谢谢您的反馈！",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The last feedback entry in the store must carry the exact text typed.
        assertEquals("希望增加听力题", server.store.feedback.get(server.store.feedback.size() - 1).optString("suggestion"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the thanks dialog closes feedback and returns to the main page.
        waitForPage(com.cyvorio.wb.student.modules.main.MainFragment.class);
    }

    @Test
    public void feedbackTheServerRefusesShowsTheFailureText() throws Exception {
        FeedBackFragment f = open(R.id.profile_recommend, FeedBackFragment.class);
        ((TextView) f.getView().findViewById(R.id.s_cnameEditId)).setText("   ");
        titleAction(f).performClick();
        waitForToast("反馈失败");
        assertTrue(server.store.feedback.isEmpty());
    }
}
