/*
 * Checks the class-group screens as user 1001 against the fake server store. The local ClassTable
 * and the homework tab must follow the server's class list through listing, joining, leaving and
 * group removal. openList logs in and stores the list page and the main view in fields, and the
 * other helpers read them, so every test calls openList first. Membership is read straight from
 * the server store's class JSON, which tests also edit before or during a run to steer the app
 * down failure paths.
 */
package com.cyvorio.wb.student.modules.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.base.database.table.ClassTable;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.homework.HomeworkSummaryFragment;
import com.cyvorio.wb.student.modules.homework.WhatIsClassGroupFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.solsabex.framework.database.DatabaseManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.Callable;

public class ClassJobsTest extends AppTestCase {
    /**
     * Both fields are set only by openList; listView, rowText, waitForRows and homeworkTabRow fail
     * with a NullPointerException if it has not run.
     */
    private ClassListFragment list;
    private View main;

    private JSONObject cls(String id) {
        // Linear scan of the seeded classes; it returns null when no classID matches, and member
        // then throws.
        for (JSONObject c : server.store.classes) if (c.optString("classID").equals(id)) return c;
        return null;
    }

    private boolean member(String classId) {
        // Matches the quoted id in the array's JSON text, so ["1001","1004"] counts and "10011"
        // does not; a numeric 1001 stored without quotes would not match either.
        return cls(classId).optJSONArray("students").toString().contains("\"1001\"");
    }

    private List rows() {
        // Null selection and ordering arguments read back every saved class row, giving the app's
        // local copy of the list.
        return ((ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class)).query(null, null, null);
    }

    private ListView listView() {
        return (ListView) list.getView().findViewById(R.id.profile_classlist);
    }

    private String rowText(int i, int id) {
        // Builds a fresh row view from the adapter with a null convertView, so the text reflects
        // adapter data even for rows not on screen.
        return ((TextView) list.classAdapter.getView(i, null, listView()).findViewById(id)).getText().toString();
    }

    private void waitForRows(final int n) throws Exception {
        waitFor(n + " rows", new Callable<Boolean>() {
            public Boolean call() {
                // Both the adapter and the table must hold n entries, so the check passes only
                // when the screen and the saved copy agree.
                return list.classAdapter.getCount() == n && rows().size() == n;
            }
        });
    }

    /** Waits until the homework tab lists the class, or no longer lists it; returns its row. */
    private int homeworkTabRow(final String classId, final boolean listed) throws Exception {
        final ListView classes = find(main, ListView.class);
        waitFor("homework tab", new Callable<Boolean>() {
            // Comparing the presence test with listed lets one helper wait either for a class to
            // appear or to disappear.
            public Boolean call() { return (classRow(classes, classId) >= 0) == listed; }
        });
        // Returns the row index; when called with listed false the result is negative and callers
        // ignore it.
        return classRow(classes, classId);
    }

    /** Logs in as 1001 and opens 我 -> 我的班群. */
    private void openList() throws Exception {
        login("13800000001", "123456");
        // The main view is kept before navigating away, because the homework tab list and the
        // class count are read from it later.
        main = top().getView();
        click(main, R.id.main_tab_profile);
        click(main, R.id.profile_myclass);
        list = waitForPage(ClassListFragment.class);
    }

    private ClassDetailFragment openDetail(int position) throws Exception {
        // The item-click listener is called directly with a null view, so position alone picks the
        // class; 0 is the first class, 1 the second.
        listView().getOnItemClickListener().onItemClick(listView(), null, position, 0);
        final ClassDetailFragment detail = waitForPage(ClassDetailFragment.class);
        waitFor("class info", new Callable<Boolean>() {
            public Boolean call() {
                // Detail data loads after the page opens, so the test waits for a non-empty class
                // name before any assertion reads the fields.
                return text(detail.getView(), R.id.class_detail_classname).length() > 0;
            }
        });
        return detail;
    }

    @Test
    public void classListShowsTheServerListSavedInTheClassTable() throws Exception {
        // Renaming the class on the server before login makes the test fail if the list came from
        // anything other than the server response.
        cls("301").put("className", "七年级(1)班 新");
        openList();
        waitFor("renamed class", new Callable<Boolean>() {
            public Boolean call() {
                return list.classAdapter.getCount() == 2 && rowText(0, R.id.classlist_item_classname).equals("七年级(1)班 新");
            }
        });
        // The code label holds two spaces between prefix and code, and the assert matches it
        // exactly.
        assertEquals("班群号  123456", rowText(0, R.id.classlist_item_classcode));
        assertEquals("陈", rowText(0, R.id.classlist_item_teachername));
        ClassItem stored = (ClassItem) rows().get(0);
        assertEquals("七年级(1)班 新", stored.className);
        assertEquals(2, stored.subjectCode);
        assertEquals(View.VISIBLE, listView().getVisibility());
    }

    @Test
    public void emptyListShowsTheAddLinkThatOpensJoin() throws Exception {
        // Emptying every class's students array leaves 1001 in no class, so the server returns an
        // empty list.
        for (JSONObject c : server.store.classes) c.put("students", new JSONArray());
        openList();
        waitForRows(0);
        assertEquals(View.GONE, listView().getVisibility());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.add_class_empty).getVisibility());
        click(list.getView(), R.id.add_class_text);
        waitForPage(JoinClassFragment.class);
    }

    @Test
    public void removalFromAGroupReloadsTheList() throws Exception {
        openList();
        waitForRows(2);
        // The server drops 1001 from class 302 first, so the reload set off by the group event
        // returns one class.
        cls("302").put("students", new JSONArray().put("1004"));
        String me = EMChatManager.getInstance().getCurrentUser();
        // Creating the group with the current user and then removing them makes the chat library
        // report a removal, which is what reloads the list.
        EMGroupManager.getInstance().createGroup("g302", "七年级数学兴趣班", new String[]{me});
        EMGroupManager.getInstance().removeUserFromGroup("g302", me);
        waitForRows(1);
    }

    @Test
    public void classDetailShowsTheClassAndItsClassmates() throws Exception {
        openList();
        waitForRows(2);
        ClassDetailFragment detail = openDetail(0);
        View v = detail.getView();
        assertEquals("七年级(1)班", text(v, R.id.class_detail_classname));
        assertEquals("123456", text(v, R.id.class_code));
        assertEquals("3", text(v, R.id.class_students_sum));
        assertEquals("实验中学", text(v, R.id.class_schoolname));
        assertEquals("七年级", text(v, R.id.class_grade));
        assertEquals("英语", text(v, R.id.class_subject));
        assertEquals(3, ((ViewGroup) v.findViewById(R.id.class_student_photo_layout)).getChildCount());
        click(v, R.id.class_student_list_more);
        ClassStudentListFragment mates = waitForPage(ClassStudentListFragment.class);
        ListView lv = (ListView) mates.getView().findViewById(R.id.classmates_list);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("王芳", text(lv.getAdapter().getView(1, null, lv), R.id.classmate_name));
    }

    @Test
    public void joinClassByCode() throws Exception {
        openList();
        waitForRows(2);
        click(list.getView(), R.id.title_bar_menu);
        final JoinClassFragment join = waitForPage(JoinClassFragment.class);
        // An unknown code gives the "class not found" toast and keeps the info panel hidden.
        type(join.getView(), R.id.joinclass_classcode, "000000");
        waitForToast("班群不存在");
        assertEquals(View.GONE, join.classInfoPanel.getVisibility());
        // Code 888888 resolves to class 303, which the test later finds in the membership and on
        // the homework tab.
        type(join.getView(), R.id.joinclass_classcode, "888888");
        waitFor("class panel", new Callable<Boolean>() {
            public Boolean call() {
                return join.classInfoPanel.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("七年级(2)班", text(join.getView(), R.id.joinclass_class));
        assertEquals("实验中学  七年级", text(join.getView(), R.id.joinclass_school));
        assertEquals("周老师", text(join.getView(), R.id.joinclass_teacher));
        click(join.getView(), R.id.joinclass_add);
        waitForToast("成功加入班群！");
        waitForPage(ClassListFragment.class);
        // Joining adds a third row both in the adapter and in the table.
        waitForRows(3);
        assertTrue(member("303"));
        waitFor("class count", new Callable<Boolean>() {
            public Boolean call() {
                // The profile tab's class counter must also update to 3 without reopening the
                // page.
                return text(main, R.id.tvProfileClassCount).equals("3");
            }
        });
        ListView classes = find(main, ListView.class);
        classes.performItemClick(null, homeworkTabRow("303", true), 0);
        HomeworkSummaryFragment summary = waitForPage(HomeworkSummaryFragment.class);
        // Opening the new class from the homework tab hands the summary page the ClassItem under
        // the "classItem" argument.
        assertEquals("303", ((ClassItem) summary.getArguments().getSerializable("classItem")).classId);
    }

    @Test
    public void leaveFromTheListButNotTheOnlyClass() throws Exception {
        openList();
        waitForRows(2);
        // A long click on position 1 (class 302) asks for confirmation; confirm accepts it.
        listView().getOnItemLongClickListener().onItemLongClick(listView(), null, 1, 1);
        confirm();
        waitForToast("成功退出班群");
        waitForRows(1);
        assertFalse(member("302"));
        // The latest dialog is kept so the next step can prove no new confirmation appeared.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        listView().getOnItemLongClickListener().onItemLongClick(listView(), null, 0, 0);
        assertEquals("只有一个班群,不能删除", ShadowToast.getTextOfLatestToast());
        // The same dialog object means the long click on the last class only showed the toast and
        // opened no confirmation.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(member("301"));
    }

    @Test
    public void refusedLeaveKeepsTheRowAndClearsTheExitFlag() throws Exception {
        openList();
        waitForRows(2);
        // With 1001 already gone from 302 on the server, the leave request fails and the row must
        // stay.
        cls("302").put("students", new JSONArray().put("1004"));
        listView().getOnItemLongClickListener().onItemLongClick(listView(), null, 1, 1);
        confirm();
        waitForToast("退出班群失败");
        assertEquals(2, rows().size());
        // Reading with a default of true means false can come only from a value the app wrote.
        assertFalse(PrefsCache.getBoolean("exit_group_event", true));
    }

    @Test
    public void leaveFromTheDetail() throws Exception {
        openList();
        waitForRows(2);
        ClassDetailFragment detail = openDetail(1);
        click(detail.getView(), R.id.class_quit_btn);
        confirm();
        waitForToast("成功退出班群");
        waitForPage(ClassListFragment.class);
        waitForRows(1);
        assertFalse(member("302"));
        // After leaving, the homework tab must drop class 302 as well.
        homeworkTabRow("302", false);
    }

    @Test
    public void classGroupHelpReloadsAfterAnError() throws Exception {
        openList();
        click(list.getView(), R.id.iv_what_the_classes);
        WhatIsClassGroupFragment help = waitForPage(WhatIsClassGroupFragment.class);
        WebView web = find(help.getView(), WebView.class);
        ShadowWebView sw = shadowOf(web);
        assertEquals(StudentUrls.getGhostPageUrl(), sw.getLastLoadedUrl());
        WebViewClient client = sw.getWebViewClient();
        // A load error followed by the page finishing is what makes the page show the failure
        // toast and the refresh button.
        client.onReceivedError(web, -2, "net", sw.getLastLoadedUrl());
        client.onPageFinished(web, sw.getLastLoadedUrl());
        waitForToast("页面加载失败");
        View refresh = help.getView().findViewById(R.id.title_refresh);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        refresh.performClick();
        assertEquals(1, sw.getReloadInvocations());
        // A second finish with no error in between hides the refresh button again.
        client.onPageFinished(web, sw.getLastLoadedUrl());
        assertEquals(View.GONE, refresh.getVisibility());
    }
}
