/*
 * Drives the wrong-question book end to end from the homework summary. Each test logs in and
 * reaches the ProblemSetFragment through the summary's title-bar menu, then checks what the book
 * shows or what tapping into a ProblemDetailFragment does. The helpers run in a fixed order:
 * openProblemSet waits for the catalog before any list is read, and openFavourSection or loaded()
 * then waits for the detail pager to fill. Tests change the shared server.store records found by
 * wrong() under the store's lock, then read them back to see what the app sent.
 */
package com.cyvorio.wb.student.modules.collect;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.base.bean.CollectItem;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class WrongBookJobsTest extends AppTestCase {

    /** Logs in as 1001, taps class 301 on the homework tab, then the summary's wrong-book icon. */
    private ProblemSetFragment openProblemSet() throws Exception {
        // The default account's book has one favourite and one new question; tests that need a
        // bigger book, such as seven new questions, pass 13800000003 instead.
        return openProblemSet("13800000001");
    }

    private ProblemSetFragment openProblemSet(String phone) throws Exception {
        BaseUIFragment summary = openClass301(phone);
        menu(summary).performClick();
        // waitForPage alone is not enough: collectSet and the shown menu are awaited too, so
        // callers read counts, lists and pagerViews only once both hold.
        final ProblemSetFragment set = waitForPage(ProblemSetFragment.class);
        waitFor("catalog", new Callable<Boolean>() {
            public Boolean call() { return set.collectSet != null && menu(set).isShown(); }
        });
        return set;
    }

    /**
     * Used on the summary, set and detail pages alike, each of which has its own title bar holding
     * the menu view.
     */
    private static View menu(BaseUIFragment page) {
        return page.getTitleBar().findViewById(R.id.title_bar_menu);
    }

    /**
     * Returns the store's own JSONObject for user 1001 and the given question, or null if none
     * matches, so a put() on the result edits the server's data directly.
     */
    private JSONObject wrong(String questionId) {
        for (JSONObject w : server.store.wrongs) {
            if (w.optString("userID").equals("1001") && w.optString("questionID").equals(questionId)) return w;
        }
        return null;
    }

    /** Opens the favourites section "Starter Unit be 动词" / 单选 (q921, collected in the seed). */
    private ProblemDetailFragment openFavourSection(ProblemSetFragment set) throws Exception {
        openFavourSectionRow(set);
        return loaded(waitForPage(ProblemDetailFragment.class));
    }

    /**
     * The order of taps matters: the adapter holds two rows only after position 0 is tapped, and
     * the assert checks this before the section at position 1 is tapped.
     */
    private void openFavourSectionRow(ProblemSetFragment set) {
        ListView list = (ListView) ((View) set.pagerViews.get(0)).findViewById(R.id.problem_set_list_view);
        list.performItemClick(null, 0, 0);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
    }

    /**
     * Waits until the pager has at least one page, so callers can call getItem(0) without going
     * past the end.
     */
    private ProblemDetailFragment loaded(final ProblemDetailFragment detail) throws Exception {
        waitFor("questions", new Callable<Boolean>() {
            public Boolean call() { return detail.pagerAdapter != null && detail.pagerAdapter.getCount() > 0; }
        });
        return detail;
    }

    @Test
    public void problemSetShowsCatalogCountsPagesAndNewBadge() throws Exception {
        ProblemSetFragment set = openProblemSet();
        View v = set.getView();
        assertEquals("英语错题本", ((TextView) set.getTitleBar().findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("1", text(v, R.id.tv_problem_set_favor_num));
        assertEquals("1", text(v, R.id.tv_problem_set_total_num));
        ListView favour = (ListView) ((View) set.pagerViews.get(0)).findViewById(R.id.problem_set_list_view);
        assertEquals("Starter Unit be 动词", ((CollectItem) favour.getAdapter().getItem(0)).value);
        assertEquals("暂无忽略错题", text((View) set.pagerViews.get(1), R.id.tv_problem_empty));
        // The right-hand hint counts new wrong questions; the seed has one, q924, which is the
        // page the menu opens.
        assertEquals("1", text(set.getTitleBar(), R.id.title_bar_right_hint));
    }

    @Test
    public void newWrongQuestionsAreGroupedByTypeWithGroupPages() throws Exception {
        ProblemSetFragment set = openProblemSet("13800000003");
        assertEquals("7", text(set.getTitleBar(), R.id.title_bar_right_hint));
        menu(set).performClick();
        ProblemDetailFragment detail = loaded(waitForPage(ProblemDetailFragment.class));
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < detail.pagerAdapter.getCount(); i++) {
            ids.append(((BaseQuestionFragment) detail.pagerAdapter.getItem(i)).getQuestion().questionId).append(' ');
        }
        // Pages follow the grouping by type rather than id order, so q923 comes after q904 and
        // q924 after q906.
        assertEquals("q901 q903 q904 q923 q905 q906 q924 ", ids.toString());
        // q905 is a group, so its single page is a MultiQuestionFragment holding its
        // sub-questions.
        assertTrue(detail.pagerAdapter.getItem(4) instanceof MultiQuestionFragment);
        detail.viewPager.setCurrentItem(5);
        // currentIndex must follow the pager when the page is changed from outside.
        assertEquals(5, detail.currentIndex);
    }

    @Test
    public void aSectionEmptiedMeanwhileClosesTheDetail() throws Exception {
        ProblemSetFragment set = openProblemSet();
        // Ignoring q921 after the catalog has loaded leaves the tapped section empty on the
        // server, so the detail must say so in a toast and close itself.
        synchronized (server.store) { wrong("q921").put("state", "ignore"); }
        openFavourSectionRow(set);
        waitFor("closed", new Callable<Boolean>() { public Boolean call() { return ShadowToast.showedToast("暂无错题"); } });
        assertSame(set, top());
    }

    @Test
    public void noNewWrongQuestionsSaysSo() throws Exception {
        // Ignoring q924, the only new question in the seed, before the book opens leaves nothing
        // new.
        synchronized (server.store) { wrong("q924").put("state", "ignore"); }
        ProblemSetFragment set = openProblemSet();
        menu(set).performClick();
        // The toast is read without waiting, so the empty case has to be decided on the tap
        // itself, with no page pushed.
        assertEquals("暂无新错题", ShadowToast.getTextOfLatestToast());
        assertSame(set, top());
    }

    @Test
    public void sectionQuestionsOpenAndIgnoreReloadsTheBook() throws Exception {
        final ProblemSetFragment set = openProblemSet();
        ProblemDetailFragment detail = openFavourSection(set);
        assertEquals("q921", ((BaseQuestionFragment) detail.pagerAdapter.getItem(0)).getQuestion().questionId);
        click(detail.getView(), R.id.problem_detail_opt_ignore);
        waitFor("ignored", new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.showedToast("忽略成功"); }
        });
        // The ignore button changes the record's state on the server, not just on screen.
        assertEquals("ignore", wrong("q921").optString("state"));
        click(detail.getTitleBar(), R.id.title_bar_back);
        // Going back reloads the set; the favourite count dropping to 0 shows the reload is done,
        // and only then is the favourites tab's empty text checked.
        waitFor("reloaded", new Callable<Boolean>() {
            public Boolean call() { return "0".equals(text(set.getView(), R.id.tv_problem_set_favor_num)); }
        });
        assertEquals("暂无收藏错题", text((View) set.pagerViews.get(0), R.id.tv_problem_empty));
    }

    @Test
    public void collectMovesANewQuestionToFavourites() throws Exception {
        ProblemSetFragment set = openProblemSet();
        menu(set).performClick();
        ProblemDetailFragment detail = loaded(waitForPage(ProblemDetailFragment.class));
        // The first new page is q924, so the favourite button acts on it.
        click(detail.getView(), R.id.problem_detail_opt_favor);
        waitFor("collected", new Callable<Boolean>() {
            public Boolean call() { return ShadowToast.showedToast("收藏成功"); }
        });
        assertEquals("collect", wrong("q924").optString("state"));
        assertTrue(detail.getView().findViewById(R.id.problem_detail_opt_favor).isSelected());
    }

    @Test
    public void collectingTheLastSubQuestionOfAGroupMovesOnToTheNextPage() throws Exception {
        ProblemSetFragment set = openProblemSet("13800000003");
        menu(set).performClick();
        ProblemDetailFragment detail = loaded(waitForPage(ProblemDetailFragment.class));
        // Toasts are counted from here because every collect shows the same text, and showedToast
        // cannot tell six of them apart.
        final int toasts = ShadowToast.shownToastCount();
        // q901 q903 q904 q923, then the two blanks of q905 on page 4
        for (int i = 1; i <= 6; i++) {
            click(detail.getView(), R.id.problem_detail_opt_favor);
            final int collected = i;
            // Each tap waits for its own toast, so the next tap lands on the page the previous
            // collect moved to.
            waitFor("collected " + i, () -> ShadowToast.shownToastCount() - toasts >= collected);
        }
        // Four single pages plus the two sub-questions of q905 make six collects; finishing the
        // group's last sub-question moves the pager from 4 to 5.
        assertEquals(5, detail.viewPager.getCurrentItem());
    }

    @Test
    public void moreMenuOpensScratchPadAndReportWrong() throws Exception {
        ProblemDetailFragment detail = openFavourSection(openProblemSet());
        menu(detail).performClick();
        click(detail.menuPopup.getContentView(), R.id.pop_menu_scratch);
        ScratchFragment scratch = waitForPage(ScratchFragment.class);
        click(scratch.getView(), R.id.iv_scratch_header_close);
        waitForPage(ProblemDetailFragment.class);
        // Closing the scratch pad leaves its fragment added, so it can be shown again from the
        // menu.
        assertTrue(scratch.isAdded());
        menu(detail).performClick();
        click(detail.menuPopup.getContentView(), R.id.pop_menu_report_wrong);
        ReportWrongFragment report = waitForPage(ReportWrongFragment.class);
        type(report.getView(), R.id.wrong_detail, "答案有误");
        click(report.getView(), R.id.submit);
        waitForToast("报错成功");
        // The report names q921, the question open on the detail page.
        assertTrue(server.store.reports.toString().contains("q921"));
    }
}
