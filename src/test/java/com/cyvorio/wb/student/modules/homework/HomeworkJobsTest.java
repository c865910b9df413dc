/*
 * Drives the homework screens of class 301 end to end against the in-process fake server from
 * AppTestCase, and asserts both the views and the records the server stores. Each test first edits
 * server.store, then opens the screen through openSummary or card and steps through it using the
 * row, open and rankRow helpers. Every wait goes through waitFor or waitForPage, because the loads
 * finish asynchronously. The fields summary, list and lastCard are set by openSummary and preview,
 * and the helpers that read them only work after those calls.
 */
package com.cyvorio.wb.student.modules.homework;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;
import com.cyvorio.wb.student.base.database.table.HomeworkTable;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.collect.ProblemSetFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.dowork.DoHomeworkFragment;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.homework.adapter.HomeworkListItem;
import com.cyvorio.wb.student.modules.message.EMChatFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeworkJobsTest extends AppTestCase {
    /**
     * Set by openSummary; null until then, so rows(), row() and refresh() must come after it.
     */
    private HomeworkSummaryFragment summary;
    private HomeworkListFragment list;

    /** Homework tab -> class 301: the summary with its homework list filled. */
    private void openSummary() throws Exception {
        summary = openClass301("13800000001");
        // The list is taken as child fragment 0 of the summary, so this relies on it being the
        // first child added.
        list = (HomeworkListFragment) summary.getChildFragmentManager().getFragments().get(0);
        // Waits until 9002's row sits past position 0; position 0 is never taken as a homework
        // row, so a list without that homework keeps waiting.
        waitFor("rows", () -> row("9002") > 0);
    }

    private ListView rows() {
        return (ListView) list.getView().findViewById(R.id.homework_list_view);
    }

    private int row(String homeworkId) {
        return homeworkRow(rows(), homeworkId);
    }

    private int homeworkRows() {
        return list.homeworks.size();
    }

    private void refresh() throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and onRefresh is called directly, the same callback a pull gesture ends in.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.getView().findViewById(R.id.homework_list_layout))).onRefresh();
    }

    private void waitForDialog(final String text) throws Exception {
        waitFor(text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Matches only the newest dialog that is still showing, so a dismissed earlier dialog
            // with the same text does not satisfy the wait.
            return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text);
        });
    }

    /**
     * Searches depth-first for a substring in any TextView of the tree; any view that is not a
     * ViewGroup ends its branch.
     */
    private static boolean findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (findText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private <T extends BaseSubFragment> T open(String homeworkId, Class<T> page) throws Exception {
        // The view argument is null and the id is 0, so the list's click listener must work from
        // the position alone.
        rows().performItemClick(null, row(homeworkId), 0);
        return waitForPage(page);
    }

    private View rankRow(ListView l, String name) {
        for (int i = 0; i < l.getCount(); i++)
            if (name.equals(((HomeworkRankItemBean) l.getItemAtPosition(i)).studentName)) return l.getAdapter().getView(i, null, l);
        return null;
    }

    /**
     * Counts the yo records the server stored for exactly this sender, receiver and homework; a
     * repeated yo would count twice.
     */
    private int yos(String from, String to, String hw) {
        int n = 0;
        for (JSONObject y : server.store.yos)
            if (y.optString("fromUserID").equals(from) && y.optString("toUserID").equals(to) && y.optString("homeworkID").equals(hw)) n++;
        return n;
    }

    @Test
    public void summaryShowsTitleWrongBadgeKnowledgeMapAndWrongBook() throws Exception {
        openSummary();
        assertEquals("英语 七年级(1)班", text(summary.getTitleBar(), R.id.title_bar_title));
        final View hint = summary.getTitleBar().findViewById(R.id.title_bar_right_hint);
        waitFor("wrong badge", () -> hint.getVisibility() == View.VISIBLE);
        assertEquals("1", text(summary.getTitleBar(), R.id.title_bar_right_hint));
        // Marking every wrong question as collected on the server and then sending the collect
        // broadcast makes the summary reload, and the badge hides once the count reaches zero.
        for (JSONObject w : server.store.wrongs) w.put("state", "collect");
        com.solsabex.framework.utils.BroadcastUtils.sendBroadcast(new android.content.Intent("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT"));
        waitFor("no wrong badge", () -> hint.getVisibility() != View.VISIBLE);
        summary.getView().findViewById(R.id.tab_knowmap).performClick();
        // Page 1 of the pager holds the knowledge-map web fragment, and its URL carries the class
        // id.
        assertEquals(1, summary.viewPager.getCurrentItem());
        WebView web = find(summary.webFragment.getView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/show/knowledge-map?class_id=301"));
        summary.getTitleBar().findViewById(R.id.title_bar_menu).performClick();
        waitForPage(ProblemSetFragment.class);
    }

    @Test
    public void listShowsMonthRowsStatusAndChartPointOpensThatHomework() throws Exception {
        openSummary();
        assertTrue(rows().getItemAtPosition(1) instanceof HomeworkListItem);
        // Position 1 is the first row below the top entry, and type 1 is what the adapter reports
        // for it.
        assertEquals(1, ((HomeworkListItem) rows().getItemAtPosition(1)).getType());
        View done = rows().getAdapter().getView(row("9002"), null, rows());
        // The server holds 9002 as handed in, so its row shows the correct rate; 9001 has not been
        // handed in and shows the do-work button.
        assertEquals("63%正确", text(done, R.id.homework_list_item_all_correct_rate_text));
        View undone = rows().getAdapter().getView(row("9001"), null, rows());
        assertEquals(View.VISIBLE, undone.findViewById(R.id.homework_list_item_do_work_layout).getVisibility());
        // the chart plots oldest first: point x=1 is 9001
        lecho.lib.hellocharts.view.LineChartView chart = list.chartView;
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart must be measured and laid out at a real size before touches can land on a
        // point.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 300);
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        float x = chart.d().a(1), y = chart.d().b(0);
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Tapping a point opens a popup window, and clicking its content opens the rank page of
        // that point's homework.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().performClick();
        HomeworkRankFragment rank = waitForPage(HomeworkRankFragment.class);
        assertEquals("9001", rank.homeworkId);
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullToRefreshStartsOver() throws Exception {
        for (int i = 0; i < 11; i++) {
            JSONObject h = new JSONObject(server.store.homework.get(0).toString());
            // Each copy lies 20 days plus i hours before homework 0 and gets an id from 9510 up to
            // 9520, so all copies sort after the existing rows.
            h.put("homeworkID", "95" + (10 + i)).put("addTime", h.optLong("addTime") - 86400 * 20 - i * 3600);
            server.store.homework.add(h);
        }
        openSummary();
        // The class now has 13 homeworks; the first page holds 10, the load-more fetches the other
        // 3, and a refresh goes back to 10.
        waitFor("first page", () -> homeworkRows() == 10);
        ListView rows = rows();
        // A 20000-pixel height lays out every row, so the list counts as scrolled to the bottom
        // when the idle state arrives.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 20000);
        ((AbsListView.OnScrollListener) rows).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("second page", () -> homeworkRows() == 13);
        refresh();
        waitFor("first page again", () -> homeworkRows() == 10);
    }

    @Test
    public void failedRequestShowsStoredRowsAndKeepsThem() throws Exception {
        openSummary();
        String port = System.getProperty("http.proxyPort");
        // Moving http.proxyPort to port 1 makes the refresh request fail, and finally puts back
        // the saved port so later tests reach the server again.
        System.setProperty("http.proxyPort", "1");
        try {
            refresh();
            // On failure the list shows the two rows stored for the class and hides the loading
            // view.
            waitFor("offline rows", () -> homeworkRows() == 2 && row("9001") > 0 && !list.getLoadingView().isShown());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        HomeworkTable table = (HomeworkTable) DatabaseManager.getInstance().getTable(HomeworkTable.class);
        // The failed refresh keeps the rows already stored for class 301 instead of clearing them.
        assertEquals(2, table.rawQuery("select * from HOME_WORK_TABLE where class_id = '301'").size());
    }

    @Test
    public void rankBeforeSubmitListsClassmatesAndAsksToDoItFirst() throws Exception {
        openSummary();
        final HomeworkRankFragment rank = open("9001", HomeworkRankFragment.class);
        final ListView l = (ListView) rank.getView().findViewById(R.id.rank_list);
        waitFor("rank rows", () -> l.getCount() == 2);
        // Two classmates have submitted 9001, and both show up in the rank list.
        assertEquals("2", text(rank.getView(), R.id.sum_submit_has));
        assertNotNull(rankRow(l, "张伟"));
        // The viewer has not handed in 9001, so tapping a classmate only brings up the dialog.
        l.performItemClick(null, 0, 0);
        waitForDialog("您还没有作答，不能查看其它同学的作业");
        rank.getView().findViewById(R.id.rank_bottom_do_homework).performClick();
        waitForPage(DoHomeworkFragment.class);
    }

    @Test
    public void resultShowsRatesOrderSheetAndRankTab() throws Exception {
        for (JSONObject sub : server.store.submissions)
            if (sub.optString("userID").equals("1002") && sub.optString("homeworkID").equals("9002")) sub.put("rightRate", "0.855");
        for (JSONObject h : server.store.homework) if (h.optString("homeworkID").equals("9002")) h.put("minOnRankRate", "0.58");
        openSummary();
        final HomeworkResultFragment result = open("9002", HomeworkResultFragment.class);
        waitFor("rates", () -> text(result.getView(), R.id.tv_result_my_submit_no).equals("2"));
        assertEquals("63", text(result.getView(), R.id.tv_result_my_right_rate));
        // The right label switches to the rank list, and the left label goes back to the answer
        // sheet.
        result.getView().findViewById(R.id.tv_result_right_label).performClick();
        final ListView l = (ListView) result.getView().findViewById(R.id.homework_result_rank_list);
        waitFor("ranked", () -> l.getCount() == 2);
        assertNotNull(rankRow(l, "王芳"));
        assertEquals("58", text(result.getView(), R.id.qualified_score_text));
        result.getView().findViewById(R.id.tv_result_left_label).performClick();
        GridView sheet = find(result.getView().findViewById(R.id.result_answersheet), GridView.class);
        // Cell 0 is q921, which the fixture marks as answered wrong, so it gets the red circle.
        assertEquals(R.drawable.shape_circle_icon_question_red, cellBackground(sheet, 0)); // q921 wrong
        sheet.performItemClick(null, 0, 0);
        AnalyzeHomeworkFragment analyze = waitForPage(AnalyzeHomeworkFragment.class);
        assertEquals("q921", analyze.getArguments().getString("question_id"));
    }

    @Test
    public void yoMarksTheClassmateAndMyCountOpensWhoPraisedMe() throws Exception {
        openSummary();
        final HomeworkResultFragment result = open("9002", HomeworkResultFragment.class);
        result.getView().findViewById(R.id.tv_result_right_label).performClick();
        final ListView l = (ListView) result.getView().findViewById(R.id.homework_result_rank_list);
        waitFor("ranked", () -> l.getCount() == 2);
        rankRow(l, "王芳").findViewById(R.id.rank_item_zan).performClick();
        // The classmate had one yo before, so one more shows "2", and the server has stored
        // exactly one record from 1001 to 1002.
        waitFor("yo recorded and shown", () -> text(rankRow(l, "王芳"), R.id.rank_item_zan).equals("2"));
        assertEquals(1, yos("1001", "1002", "9002"));
        // Tapping yo on one's own row opens the list of people who praised that student.
        rankRow(l, "李明").findViewById(R.id.rank_item_zan).performClick();
        PraiseFragment praise = waitForPage(PraiseFragment.class);
        final ListView people = (ListView) praise.getView().findViewById(R.id.zan_list_view);
        waitFor("praisers", () -> people.getCount() == 1);
        assertEquals("王芳", text(people.getAdapter().getView(0, null, people), R.id.zan_list_item_name));
    }

    @Test
    public void praiseListWithNobodyShowsTheEmptyText() throws Exception {
        // With no yo records at all, the praise list is empty and shows its empty view.
        server.store.yos.clear();
        openSummary();
        HomeworkResultFragment result = open("9002", HomeworkResultFragment.class);
        result.getView().findViewById(R.id.tv_result_right_label).performClick();
        ListView l = (ListView) result.getView().findViewById(R.id.homework_result_rank_list);
        waitFor("ranked", () -> l.getCount() == 2);
        rankRow(l, "李明").findViewById(R.id.rank_item_zan).performClick();
        PraiseFragment praise = waitForPage(PraiseFragment.class);
        waitFor("empty text", () -> findText(praise.getEmptyView(), "暂时没人赞过我"));
    }

    /** Logs in, gets a card from the teacher, opens the chat from the message tab; returns the card's row. */
    private View card(String phone, Object... attrs) throws Exception {
        login(phone, "123456");
        // The last digit of the phone picks the user; for 13800000003, substring(10) is "3", so
        // the user is users.get(2), and the chat id is "stu" plus that userID.
        String me = "stu" + server.store.users.get(Integer.parseInt(phone.substring(10)) - 1).optString("userID");
        waitFor("chat login", () -> me.equals(EMChatManager.getInstance().getCurrentUser()));
        // The teacher account sends an empty text message, and the card it shows comes from attrs.
        from("stu2009", "陈老师", me, new TextMessageBody(""), attrs);
        ListView chats = messageTab("stu2009");
        chats.getAdapter().getView(row(chats, "stu2009"), null, chats).findViewById(R.id.list_item_layout).performClick();
        ListView l = (ListView) waitForPage(EMChatFragment.class).getView().findViewById(R.id.list);
        waitFor("card", () -> l.getCount() > 0);
        // The card is the newest message, the last row of the chat list.
        return l.getAdapter().getView(l.getCount() - 1, null, l);
    }

    @Test
    public void lateOwnResultFromAHomeworkCardWarnsAndTheVoiceTipHidesOnTap() throws Exception {
        JSONObject q = server.store.homework.get(1).getJSONArray("questions").getJSONObject(0);
        // One audio clip on the first question of homework 1 is what makes the result page show
        // the voice tip.
        q.put("questionAudio", new org.json.JSONArray().put(new JSONObject().put("src", "http://upload.student-service.example/file/a.mp3").put("len", 3)));
        long now = System.currentTimeMillis() / 1000;
        // 1003 handed 9002 in after its deadline
        card("13800000003", "msgType", 17, "homeworkID", "9002", "classID", "301", "startTime", (int) (now - 6 * 86400), "endTime", (int) (now - 2 * 86400))
                .findViewById(R.id.chatlist_item_container).performClick();
        // A msgType 17 card opens the rank page of the homework it names, and that page offers the
        // result button once it has loaded.
        HomeworkRankFragment rank = waitForPage(HomeworkRankFragment.class);
        View result = rank.getView().findViewById(R.id.rank_bottom_result);
        waitFor("view result", () -> result.getVisibility() == View.VISIBLE);
        result.performClick();
        HomeworkResultFragment r = waitForPage(HomeworkResultFragment.class);
        waitForDialog("作业没有按时提交！");
        View tip = r.getView().findViewById(R.id.homework_result_voice_tip_layout);
        waitFor("voice tip", () -> tip.getVisibility() == View.VISIBLE);
        tip.performClick();
        // The tap hides the tip and records in PrefsCache that it was shown, so it does not come
        // back.
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(com.cyvorio.wb.student.base.util.PrefsCache.getBoolean("shown_result_voice_tip", false));
        r.getView().findViewById(R.id.homework_overview_activity_layout).performClick();
        assertTrue(waitForPage(com.cyvorio.wb.student.modules.common.WebFragment.class).url.endsWith("/page/show/red-flower"));
    }

    /**
     * The card from the latest preview() call, kept so a test can tap the same card again.
     */
    private View lastCard;

    private HomeworkPreviewFragment preview(String answerId) throws Exception {
        // A msgType 12 card opens the question named by answerID, written as user, homework and
        // question joined with hyphens, for example 1001-9002-q921.
        lastCard = card("13800000001", "msgType", 12, "answerID", answerId, "questionType", 0, "questionNo", 1);
        lastCard.performClick();
        return waitForPage(HomeworkPreviewFragment.class);
    }

    @Test
    public void previewShowsTheAnsweredQuestionAndItsMenu() throws Exception {
        final HomeworkPreviewFragment p = preview("1001-9002-q921");
        // The child list can be null before anything is added, so that is checked before get(0).
        waitFor("question", () -> p.getChildFragmentManager().getFragments() != null
                    && p.getChildFragmentManager().getFragments().get(0) instanceof SingleQuestionFragment
                    && find(p.getView(), com.cyvorio.wb.student.widgets.OptionsWebView.class) != null);
        WebView options = find(p.getView(), com.cyvorio.wb.student.widgets.OptionsWebView.class);
        // the page loaded: the analysis of a choice question inside the preview (not the analysis pager)
        shadowOf(options).getWebViewClient().onPageFinished(options, "about:blank");
        p.getTitleBar().findViewById(R.id.title_bar_menu).performClick();
        p.menuPopup.getContentView().findViewById(R.id.pop_menu_scratch).performClick();
        // Closing the scratch page must return to the same preview, whose menu is used again
        // below.
        click(waitForPage(com.cyvorio.wb.student.modules.dowork.ScratchFragment.class).getView(), R.id.iv_scratch_header_close);
        waitForPage(HomeworkPreviewFragment.class);
        p.getTitleBar().findViewById(R.id.title_bar_menu).performClick();
        p.menuPopup.getContentView().findViewById(R.id.pop_menu_report_wrong).performClick();
        ReportWrongFragment report = waitForPage(ReportWrongFragment.class);
        assertEquals("q921", report.getArguments().getString("question_id"));
    }

    @Test
    public void previewOfWithdrawnOrUnsubmittedHomeworkShowsTheCodesDialog() throws Exception {
        preview("1001-9004-q941");
        waitForDialog("作业已被老师撤销");
        // Homework index 3 is 9004; clearing its withdrawn flag leaves only the missing hand-in to
        // block the preview.
        server.store.homework.get(3).put("withdrawn", false);
        ShadowDialog.getLatestDialog().dismiss();
        ((BaseUIFragment) top()).finish();
        // 9004 is no longer withdrawn, but 1001 has not handed it in
        lastCard.performClick();
        waitForDialog("您还没有提交作业，不能查看该题目详情");
    }
}
