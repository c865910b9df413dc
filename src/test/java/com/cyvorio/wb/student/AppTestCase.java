/*
 * Base class for app tests under Robolectric. Before each test it resets statics left by the
 * previous test and starts StubServer. After each test it closes the chat connection and stops the
 * server. Tests drive the UI like a user: launch() or login() start MainActivity, waitFor() pumps
 * the main looper until a condition holds, and top() and waitForPage() track the visible fragment.
 * The remaining helpers find views, type into them, tap them and read them, locate list rows, and
 * inject chat messages from other accounts.
 */
package com.cyvorio.wb.student;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.stubserver.StubServer;
import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.modules.homework.HomeworkSummaryFragment;
import com.cyvorio.wb.student.modules.homework.adapter.HomeworkListItem;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** Starts the server replacement and the app from App and MainActivity, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // each test is a new app process, but Robolectric keeps the statics of the last one
        newProcess(com.cyvorio.wb.student.base.util.PrefsCache.class, "instance", null);
        newProcess(com.cyvorio.wb.student.modules.message.service.chat.EasemobChatService.class, "initialized", false);
        // The server is started before any activity, so the app's first requests after launch()
        // find it running.
        server = StubServer.start().useAsProxy();
    }

    private static void newProcess(Class<?> type, String field, Object value) throws Exception {
        // getDeclaredField also finds private fields, and setAccessible lifts the access check.
        // Passing null as the target of set writes the static value.
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void stopServer() {
        // the chat stand-in outlives the test's app: close this app's chat connection
        if (activity != null && activity.chatService != null) activity.chatService.disconnect();
        server.stop();
    }

    protected MainActivity launch() {
        // setup() runs the activity through create, start and resume and makes its window visible,
        // so views are attached when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper and lets worker threads go on until the condition holds. */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Uses a 15 s deadline. Each round advances the main looper's clock by 100 ms, running the
        // tasks that fall due, and then checks the condition. It fails only after a false check
        // past the deadline, and it sleeps 20 ms so that background threads can make progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The page on top: the last visible sub page, else the main page. */
    protected Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment top = null;
        // Later entries in the list overwrite earlier ones, so when a sub page is shown over the
        // main page the sub page is returned. Null slots, fragments not added and hidden fragments
        // are skipped, and the result is null when none remains.
        for (Fragment f : fragments) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                top = f;
            }
        }
        return top;
    }

    protected <T> T waitForPage(final Class<T> type) throws Exception {
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                return type.isInstance(top());
            }
        });
        return type.cast(top());
    }

    protected void type(View root, int id, String text) {
        View field = root.findViewById(id);
        // This custom field wraps its EditText, so the text goes to the inner editor. Any other
        // view must be a TextView, or the cast below throws.
        if (field instanceof com.cyvorio.wb.student.widgets.CleanableEditText) {
            field = ((com.cyvorio.wb.student.widgets.CleanableEditText) field).getEditText();
        }
        ((TextView) field).setText(text);
    }

    protected void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** A tap at the middle of the view, where the user sees it on the screen. */
    protected void tapOn(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre in window coordinates: a 100x40 view at (20, 300) is tapped at (70, 320).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // A DOWN at time 0 and an UP at 10 ms make a short tap dispatched from the decor view. The
        // touch therefore goes through the same hit testing as a finger, so a view covered by
        // another one is not reached. Idling for 1 s lets the click and the work it posts run.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Taps the positive button of the latest alert dialog. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted to the main thread, such as the dialog's dismissal and
        // its listener's follow-ups.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of the type in the tree under v. */
    protected static <T> T find(View v, Class<T> type) {
        // Pre-order depth-first search: the view itself first, then each child subtree in order,
        // so the first match in layout order wins.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(text, new Callable<Boolean>() {
            // Compares with the text of the most recent toast only; an earlier matching toast
            // followed by another one does not count.
            public Boolean call() { return text.equals(ShadowToast.getTextOfLatestToast()); }
        });
    }

    /** Logs in and taps class 301 on the homework tab; returns its summary page. */
    protected HomeworkSummaryFragment openClass301(String phone) throws Exception {
        login(phone, "123456");
        // Takes the first ListView under the main page, which the class list must be.
        final ListView classes = find(top().getView(), ListView.class);
        waitFor("class 301", new Callable<Boolean>() {
            public Boolean call() { return classRow(classes, "301") >= 0; }
        });
        // The row is looked up again after the wait and clicked by position with a null view,
        // which invokes the list's item click listener.
        classes.performItemClick(null, classRow(classes, "301"), 0);
        return waitForPage(HomeworkSummaryFragment.class);
    }

    /** The row of the class in a class list, or -1. */
    protected static int classRow(ListView classes, String classId) {
        for (int i = 0; i < classes.getCount(); i++) {
            Object o = classes.getItemAtPosition(i);
            // Items that are not ClassItem, such as headers, are skipped.
            if (o instanceof ClassItem && classId.equals(((ClassItem) o).classId)) return i;
        }
        return -1;
    }

    /** The drawable an answer sheet cell's number shows (its colour: answered, unanswered or the score). */
    protected static int cellBackground(android.widget.GridView grid, int position) {
        // Builds a fresh cell through the adapter with no view to reuse and takes its first child,
        // the number. The shadow reports which drawable resource the background came from, so
        // tests compare resource ids.
        View number = ((ViewGroup) grid.getAdapter().getView(position, null, grid)).getChildAt(0);
        return shadowOf(number.getBackground()).getCreatedFromResId();
    }

    /** The row of the homework in a homework list, or -1. */
    protected static int homeworkRow(ListView list, String homeworkId) {
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            // Items without a homework are skipped before their id is read.
            if (o instanceof HomeworkListItem && ((HomeworkListItem) o).getHomework() != null
                    && homeworkId.equals(((HomeworkListItem) o).getHomework().homeworkId)) return i;
        }
        return -1;
    }

    /** Another account sends to the logged-in student (or to a group) through the chat service. */
    protected static EMMessage from(String who, String name, String to, MessageBody body, Object... attrs) throws Exception {
        // Any body that is not a text body is sent as an image message.
        EMMessage m = EMMessage.createSendMessage(body instanceof TextMessageBody ? EMMessage.Type.TXT : EMMessage.Type.IMAGE);
        m.setFrom(who);
        m.setReceipt(to);
        // A recipient id starting with g is treated as a group chat.
        if (to.startsWith("g")) m.setChatType(EMMessage.ChatType.GroupChat);
        m.addBody(body);
        m.setAttribute("userName", name);
        // attrs are read as name/value pairs. For example, ("score", 5, "kind", "x") sets an int
        // attribute score and a string attribute kind. A value that is neither Integer nor String
        // fails the String cast, and an odd count overruns the array.
        for (int i = 0; i < attrs.length; i += 2) {
            if (attrs[i + 1] instanceof Integer) m.setAttribute((String) attrs[i], (Integer) attrs[i + 1]);
            else m.setAttribute((String) attrs[i], (String) attrs[i + 1]);
        }
        com.easemob.chat.EMChatManager.getInstance().sendMessage(m, null);
        shadowOf(Looper.getMainLooper()).idle(); // the device takes one broadcast at a time
        Thread.sleep(5);
        return m;
    }

    /** Taps the message tab; returns its list once a row for the chat id shows. */
    protected ListView messageTab(String id) throws Exception {
        View main = top().getView();
        click(main, com.cyvorio.student.grammar.R.id.main_tab_blockade);
        ListView list = (ListView) main.findViewById(com.cyvorio.student.grammar.R.id.message_list_view);
        // The list is taken after the tab click, and the wait reruns row() until the adapter holds
        // an item with that id.
        waitFor("row " + id, () -> row(list, id) >= 0);
        return list;
    }

    protected static int row(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item is cast to SyncTask, so a list holding anything else throws; the
            // id is compared with taskId.
            if (id.equals(((com.cyvorio.wb.student.base.database.entity.SyncTask) list.getAdapter().getItem(i)).taskId)) return i;
        }
        return -1;
    }

    /** Logs in through the intro and login pages, and waits for the main screen. */
    protected void login(String phone, String password) throws Exception {
        // login() launches the activity itself, so a test calls it instead of launch(), not after
        // it.
        launch();
        Fragment intro = waitForPage(com.cyvorio.wb.student.modules.login.IntroduceFragment.class);
        // The intro page's quick login button leads to the login page. The phone number and
        // password are typed into their fields before the login button is clicked.
        click(intro.getView(), com.cyvorio.student.grammar.R.id.quick_login_btn);
        Fragment login = waitForPage(com.cyvorio.wb.student.modules.login.LoginFragment.class);
        type(login.getView(), com.cyvorio.student.grammar.R.id.et_login_phone_number, phone);
        type(login.getView(), com.cyvorio.student.grammar.R.id.et_login_password, password);
        click(login.getView(), com.cyvorio.student.grammar.R.id.login_btn);
        waitForPage(com.cyvorio.wb.student.modules.main.MainFragment.class);
    }
}
