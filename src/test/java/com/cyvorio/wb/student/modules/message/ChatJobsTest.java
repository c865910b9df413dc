/*
 * Robolectric tests that drive the student app's chat features through its real screens, with the
 * chat SDK's single manager as the shared backend. Every test first logs the app in as account
 * stu1001 and usually opens a chat from the message tab after an incoming message has created its
 * row. The tests then act on views and SDK events and assert on the adapter rows and the manager's
 * conversations. Waits poll for asynchronous UI updates rather than asserting at once. Call tests
 * build the call activity by hand from the intent the chat started.
 */
package com.cyvorio.wb.student.modules.message;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.dowork.ImagePreviewEditFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkPreviewFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkRankFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkResultFragment;
import com.cyvorio.wb.student.modules.login.IntroduceFragment;
import com.cyvorio.wb.student.modules.message.service.chat.ChatService;
import com.cyvorio.wb.student.modules.profile.SettingFragment;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class ChatJobsTest extends AppTestCase {
    /**
     * One manager instance serves every test, so its current user, conversations, chat options and
     * call state are what the assertions read back.
     */
    private static final EMChatManager CHAT = EMChatManager.getInstance();

    /**
     * Builds an incoming text message from the given sender to stu1001 and returns it, so a test
     * can look it up again by its id. The extra arguments are passed through to the message, and
     * the card tests pass them as key/value pairs such as "msgType", 17.
     */
    private static EMMessage text(String who, String name, String text, Object... attrs) throws Exception {
        return from(who, name, "stu1001", new TextMessageBody(text), attrs);
    }

    /**
     * Logging in to the app alone is not enough; chat login follows from it, so this waits until
     * the manager reports stu1001 as its user.
     */
    private void loginChat() throws Exception {
        login("13800000001", "123456");
        waitFor("chat login", () -> "stu1001".equals(CHAT.getCurrentUser()));
    }

    /** Logs in, gets a message from the peer, and opens the chat from its row of the message tab. */
    private EMChatFragment openChat(String peer, String name) throws Exception {
        loginChat();
        // The incoming message is what puts the peer's row on the message tab; without it there
        // would be no row to click.
        text(peer, name, "在吗");
        ListView list = messageTab(peer);
        // Builds a fresh row view from the adapter for the peer's position and clicks its inner
        // layout, which is the view that opens the chat.
        list.getAdapter().getView(row(list, peer), null, list).findViewById(R.id.list_item_layout).performClick();
        EMChatFragment chat = waitForPage(EMChatFragment.class);
        // Waits until the incoming message has loaded, so the count-based helpers below start from
        // a filled list.
        waitFor("messages", () -> chat.adapter.getCount() > 0);
        return chat;
    }

    /** Runs the action and waits for one more row in the chat. */
    private void oneMore(EMChatFragment chat, java.util.concurrent.Callable<?> action) throws Exception {
        // The count is taken before the action, so the wait succeeds only at exactly one more row:
        // with 3 rows it waits for 4.
        int n = chat.adapter.getCount();
        action.call();
        waitFor("new row", () -> chat.adapter.getCount() == n + 1);
    }

    /**
     * Inflates a new view for the newest adapter position, with no view to reuse, so it always
     * reflects the current data rather than a stale on-screen child.
     */
    private static View last(EMChatFragment chat) {
        return chat.adapter.getView(chat.adapter.getCount() - 1, null, chat.listView);
    }

    @Test
    public void chatLogsInWithTheLoginReplyAccountAndOutOnLogout() throws Exception {
        // Logs in, then goes profile tab, settings, exit and confirms the dialog. Both the chat
        // user and the app account must then be cleared.
        loginChat();
        View main = top().getView();
        click(main, R.id.main_tab_profile);
        waitFor("profile tab", () -> main.findViewById(R.id.profile_setting) != null);
        click(main, R.id.profile_setting);
        click(waitForPage(SettingFragment.class).getView(), R.id.setting_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForPage(IntroduceFragment.class);
        assertNull(CHAT.getCurrentUser());
        assertNull(com.cyvorio.wb.student.modules.common2.AccountHelper.getCurrentAccount());
    }

    @Test
    public void chatLoginIsRetriedOnConnectionErrorsOnly() throws Exception {
        loginChat();
        // The chat service is looked up through the application's system services by its own name
        // string, which exposes its listener registry.
        ChatService service = (ChatService) activity.getApplication().getSystemService("com.cyvorio.wb.student_emchatservice");
        // Logs out first so that any later re-login shows up as a non-null current user.
        CHAT.logout();
        // A login error with code -1005 must leave the account logged out.
        service.getListeners().dispatchLoginError(-1005, "invalid user");
        assertNull(CHAT.getCurrentUser());
        // A login error with code -1002 must bring stu1001 back, so only this kind of error
        // triggers a retry.
        service.getListeners().dispatchLoginError(-1002, "network");
        assertEquals("stu1001", CHAT.getCurrentUser());
    }

    @Test
    public void messageTabListsConversationsNewestFirstAndOpensTheChat() throws Exception {
        loginChat();
        // Sets up one group, one service account "11", one peer who will be muted and one peer
        // with two messages, each arriving in that order.
        EMGroupManager.getInstance().createGroup("g301", "七年级(1)班", new String[] {"stu1001", "stu1003"});
        from("stu1003", "张伟", "g301", new TextMessageBody("作业收到了吗"));
        text("11", "客服", "您好");
        text("stu2002", "赵敏", "明天见");
        // The peer is muted after its message arrives, so its row still exists but must render as
        // disabled.
        CHAT.getChatOptions().getUsersOfNotificationDisabled().add("stu2002");
        text("stu2001", "李雷", "你好");
        text("stu2001", "李雷", "在吗");
        // The unread badge on the main screen's tab must be shown before the message tab is
        // opened.
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.unread_msg_number).getVisibility());
        ListView list = messageTab("stu2001");
        // The newest conversation is first: it has two unread messages, shows the count 2 and
        // shows its latest text.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("李雷", text(first, R.id.name));
        assertEquals("2", text(first, R.id.unread_msg_number));
        assertEquals("在吗", text(first, R.id.message));
        assertFalse(text(first, R.id.time).isEmpty());
        // Position 1 holds the muted peer. Its row shows both disabled icons and hides the numeric
        // count.
        View muted = list.getAdapter().getView(1, null, list);
        assertEquals("赵敏", text(muted, R.id.name));
        assertEquals(View.VISIBLE, muted.findViewById(R.id.msg_disabled).getVisibility());
        assertEquals(View.VISIBLE, muted.findViewById(R.id.unread_msg_disabled).getVisibility());
        assertEquals(View.GONE, muted.findViewById(R.id.unread_msg_number).getVisibility());
        // The service account "11" is shown under a fixed display name, not the sender name the
        // message carried.
        assertEquals("学习助手客服", text(list.getAdapter().getView(2, null, list), R.id.name));
        View group = list.getAdapter().getView(3, null, list);
        assertEquals("七年级(1)班", text(group, R.id.name));
        // A group row prefixes the last message with its sender's name and a colon.
        assertEquals("张伟:作业收到了吗", text(group, R.id.message));
        first.findViewById(R.id.list_item_layout).performClick();
        EMChatFragment chat = waitForPage(EMChatFragment.class);
        assertEquals("stu2001", chat.userId);
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.bar_bottom).getVisibility());
        chat.finish();
        // This checks the on-screen child rather than the earlier first view, which was a detached
        // copy built by the adapter and does not change when the row is read.
        waitFor("read", () -> list.getChildAt(0).findViewById(R.id.unread_msg_number).getVisibility() == View.GONE); // the row on screen
    }

    @Test
    public void chatSendsAndReceivesTextAndEmojiAndAcksWhatItShows() throws Exception {
        EMChatFragment chat = openChat("stu1002", "王芳");
        View v = chat.getView();
        // Typed text must survive switching to the emoji panel. Picking the first emoji appends
        // its code to the text box.
        type(v, R.id.et_sendmessage, "你好");
        click(v, R.id.iv_emoticons_normal); // the emoji panel keeps the typed text
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v.findViewById(R.id.vPager);
        android.widget.GridView grid = (android.widget.GridView) ((View) pager.getAdapter().instantiateItem(pager, 0)).findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        assertEquals("你好" + com.cyvorio.wb.student.modules.message.utils.SmileUtils.ee_1, text(v, R.id.et_sendmessage));
        click(v, R.id.btn_send);
        // Sending clears the box and stores the message in the conversation with status SUCCESS,
        // carrying the text and emoji code unchanged.
        assertEquals("", text(v, R.id.et_sendmessage));
        EMMessage sent = CHAT.getConversation("stu1002").getLastMessage();
        assertEquals(EMMessage.Status.SUCCESS, sent.status);
        assertEquals("你好" + com.cyvorio.wb.student.modules.message.utils.SmileUtils.ee_1, ((TextMessageBody) sent.getBody()).getMessage());
        // After a dropped connection, a reply still arrives and is shown without any reconnect
        // step in the test.
        CHAT.connectionLost(-1013); // a dropped line comes back by itself
        EMMessage reply = text("stu1002", "王芳", "收到");
        waitFor("reply row", () -> "收到".equals(text(last(chat), R.id.tv_chatcontent)));
        // Displaying the reply marks it acked in the stored conversation.
        assertTrue(CHAT.getConversation("stu1002").getMessage(reply.getMsgId()).isAcked);
    }

    @Test
    public void readAckFromTheOtherSideShowsOnTheSentRow() throws Exception {
        EMChatFragment chat = openChat("stu1002", "王芳");
        type(chat.getView(), R.id.et_sendmessage, "看到了吗");
        click(chat.getView(), R.id.btn_send);
        EMMessage sent = CHAT.getConversation("stu1002").getLastMessage();
        // A freshly sent row hides its ack mark until the peer's read ack arrives.
        assertEquals(View.GONE, last(chat).findViewById(R.id.tv_ack).getVisibility());
        // The ack is sent as an ordered broadcast on the manager's ack action, naming the sent
        // message id and the peer. The row's mark must then turn visible.
        activity.sendOrderedBroadcast(new Intent(CHAT.getAckMessageBroadcastAction())
                .putExtra("msgid", sent.getMsgId()).putExtra("from", "stu1002"), null);
        waitFor("ack", () -> last(chat).findViewById(R.id.tv_ack).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chatSendsCameraPhotoVoiceAndFileAndPreviewsAReceivedImage() throws Exception {
        // External storage is marked mounted before the camera button is pressed, and the photo
        // file is created on it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        EMChatFragment chat = openChat("stu2003", "周杰");
        View v = chat.getView();
        click(v, R.id.btn_take_picture);
        // The camera request carries its output file in EXTRA_OUTPUT. The test writes a 60x60 PNG
        // there, as the camera would, before returning RESULT_OK.
        Intent shot = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream o = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(activity).receiveResult(shot, Activity.RESULT_OK, null);
        waitFor("photo row", () -> CHAT.getConversation("stu2003").getLastMessage().getType() == EMMessage.Type.IMAGE);

        View talk = v.findViewById(R.id.btn_press_to_speak);
        // The press opens the recorder and the release sends the recording. An empty file is
        // created at the recorder's path in between, and the row must still show a length of 1".
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        new FileOutputStream(chat.voiceRecorder.getVoiceFilePath()).close(); // what the microphone wrote
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor("voice row", () -> "1\"".equals(text(last(chat), R.id.tv_length)));

        // The file picker's result carries the chosen file as a file URI in the data, and the new
        // row shows the file's name.
        click(v, R.id.btn_file);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File doc = new File(activity.getCacheDir(), "作业.txt");
        try (FileOutputStream o = new FileOutputStream(doc)) { o.write("1+1=2".getBytes()); }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        waitFor("file row", () -> "作业.txt".equals(text(last(chat), R.id.tv_file_name)));

        // The peer sends back the same photo as an image message, which must add exactly one row.
        oneMore(chat, () -> from("stu2003", "周杰", "stu1001", new ImageMessageBody(photo)));
        String local = ((ImageMessageBody) CHAT.getConversation("stu2003").getLastMessage().getBody()).getLocalUrl();
        com.cyvorio.wb.student.modules.message.utils.BitmapCache cache = com.cyvorio.wb.student.modules.message.utils.BitmapCache.getInstance();
        // The thumbnail is cached under the message's local path.
        waitFor("thumbnail", () -> cache.get(local) != null); // decoded, masked and cached
        android.widget.ImageView thumb = (android.widget.ImageView) last(chat).findViewById(R.id.iv_sendPicture);
        // assertSame proves the row shows the cached bitmap object itself, not a second decode.
        assertSame(cache.get(local), ((android.graphics.drawable.BitmapDrawable) thumb.getDrawable()).getBitmap());
        // Tapping the thumbnail opens the image preview screen and leaves the incoming image
        // acked.
        thumb.performClick();
        waitForPage(ImagePreviewEditFragment.class);
        assertTrue(CHAT.getConversation("stu2003").getLastMessage().isAcked);
    }

    @Test
    public void titleMenuMutesAndClearsTheChat() throws Exception {
        EMChatFragment chat = openChat("stu2005", "吴宇");
        ((FragmentWidgets) chat.getUIFragmentHelper()).getTitleBar().findViewById(R.id.title_bar_menu).performClick();
        chat.popupWindow.getContentView().findViewById(R.id.pop_menu_massage_disabled).performClick();
        assertTrue(CHAT.getChatOptions().getUsersOfNotificationDisabled().contains("stu2005"));
        ((FragmentWidgets) chat.getUIFragmentHelper()).getTitleBar().findViewById(R.id.title_bar_menu).performClick();
        // Delete asks for confirmation first. After it, both the adapter and the stored
        // conversation must be empty.
        chat.popupWindow.getContentView().findViewById(R.id.pop_menu_message_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("cleared", () -> chat.adapter.getCount() == 0);
        assertEquals(0, CHAT.getConversation("stu2005").getAllMsgCount());
    }

    @Test
    public void longPressCopiesAndDeletesAMessage() throws Exception {
        EMChatFragment chat = openChat("stu2006", "郑爽");
        // Each long press opens a new dialog, so the latest dialog is fetched again before each
        // item click. Item 0 copies the text and item 1 deletes the row.
        last(chat).findViewById(R.id.ll_click_area).performLongClick();
        ((ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).performItemClick(null, 0, 0);
        // The copied text is the message openChat delivered.
        assertEquals("在吗", ((android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
        int before = chat.adapter.getCount();
        last(chat).findViewById(R.id.ll_click_area).performLongClick();
        ((ListView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).performItemClick(null, 1, 1);
        waitFor("deleted", () -> chat.adapter.getCount() == before - 1);
    }

    @Test
    public void homeworkAndNoticeCardsOpenTheirScreens() throws Exception {
        EMChatFragment chat = openChat("stu2004", "陈老师");
        // A message with an empty body becomes a card through its attributes. The msgType 17 card
        // opens the rank screen with the homework id and the student id 5001.
        oneMore(chat, () -> text("stu2004", "陈老师", "", "msgType", 17, "homeworkID", "9001", "classID", "301", "homeworkTitle", "一般现在时练习"));
        last(chat).findViewById(R.id.chatlist_item_container).performClick();
        HomeworkRankFragment rank = waitForPage(HomeworkRankFragment.class);
        assertEquals("9001", rank.getArguments().getString("homework_id"));
        assertEquals("5001", rank.getArguments().getString("student_id"));
        rank.finish();
        // The msgType 12 card with answer attributes opens the homework preview when the whole row
        // is clicked.
        oneMore(chat, () -> text("stu2004", "陈老师", "", "msgType", 12, "answerID", "a1", "questionType", 1, "questionNo", 3));
        last(chat).performClick();
        waitForPage(HomeworkPreviewFragment.class).finish();
        // msgType 0 cards are opened through the list's item click. Which screen opens depends on
        // the homework: 9002 leads to the result screen and 9001 to the rank screen, each with its
        // has_done flag.
        oneMore(chat, () -> text("stu2004", "陈老师", "", "msgType", 0, "homeworkID", "9002", "classID", "301"));
        chat.listView.performItemClick(last(chat), chat.adapter.getCount() - 1, 0);
        assertEquals(1, waitForPage(HomeworkResultFragment.class).getArguments().getInt("has_done")); // 9002 is done
        ((HomeworkResultFragment) top()).finish();
        oneMore(chat, () -> text("stu2004", "陈老师", "", "msgType", 0, "homeworkID", "9001", "classID", "301"));
        chat.listView.performItemClick(last(chat), chat.adapter.getCount() - 1, 0);
        assertEquals(0, waitForPage(HomeworkRankFragment.class).getArguments().getInt("has_done")); // 9001 is not
        ((HomeworkRankFragment) top()).finish();
        // The msgType 18 notice opens the web screen. Its url is the card's link with a source
        // parameter appended.
        oneMore(chat, () -> text("stu2004", "陈老师", "", "msgType", 18, "title", "活动", "txt", "春季活动", "link", "http://www.example/act?id=1"));
        last(chat).performClick();
        WebFragment web = waitForPage(WebFragment.class);
        assertTrue(web.getArguments().getString("url").startsWith("http://www.example/act?id=1&source=androidStudent"));
    }

    @Test
    public void voiceCallFromTheChatRingsTalksAndLeavesARecord() throws Exception {
        // The peer must exist on the chat server for the call to connect. An exception from
        // creating the account again is caught and ignored.
        try { CHAT.createAccountOnServer("stu1002", "chat1002"); } catch (Exception known) { }
        EMChatFragment chat = openChat("stu1002", "王芳");
        click(chat.getView(), R.id.btn_more);
        click(chat.getView(), R.id.btn_voice_call);
        // The chat only starts the call activity. The test builds it from that intent, which
        // carries the peer as username, and the screen shows the peer's nick.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals("stu1002", call.getStringExtra("username"));
        VoiceCallActivity screen = Robolectric.buildActivity(VoiceCallActivity.class, call).setup().get();
        assertEquals("王芳", text(screen.getWindow().getDecorView(), R.id.tv_nick));
        // A remote accept moves the status to the in-call text, and hanging up closes the screen
        // with the hang-up text.
        CHAT.remoteCallEvent(CallState.ACCEPTED, CallError.ERROR_NONE);
        waitFor("in call", () -> screen.getString(R.string.In_the_call).equals(screen.statusText.getText().toString()));
        screen.findViewById(R.id.btn_hangup_call).performClick();
        waitFor("closed", screen::isFinishing);
        assertEquals(screen.getString(R.string.hang_up), screen.statusText.getText().toString());
        // Ending the call leaves a record in the conversation: its last message has is_voice_call
        // set.
        assertTrue(CHAT.getConversation("stu1002").getLastMessage().getBooleanAttribute("is_voice_call", false));
    }

    @Test
    public void videoCallStartsOnTheFirstSurfaceAndShowsARefusal() throws Exception {
        try { CHAT.createAccountOnServer("stu1003", "chat1003"); } catch (Exception known) { }
        EMChatFragment chat = openChat("stu1003", "张伟");
        click(chat.getView(), R.id.btn_video_call);
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        android.view.SurfaceView local = (android.view.SurfaceView) screen.findViewById(R.id.local_surface);
        // The call starts only once the local preview surface reports a size, so every callback on
        // its fake holder receives surfaceChanged. Only after that does the manager have a call
        // peer.
        for (android.view.SurfaceHolder.Callback c : shadowOf(local).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceChanged(local.getHolder(), 4, 320, 240);
        }
        assertEquals("stu1003", CHAT.getCallPeer());
        // A rejected disconnect closes the screen with the refusal text.
        CHAT.remoteCallEvent(CallState.DISCONNNECTED, CallError.REJECTED);
        waitFor("closed", screen::isFinishing);
        assertEquals(screen.getString(R.string.The_other_party_refused_to_accept), screen.statusText.getText().toString());
    }

    /** The media store's video table, with the one clip the test puts there. */
    public static class Videos extends android.content.ContentProvider {
        /**
         * The path of the clip file, set by the test before the provider is registered.
         */
        static String clip;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection and order and always returns one row. Its values are
         * positional (path, 3000, file size), so the caller's projection must name exactly three
         * columns in that order; MatrixCursor rejects a row whose length differs from the column
         * count.
         */
        @Override public android.database.Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(cols);
            c.addRow(new Object[] {clip, 3000, new File(clip).length()});
            return c;
        }
        @Override public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri u) { return "video/mp4"; }
    }

    @Test
    public void videoPickedFromTheGridIsSentAndOpens() throws Exception {
        EMChatFragment chat = openChat("stu2008", "何平");
        File clip = new File(activity.getCacheDir(), "clip.mp4");
        // The clip holds 2048 zero bytes, so the size column is non-zero.
        try (FileOutputStream o = new FileOutputStream(clip)) { o.write(new byte[2048]); }
        Videos.clip = clip.getPath();
        // Registers the provider under the "media" authority, so the video grid's media store
        // query reaches it.
        Robolectric.setupContentProvider(Videos.class, "media");
        click(chat.getView(), R.id.btn_video);
        android.widget.GridView grid = (android.widget.GridView) waitForPage(VideoGridFragment.class).getView().findViewById(R.id.gridView);
        // Picking grid position 1 must add exactly one video row to the chat.
        oneMore(chat, () -> grid.performItemClick(null, 1, 1));
        View row = last(chat);
        // The 3000 in the provider row is shown as 00:03.
        assertEquals("00:03", text(row, R.id.chatting_length_iv));
        row.findViewById(R.id.iv_sendPicture).performClick();
        // Tapping the video thumbnail starts the video player activity.
        assertEquals(ShowVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incomingCallOpensTheCallScreenThroughTheCallReceiver() throws Exception {
        loginChat();
        // A one-element array holds the intent because the lambda can only capture an effectively
        // final variable. The call activity is started from the application, not the chat
        // activity.
        assertTrue(CHAT.receiveCall("stu1002", false));
        Intent[] in = new Intent[1];
        waitFor("call screen", () -> (in[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VoiceCallActivity.class.getName(), in[0].getComponent().getClassName());
        // The intent marks the call as incoming. Answering moves the screen's call state to
        // NORMAL.
        assertTrue(in[0].getBooleanExtra("isComingCall", false));
        VoiceCallActivity screen = Robolectric.buildActivity(VoiceCallActivity.class, in[0]).setup().get();
        screen.findViewById(R.id.btn_answer_call).performClick();
        waitFor("in call", () -> screen.callState == CallingState.NORMAL);
        // A remote disconnect with no error closes the screen with the other-side-hung-up text.
        CHAT.remoteCallEvent(CallState.DISCONNNECTED, CallError.ERROR_NONE);
        waitFor("closed", screen::isFinishing);
        assertEquals(screen.getString(R.string.The_other_is_hang_up), screen.statusText.getText().toString());
    }

    @Test
    public void callToAnAccountThatIsNotOnlineSaysSo() throws Exception {
        // This peer's account is never created on the chat server, unlike the other call tests, so
        // the call screen closes with the OFFLINE state.
        EMChatFragment chat = openChat("stu9999", "无人");
        click(chat.getView(), R.id.btn_voice_call);
        VoiceCallActivity screen = Robolectric.buildActivity(VoiceCallActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor("closed", screen::isFinishing);
        assertEquals(CallingState.OFFLINE, screen.callState);
    }
}
