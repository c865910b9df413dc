/*
 * Robolectric tests of the homework analysis screens, driven through the UI from login. The
 * helpers walk from class 301 on the homework tab to a homework's result page, or on to a
 * classmate's result through the rank list. They then tap a question on the answer sheet and wait
 * until the analysis pager has its adapter. Each test checks one behaviour: opening at the tapped
 * question, jumping through the answer sheet, the wrong-only filter and its toast, and
 * per-question content such as answers, photos, labels and voice remarks. Others cover
 * sub-question headers and whether analysing a classmate writes question rows to the local
 * database.
 */
package com.cyvorio.wb.student.modules.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.base.bean.HomeworkRankItemBean;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.base.util.CacheDirs;
import com.cyvorio.wb.student.modules.dowork.AnswerSheetFragment;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkResultFragment;
import com.cyvorio.wb.student.widgets.OptionsWebView;
import com.solsabex.framework.database.DatabaseManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnalyzeJobsTest extends AppTestCase {

    /** Homework tab -> class 301 -> row of a done homework -> result -> the question on the answer sheet. */
    private AnalyzeHomeworkFragment analyze(String phone, String homeworkId, String questionId) throws Exception {
        return analyze(result(phone, homeworkId), questionId);
    }

    private HomeworkResultFragment result(String phone, String homeworkId) throws Exception {
        // openClass301 logs in and returns the class summary page. Its homework list can fill
        // after the page shows, hence the wait for the row.
        final ListView rows = (ListView) openClass301(phone).getView().findViewById(R.id.homework_list_view);
        waitFor("row", () -> homeworkRow(rows, homeworkId) >= 0);
        rows.performItemClick(null, homeworkRow(rows, homeworkId), 0);
        return waitForPage(HomeworkResultFragment.class);
    }

    private AnalyzeHomeworkFragment analyze(HomeworkResultFragment result, String questionId) throws Exception {
        View sheet = result.getView().findViewById(R.id.result_answersheet);
        // While polling, the wait only searches (tap false), so the cell is never tapped twice.
        // The single tap follows once the cell exists.
        waitFor("answer sheet", () -> tapSheet(sheet, questionId, false));
        tapSheet(sheet, questionId, true);
        // Waits until the analysis fragment exists, has built its pager adapter and has set that
        // adapter on the pager. analysis() is called fresh each round because the fragment appears
        // only after the tap.
        waitFor("pages", () -> analysis() != null && analysis().pagerAdapter != null && analysis().pager.getAdapter() == analysis().pagerAdapter);
        return analysis();
    }

    /** The analysis page, also under the voice tip shown over it. */
    private AnalyzeHomeworkFragment analysis() {
        // top() would return the tip instead, so every added fragment is scanned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof AnalyzeHomeworkFragment && f.isAdded()) return (AnalyzeHomeworkFragment) f;
        return null;
    }

    /** Finds (and taps) the answer-sheet cell of the question in any grid under the view. */
    private static boolean tapSheet(View v, String questionId, boolean tap) {
        if (v instanceof GridView) {
            GridView g = (GridView) v;
            // Every grid item is cast to QuestionItem, so a grid under the view holding anything
            // else throws. The first matching cell is tapped by position.
            for (int i = 0; i < g.getCount(); i++)
                if (questionId.equals(((QuestionItem) g.getItemAtPosition(i)).questionId)) {
                    if (tap) g.performItemClick(null, i, 0);
                    return true;
                }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (tapSheet(((ViewGroup) v).getChildAt(i), questionId, tap)) return true;
        return false;
    }

    /** The analysis content of the question, once its view is built. */
    private View content(final Fragment parent, final String questionId) throws Exception {
        // The question's fragment and its view can appear later than the pager, so the lookup is
        // polled.
        waitFor(questionId, () -> question(parent, questionId) != null);
        return question(parent, questionId).getView();
    }

    private static Fragment question(Fragment parent, String id) {
        List<Fragment> kids = parent.getChildFragmentManager().getFragments();
        for (int i = 0; kids != null && i < kids.size(); i++) {
            // Each child's own subtree is searched first into f. A direct match k is still
            // returned before a deeper one, and only fragments whose view already exists count.
            Fragment k = kids.get(i), f = k == null ? null : question(k, id);
            if (k instanceof AnalyzeQuestionFragment && ((AnalyzeQuestionFragment) k).getQuestion().questionId.equals(id) && k.getView() != null) return k;
            if (f != null) return f;
        }
        return null;
    }

    private View menu(AnalyzeHomeworkFragment f, int item) {
        // Opening the title bar menu creates the popup, and the item is then clicked inside its
        // content view. That view is returned, so a test can read the menu labels as they stand
        // after the click.
        f.getView().findViewById(R.id.title_bar_menu).performClick();
        View v = f.popupWindow.getContentView();
        v.findViewById(item).performClick();
        return v;
    }

    @Test
    public void analysisPagerOpensAtTheTappedQuestionFollowsTheSheetAndFiltersWrongOnes() throws Exception {
        final AnalyzeHomeworkFragment f = analyze("13800000001", "9002", "q923");
        // pages by type: q921, q922 (single choice), q923 (fill in), q924 (composition)
        assertEquals(4, f.pagerAdapter.getCount());
        // Index 2 is the third page, q923. The loading view must also be gone, so the page content
        // is final.
        waitFor("opened at q923", () -> f.pager.getCurrentItem() == 2 && !f.getLoadingView().isShown());
        // Opening one's own analysis has stored all four questions of 9002 in QuestionTable.
        assertEquals(4, ((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).count("homework_id='9002'"));
        // the page's answer-sheet link; its cell of question 1 sends the go-to-page broadcast
        Fragment page = (Fragment) f.pagerAdapter.getItem(2);
        page.getView().findViewById(R.id.tvAnswersheet).performClick();
        View sheet = waitForPage(AnswerSheetFragment.class).getView();
        waitFor("sheet cells", () -> tapSheet(sheet, "q921", false));
        tapSheet(sheet, "q921", true);
        // Tapping q921 closes the sheet and moves the pager to index 0, with the analysis page
        // back on top.
        waitFor("back at q921", () -> f.pager.getCurrentItem() == 0 && top() == f);
        menu(f, R.id.pop_menu_show_wrong);
        assertEquals(2, f.pagerAdapter.getCount()); // q921 wrong, q924 half right
        // After filtering, the wrong-only item carries a different label. This call also taps the
        // report item, which opens the report page.
        assertEquals("看全部", ((TextView) menu(f, R.id.pop_menu_report_wrong).findViewById(R.id.pop_menu_show_wrong)).getText().toString());
        ReportWrongFragment report = waitForPage(ReportWrongFragment.class);
        // The report opens for the current page, q921, which is the first page after filtering.
        assertEquals("q921", report.getArguments().getString("question_id"));
        report.finish();
        waitFor("report closed", () -> top() == f);
        menu(f, R.id.pop_menu_show_wrong);
        // A second tap on the filter item brings back all four pages.
        assertEquals(4, f.pagerAdapter.getCount());
        menu(f, R.id.pop_menu_scratch);
        waitForPage(ScratchFragment.class);
    }

    @Test
    public void wrongOnlyWithNothingWrongToastsAndKeepsAllPages() throws Exception {
        // This account has no wrong answers in 9002, so the filter has nothing to keep.
        AnalyzeHomeworkFragment f = analyze("13800000002", "9002", "q921");
        menu(f, R.id.pop_menu_show_wrong);
        assertEquals("恭喜你，没有错题！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, f.pagerAdapter.getCount());
    }

    @Test
    public void questionAnalysisShowsOptionsRightAnswerCorrectionPhotosAndLabels() throws Exception {
        // Storage is reported as removed before opening, so the later voice remark tap takes the
        // no-storage branch.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_REMOVED);
        AnalyzeHomeworkFragment f = analyze("13800000001", "9002", "q921");
        View q = content(f, "q921");
        assertEquals("正确答案: C", ((TextView) q.findViewById(R.id.tvAnalyzeRightAnswer)).getText().toString());
        // The explanation reaches the WebView as HTML through loadDataWithBaseURL; the check looks
        // only for a substring.
        assertTrue(shadowOf((WebView) q.findViewById(R.id.layout_analyze_content)).getLastLoadDataWithBaseURL().data.contains("I 后用 am"));
        OptionsWebView options = find(q.findViewById(R.id.layout_analyze_option_zone), OptionsWebView.class);
        // The shadow WebView never finishes a load itself, so onPageFinished is called by hand.
        // The page then receives a javascript: URL that flags option C.
        shadowOf(options).getWebViewClient().onPageFinished(options, "file:///options");
        // my A is marked wrong, the right C gets its flag
        assertEquals("javascript:showOptionFlag(\"C\")", shadowOf(options).getLastLoadedUrl());
        assertEquals(View.VISIBLE, q.findViewById(R.id.llAnalyzeQuestionBottom).getVisibility());
        // Index 3 is q924, the composition question with a photo, labels and voice remarks.
        f.pager.setCurrentItem(3);
        View c = content(f, "q924");
        assertEquals("我的答案", ((TextView) c.findViewById(R.id.layout_analyze_your_answer_right_tip)).getText().toString());
        assertEquals("50%正确率", ((TextView) c.findViewById(R.id.layout_analyze_your_answer_right_rate)).getText().toString());
        assertEquals(View.GONE, c.findViewById(R.id.right_answer_layout).getVisibility());
        final ImageView photo = (ImageView) ((ViewGroup) c.findViewById(R.id.analyze_photo_list_container)).getChildAt(0);
        // The photo arrives asynchronously; the wait ends once a BitmapDrawable has been set.
        waitFor("photo with its correction", () -> photo.getDrawable() instanceof BitmapDrawable);
        // the teacher's correction mark is drawn over the photo
        assertEquals(android.graphics.Color.RED, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(16, 40));
        // Expects one positive and two negative labels. The text check below reads the first label
        // view in the tree.
        assertEquals(1, ((ViewGroup) c.findViewById(R.id.analyze_labels_positive)).getChildCount());
        assertEquals(2, ((ViewGroup) c.findViewById(R.id.analyze_labels_negative)).getChildCount());
        assertEquals("书写工整", ((TextView) c.findViewById(R.id.analyze_label_item_txt)).getText().toString());
        // no storage for the voice remarks
        ((ViewGroup) c.findViewById(R.id.analyze_remark_voice_layout)).getChildAt(0).performClick();
        assertEquals("未检测到SD卡，不能下载音频", ShadowToast.getTextOfLatestToast());
        // the photo opens the preview
        photo.performClick();
        // With a single photo the preview reads 1 of 1. The expected text joins the index view and
        // the count view.
        ImagePreviewFragment preview = waitForPage(ImagePreviewFragment.class);
        assertEquals("1 / 1", ((TextView) preview.getView().findViewById(R.id.cur_index_text)).getText().toString()
                + ((TextView) preview.getView().findViewById(R.id.count_text)).getText());
    }

    /** Opens my result of 9002, then the classmate's row in its rank tab. */
    private HomeworkResultFragment classmatesResult(String phone, String studentId) throws Exception {
        final HomeworkResultFragment mine = result(phone, "9002");
        // Tapping this label shows the rank list, whose rows load afterwards.
        mine.getView().findViewById(R.id.tv_result_right_label).performClick();
        final ListView rank = (ListView) mine.getView().findViewById(R.id.homework_result_rank_list);
        waitFor("rank", () -> rank.getCount() > 0);
        // There is no break: every row whose studentId matches is clicked.
        for (int i = 0; i < rank.getCount(); i++)
            if (studentId.equals(((HomeworkRankItemBean) rank.getItemAtPosition(i)).studentId)) rank.performItemClick(null, i, 0);
        // The classmate's result is another HomeworkResultFragment, so the wait excludes mine to
        // avoid returning the student's own page.
        waitFor("classmate's result", () -> top() != mine && top() instanceof HomeworkResultFragment);
        return (HomeworkResultFragment) top();
    }

    @Test
    public void classmatesAnalysisShowsTheirAnswerAndLeavesMyRowsAlone() throws Exception {
        // The answer tip reads differently from the one on the student's own analysis.
        View c = content(analyze(classmatesResult("13800000001", "5002"), "q924"), "q924");
        assertEquals("他的答案", ((TextView) c.findViewById(R.id.layout_analyze_your_answer_right_tip)).getText().toString());
        // Each test starts a fresh app, so this shows that a classmate's analysis leaves
        // QuestionTable without rows for 9002, unlike the student's own in the first test.
        assertEquals(0, ((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).count("homework_id='9002'"));
    }

    @Test
    public void wrongOnlyOnAClassmatesAnalysisKeepsTheirWrongQuestions() throws Exception {
        // The filter keeps this classmate's two wrong or half-right questions, although this
        // account had nothing wrong of its own.
        AnalyzeHomeworkFragment f = analyze(classmatesResult("13800000002", "5001"), "q921");
        menu(f, R.id.pop_menu_show_wrong);
        assertEquals(2, f.pagerAdapter.getCount()); // q921 wrong, q924 half right
    }

    @Test
    public void subQuestionHeaderShowsNumberTotalBlankAndMistake() throws Exception {
        // Account 3 opens homework 9001 at q905b, the second blank of a grouped question.
        AnalyzeHomeworkFragment f = analyze("13800000003", "9001", "q905b");
        View q = content(f, "q905b");
        // The header row shows for this question. The expected string below joins four views:
        // index, count, blank number and mistake text.
        assertEquals(View.VISIBLE, q.findViewById(R.id.rlAnalyzeHomeworkTop).getVisibility());
        // single choice 1-2, multiple 3, photo 4, fill in 5, then the group: 6, 7 of 9
        assertEquals("7/9 第2空 答错", ((TextView) q.findViewById(R.id.analyze_question_index)).getText() + ""
                + ((TextView) q.findViewById(R.id.analyze_question_cnt)).getText() + " "
                + ((TextView) q.findViewById(R.id.analyze_question_no)).getText() + " "
                + ((TextView) q.findViewById(R.id.analyze_question_error)).getText());
        // the blank next to it was right: no mark, though its group has a wrong one
        assertEquals(View.GONE, content(f, "q905a").findViewById(R.id.analyze_question_error).getVisibility());
        q.findViewById(R.id.tvAnalyzeAnswersheet).performClick();
        // The answer sheet opened from here counts nine items, matching the /9 of the header.
        assertEquals(9, waitForPage(AnswerSheetFragment.class).getArguments().getInt("total_count"));
    }

    @Test
    public void voiceTipFirstTimeThenRemarksDownloadAndPlayInSequence() throws Exception {
        // Storage is mounted this time, so the voice files can be downloaded.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AnalyzeHomeworkFragment f = analyze("13800000001", "9002", "q924");
        // The first visit to q924 shows the voice tip over the analysis.
        AnalyzeVoiceTipFragment tip = waitForPage(AnalyzeVoiceTipFragment.class);
        assertEquals(View.VISIBLE, tip.getView().findViewById(R.id.homework_analyze_voice_tip_answer).getVisibility());
        tip.getView().performClick();
        waitFor("tip closed", () -> top() == f);
        // Paging away and back to index 3 must not bring the tip back; top() still being the
        // analysis proves it.
        f.pager.setCurrentItem(0);
        f.pager.setCurrentItem(3);
        waitFor("no second tip", () -> f.pager.getCurrentItem() == 3);
        assertTrue(top() == f);

        final ViewGroup voices = (ViewGroup) content(f, "q924").findViewById(R.id.analyze_remark_voice_layout);
        // Durations are shown with " after seconds and ' after minutes: 3 s reads 3", and 65 s
        // reads 1'5".
        assertEquals("3\"", ((TextView) voices.getChildAt(0).findViewById(R.id.voice_analyze_item_duration)).getText().toString());
        ViewGroup explain = (ViewGroup) content(f, "q924").findViewById(R.id.analyze_common_voice_layout);
        assertEquals("1'5\"", ((TextView) explain.getChildAt(0).findViewById(R.id.voice_analyze_item_duration)).getText().toString());
        // Downloaded files sit in CacheDirs' root folder. Each name is the homework, the question
        // and the index, joined by underscores, followed by the remote name.
        final File explained = new File(CacheDirs.getRootDir(), "9002_q924_0_explain-q924.wav");
        final String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            paths[i] = new File(CacheDirs.getRootDir(), "9002_q924_" + i + "_remark-1001-q924-" + (i + 1) + ".wav").getPath();
            // Each path is registered with the shadow player as a 300 ms clip with no preparation
            // delay, so playback can finish within the test.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(paths[i]), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        // Expected sizes follow 44 + 4000 bytes per second: 12044 for the 3 s remark, 8044 for the
        // 2 s one and 260044 for the 65 s explanation.
        waitFor("remarks downloaded", () -> new File(paths[0]).length() == 3 * 4000 + 44 && new File(paths[1]).length() == 2 * 4000 + 44
                && explained.length() == 65 * 4000 + 44);
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created from here on, so the test can count them and read what
        // each one played.
        ShadowMediaPlayer.setCreateListener((MediaPlayer p, ShadowMediaPlayer s) -> players.add(s));
        voices.getChildAt(0).performClick();
        // One tap on the first remark plays both remarks in order: two players are created, and
        // the second has stopped.
        waitFor("both remarks played", () -> players.size() == 2 && !players.get(1).isReallyPlaying());
        assertEquals(DataSource.toDataSource(paths[0]), players.get(0).getDataSource());
        assertEquals(DataSource.toDataSource(paths[1]), players.get(1).getDataSource());
        // the remark that finished last plays again on the next tap
        voices.getChildAt(1).performClick();
        // The tap creates exactly one new player, and it reads the second file.
        assertEquals(3, players.size());
        assertEquals(DataSource.toDataSource(paths[1]), players.get(2).getDataSource());
    }
}
