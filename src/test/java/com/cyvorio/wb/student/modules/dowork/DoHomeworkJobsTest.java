package com.cyvorio.wb.student.modules.dowork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.AppTestCase;
import com.cyvorio.wb.student.base.database.entity.QuestionAnswer;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionImageTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.modules.photopick.MediaImages;
import com.cyvorio.wb.student.modules.photopick.PhotoPickDetailFragment;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkRankFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkResultFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkSummaryFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

public class DoHomeworkJobsTest extends AppTestCase {

    /** Homework tab -> class 301 -> row of homework 9001 -> rank -> "do homework". */
    private DoHomeworkFragment openHomework9001() throws Exception {
        HomeworkSummaryFragment summary = openClass301("13800000001");
        final ListView rows = (ListView) summary.getView().findViewById(R.id.homework_list_view);
        // The row is looked up again after the wait, not cached, because it only appears once the
        // list has loaded.
        waitFor("homework rows", new Callable<Boolean>() {
            public Boolean call() { return homeworkRow(rows, "9001") >= 0; }
        });
        rows.performItemClick(null, homeworkRow(rows, "9001"), 0);
        return startHomework(waitForPage(HomeworkRankFragment.class));
    }

    private DoHomeworkFragment startHomework(HomeworkRankFragment rank) throws Exception {
        // startHomework also re-enters the homework after an exit, so the visibility wait covers
        // both first entry and return.
        final View doWork = rank.getView().findViewById(R.id.rank_bottom_do_homework);
        waitFor("do homework bar", new Callable<Boolean>() {
            public Boolean call() { return doWork.getVisibility() == View.VISIBLE; }
        });
        doWork.performClick();
        final DoHomeworkFragment f = waitForPage(DoHomeworkFragment.class);
        // Only the adapter is awaited, not any page view; callers that need a question's view go
        // through question().
        waitFor("question pages", new Callable<Boolean>() {
            public Boolean call() { return f.pagerAdapter != null; }
        });
        return f;
    }

    /** Shows the page and waits for the answering fragment of the question (a sub page of a group too). */
    private DoQuestionFragment question(final DoHomeworkFragment f, int page, final String id) throws Exception {
        f.questionPager.setCurrentItem(page);
        // find() runs again on every check because the fragment and its view appear only after the
        // pager has settled on the page.
        waitFor(id, new Callable<Boolean>() {
            public Boolean call() { return find(f, id) != null && find(f, id).getView() != null; }
        });
        return find(f, id);
    }

    /**
     * A depth-first search through child fragment managers, so a sub-question inside a group page
     * is found as well; a null list and null entries are skipped.
     */
    private static DoQuestionFragment find(Fragment parent, String id) {
        List<Fragment> kids = parent.getChildFragmentManager().getFragments();
        for (int i = 0; kids != null && i < kids.size(); i++) {
            Fragment k = kids.get(i);
            if (k instanceof DoQuestionFragment && ((DoQuestionFragment) k).getQuestion().questionId.equals(id)) return (DoQuestionFragment) k;
            DoQuestionFragment d = k == null ? null : find(k, id);
            if (d != null) return d;
        }
        return null;
    }

    /** Taps an option: the options page navigates to js://...?selected=X. */
    private void choose(DoQuestionFragment q, String key) {
        // The options container's first child is the WebView that shows the choices, and its
        // client receives the link the page would follow when an option is tapped.
        WebView web = (WebView) ((ViewGroup) q.getView().findViewById(R.id.do_question_options_container)).getChildAt(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://option?selected=" + key);
        idle();
    }

    private void fill(DoQuestionFragment q, String text) {
        ((EditText) ((ViewGroup) q.getView().findViewById(R.id.do_question_options_container)).getChildAt(0)).setText(text);
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so the effects of a tap, such as the saved
        // answer, are in place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts photos into the device's image store, one newer than the other; returns their paths. */
    private static String[] photos(String... names) throws Exception {
        MediaImages.install();
        // The argument 100 + i grows with the position, and the array is overwritten in place with
        // the stored paths, which callers use to build the expected answers.
        for (int i = 0; i < names.length; i++) names[i] = MediaImages.add(RuntimeEnvironment.getApplication(), "Camera", names[i], 100 + i);
        return names;
    }

    private static String answer(String questionId) {
        // Reads the answer saved in the local table for homework 9001, or null when none was
        // saved.
        QuestionAnswer a = ((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class)).findAnswer("9001", questionId);
        return a == null ? null : a.answer;
    }

    @Test
    public void doHomeworkShowsOnePagePerQuestionConfirmsExitAndRestoresAnswers() throws Exception {
        DoHomeworkFragment f = openHomework9001();
        // 9001 by type: 2 single, 1 multi, 1 photo, 1 fill-in, 1 cloze group, 1 grammar group + the sheet
        assertEquals(8, f.pagerAdapter.getCount());
        assertTrue(f.pagerAdapter.getItem(7) instanceof AnswerSheetFragment);
        assertEquals(0, f.questionPager.getCurrentItem());
        // The cloze group's sub-question q905b has its own row in the question table.
        assertEquals("q905b", ((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).findQuestion("q905b", "9001").questionId);
        choose(question(f, 0, "q901"), "B");
        // Leaving with unsubmitted work asks for confirmation; confirm() accepts it and returns to
        // the rank page.
        activity.onBackPressed();
        idle();
        assertEquals("作业未提交，确定要退出答题吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        f = startHomework(waitForPage(HomeworkRankFragment.class));
        // back in: the first unanswered question, and the given answer kept
        assertEquals(1, f.questionPager.getCurrentItem());
        assertEquals("B", ((BaseQuestionFragment) f.pagerAdapter.getItem(0)).getQuestion().answer);
    }

    @Test
    public void choiceAndFillInAnswersAreKept() throws Exception {
        DoHomeworkFragment f = openHomework9001();
        choose(question(f, 0, "q901"), "B");
        assertEquals("B", answer("q901"));
        // A single-choice answer moves the pager on by itself, here from page 0 to page 1.
        assertEquals(1, f.questionPager.getCurrentItem());
        DoQuestionFragment multi = question(f, 2, "q903");
        choose(multi, "C");
        choose(multi, "A");
        // Multi-choice picks are stored in sorted order (C then A is saved as AC) and do not
        // advance the page.
        assertEquals("AC", answer("q903"));
        assertEquals(2, f.questionPager.getCurrentItem());
        click(f.getView(), R.id.do_homework_nextbtn);
        assertEquals(3, f.questionPager.getCurrentItem());
        fill(question(f, 4, "q904"), "cooks");
        assertEquals("cooks", answer("q904"));
        // A fill-in answer is written both to the answer table and to the question's own row.
        assertEquals("cooks", ((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).findQuestion("q904", "9001").answer);
    }

    /** Add photo -> the picker's grid (cell 0 is the camera) -> tick the cells -> "完成". */
    private void pickPhotos(DoQuestionFragment q, int... cells) throws Exception {
        PhotoPickFragment pick = openPicker(q);
        GridView grid = find(pick.getView(), GridView.class);
        for (int c : cells) check(grid, c).performClick();
        idle();
        // The title bar's right view confirms the ticks; idle() first lets the checkbox handlers
        // record them.
        pick.getView().findViewById(R.id.title_bar_rightView).performClick();
        idle();
    }

    private PhotoPickFragment openPicker(DoQuestionFragment q) throws Exception {
        q.getView().findViewById(R.id.llDoQuestionOptionAddPhoto).performClick();
        PhotoPickFragment pick = waitForPage(PhotoPickFragment.class);
        final GridView grid = find(pick.getView(), GridView.class);
        waitFor("images", new Callable<Boolean>() {
            // More than one cell means at least one photo has loaded beside the camera cell 0.
            public Boolean call() { return grid.getAdapter() != null && grid.getAdapter().getCount() > 1; }
        });
        return pick;
    }

    private static CheckBox check(GridView grid, int cell) {
        // The adapter is asked for the cell with no view to reuse, so the cell does not need to be
        // laid out in the grid.
        return (CheckBox) grid.getAdapter().getView(cell, null, grid).findViewById(R.id.check);
    }

    private static int imageRows(String questionId) {
        return ((QuestionImageTable) DatabaseManager.getInstance().getTable(QuestionImageTable.class)).findImages("9001", questionId).size();
    }

    @Test
    public void photoAnswerTakesPickedPhotosDeletesPreviewsAndSorts() throws Exception {
        String[] ab = photos("a", "b");
        String a = ab[0], b = ab[1];
        DoHomeworkFragment f = openHomework9001();
        DoQuestionFragment q = question(f, 3, "q907");
        pickPhotos(q, 1, 2);
        waitForPage(DoHomeworkFragment.class);
        LinearLayout photos = (LinearLayout) q.getView().findViewById(R.id.do_question_photo_list_container);
        assertEquals(2, photos.getChildCount());
        assertEquals("file://" + b + "|file://" + a, answer("q907"));
        assertEquals(2, imageRows("q907"));
        photos.getChildAt(1).performClick();
        ImagePreviewEditFragment preview = waitForPage(ImagePreviewEditFragment.class);
        // Tapping the second thumbnail opens the preview, whose count shows two photos.
        assertEquals("2", text(preview.getView(), R.id.header4_count_text));
        preview.getView().findViewById(R.id.header4_back_btn).performClick();
        waitForPage(DoHomeworkFragment.class);
        photos.getChildAt(0).performLongClick();
        ImageSortFragment sort = waitForPage(ImageSortFragment.class);
        // Moving item 1 to 0 puts a first, and confirming saves that order to the answer.
        sort.imageAdapter.moveItem(1, 0);
        sort.getView().findViewById(R.id.title_bar_rightView).performClick();
        waitForPage(DoHomeworkFragment.class);
        assertEquals("file://" + a + "|file://" + b, answer("q907"));
        // Deleting the first thumbnail, now a, leaves only b in the answer and one image row.
        photos.getChildAt(0).findViewById(R.id.ivDoQuestionDelete).performClick();
        assertEquals("file://" + b, answer("q907"));
        assertEquals(1, imageRows("q907"));
    }

    /** Answers every question of 9001 through its page (q902 and q905b wrong) and opens the sheet. */
    private View answerAll(DoHomeworkFragment f) throws Exception {
        choose(question(f, 0, "q901"), "B");
        choose(question(f, 1, "q902"), "A");
        DoQuestionFragment multi = question(f, 2, "q903");
        choose(multi, "A");
        choose(multi, "C");
        pickPhotos(question(f, 3, "q907"), 1);
        waitForPage(DoHomeworkFragment.class);
        fill(question(f, 4, "q904"), "cooks");
        choose(question(f, 5, "q905a"), "A");
        choose(question(f, 5, "q905b"), "B");
        fill(question(f, 6, "q906a"), "watches");
        ((MultiQuestionFragment) f.pagerAdapter.getItem(6)).setCurrentIndex(1);
        fill(question(f, 6, "q906b"), "do not like");
        f.questionPager.setCurrentItem(7);
        idle();
        return f.pagerAdapter.getItem(7).getView();
    }

    @Test
    public void answerSheetCommitsAfterUploadingThePhotoAndTheServerScores() throws Exception {
        // The files already in the store are counted first, so the upload shows up as exactly one
        // more.
        int seeded = server.store.files.size();
        photos("a");
        View sheet = answerAll(openHomework9001());
        // With every question answered, the sheet offers commit and hides continue.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.answer_sheet_bottom_commit).getVisibility());
        assertFalse(sheet.findViewById(R.id.answer_sheet_bottom_continue_btn).isShown());
        sheet.findViewById(R.id.answer_sheet_bottom_commit).performClick();
        waitForPage(HomeworkResultFragment.class);
        assertEquals("提交作业成功", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded + 1, server.store.files.size());
        JSONObject sub = server.store.submissions.get(server.store.submissions.size() - 1);
        assertEquals("1001", sub.getString("userID"));
        JSONObject scores = sub.getJSONObject("scores");
        // Correct answers score 2 and the two wrong ones, q902 and q905b, score 0.
        assertEquals(2, scores.getInt("q901"));
        assertEquals(0, scores.getInt("q902"));
        assertEquals(2, scores.getInt("q903"));
        assertEquals(0, scores.getInt("q905b"));
        assertEquals(2, scores.getInt("q906b"));
        assertTrue(sub.getJSONObject("answers").getString("q907").startsWith("http://upload.student-service.example/file/"));
    }

    /**
     * Opens the title-bar menu, clicks the given item in the popup and returns that item's view.
     */
    private View menu(DoHomeworkFragment f, int item) {
        f.getView().findViewById(R.id.title_bar_menu).performClick();
        idle();
        View v = f.menuPopup.getContentView().findViewById(item);
        v.performClick();
        return v;
    }

    @Test
    public void reportWrongPostsTheTypesAndText() throws Exception {
        DoHomeworkFragment f = openHomework9001();
        menu(f, R.id.pop_menu_report_wrong);
        ReportWrongFragment r = waitForPage(ReportWrongFragment.class);
        click(r.getView(), R.id.submit);
        // Submitting with no error type chosen is refused at once with a toast, before any request
        // is sent.
        assertEquals("请选择错误类型", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) ((ViewGroup) r.getView().findViewById(R.id.wrong_type)).getChildAt(0)).getChildAt(1).performClick();
        type(r.getView(), R.id.wrong_detail, "选项重复");
        click(r.getView(), R.id.submit);
        waitForToast("报错成功");
        JSONObject report = server.store.reports.get(0);
        // The report names q901, the question on the current page.
        assertEquals("q901", report.getString("question_id"));
        assertEquals("[1]", report.get("error_type").toString());
        assertEquals("选项重复", report.getString("suggestion"));
        waitForPage(DoHomeworkFragment.class);
    }

    @Test
    public void reportWrongTellsWhenThePostFails() throws Exception {
        DoHomeworkFragment f = openHomework9001();
        menu(f, R.id.pop_menu_report_wrong);
        ReportWrongFragment r = waitForPage(ReportWrongFragment.class);
        type(r.getView(), R.id.wrong_detail, "选项重复");
        // The port is read before the server stops, and the proxy properties are then set again so
        // that requests still go to that port on 127.0.0.1.
        String port = System.getProperty("http.proxyPort");
        server.stop(); // the server cannot be reached any more; nothing goes past the dead proxy
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        click(r.getView(), R.id.submit);
        waitForToast("提交失败，请重试！");
        // On failure the report page stays open so the text can be sent again.
        assertTrue(top() instanceof ReportWrongFragment);
    }

    @Test
    public void scratchPadDrawsUndoesRedoesClearsAndHides() throws Exception {
        DoHomeworkFragment f = openHomework9001();
        menu(f, R.id.pop_menu_scratch);
        ScratchFragment s = waitForPage(ScratchFragment.class);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            s.scratchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + action, 20, 0));
        // A whole stroke is one undo entry; undo moves it to the redo list and redo moves it back.
        assertEquals(1, s.scratchView.getUndoList().size());
        click(s.getView(), R.id.iv_scratch_header_undo);
        assertEquals(1, s.scratchView.getRedoList().size());
        click(s.getView(), R.id.iv_scratch_header_redo);
        assertEquals(1, s.scratchView.getUndoList().size());
        click(s.getView(), R.id.iv_scratch_header_clear);
        // Clear empties the undo list.
        assertEquals(0, s.scratchView.getUndoList().size());
        click(s.getView(), R.id.iv_scratch_header_close);
        waitForPage(DoHomeworkFragment.class);
        // Closing only hides the pad, so it stays added.
        assertTrue(s.isAdded() && s.isHidden());
    }

    @Test
    public void answerSheetCellsAndContinueJumpToTheirQuestions() throws Exception {
        DoHomeworkFragment f = openHomework9001();
        choose(question(f, 0, "q901"), "B");
        f.questionPager.setCurrentItem(7);
        idle();
        View sheet = f.pagerAdapter.getItem(7).getView();
        assertEquals("1", text(sheet, R.id.answer_sheet_bottom_done_num));
        // The total of 9 counts sub-questions separately, not the 7 question pages; one answered
        // means commit stays hidden.
        assertEquals("9", text(sheet, R.id.answer_sheet_bottom_total_num));
        assertEquals(View.GONE, sheet.findViewById(R.id.answer_sheet_bottom_commit).getVisibility());
        GridView single = (GridView) sheet.findViewById(R.id.answersheet_gridview);
        assertEquals(R.drawable.shape_circle_icon_question_done, cellBackground(single, 0));
        assertEquals(R.drawable.shape_circle_icon_question_un_do, cellBackground(single, 1));
        // Continue jumps to the first unanswered question, on page 1.
        click(sheet, R.id.answer_sheet_bottom_continue_btn);
        idle();
        assertEquals(1, f.questionPager.getCurrentItem());
        // Opening the sheet from a question page pushes it as a separate page with a title bar.
        click(f.pagerAdapter.getItem(1).getView(), R.id.tvAnswersheet);
        AnswerSheetFragment titled = waitForPage(AnswerSheetFragment.class);
        tapOn(f.getTitleBar().findViewById(R.id.title_bar_menu)); // the sheet on top takes the tap
        assertTrue(f.menuPopup == null || !f.menuPopup.isShowing());
        // the cloze group's grid: cells 6 and 7; the second one is q905b
        GridView cloze = (GridView) ((ViewGroup) titled.getView().findViewById(R.id.answer_sheet_container)).getChildAt(4).findViewById(R.id.answersheet_gridview);
        // Tapping the second cell of the cloze group's grid must open page 5 and move that group
        // to its sub-page 1, q905b.
        cloze.performItemClick(null, 1, 1);
        waitForPage(DoHomeworkFragment.class);
        assertEquals(5, f.questionPager.getCurrentItem());
        assertEquals(1, ((MultiQuestionFragment) f.pagerAdapter.getItem(5)).getCurrentIndex());
    }

    @Test
    public void failedPhotoUploadOffersRetryAndTheRetryCommits() throws Exception {
        String photo = photos("a")[0];
        View sheet = answerAll(openHomework9001());
        // The photo's bytes are kept and the file is truncated to zero length, so its upload fails
        // and nothing is submitted.
        byte[] png = java.nio.file.Files.readAllBytes(new java.io.File(photo).toPath());
        new java.io.FileOutputStream(photo).close();
        int before = server.store.submissions.size();
        click(sheet, R.id.answer_sheet_bottom_commit);
        waitFor("retry dialog", new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && "1张图片上传失败，请检查网络后重试！".equals(String.valueOf(shadowOf(d).getMessage()));
            }
        });
        assertEquals(before, server.store.submissions.size());
        // Writing the bytes back before confirm lets the retry upload the photo and commit.
        java.nio.file.Files.write(new java.io.File(photo).toPath(), png);
        confirm();
        waitForPage(HomeworkResultFragment.class);
        assertEquals(before + 1, server.store.submissions.size());
    }

    @Test
    public void commitWithoutNetworkTellsTheUser() throws Exception {
        int seeded = server.store.files.size();
        photos("a");
        View sheet = answerAll(openHomework9001());
        // With no active network, commit is refused at once with a toast, and nothing is uploaded.
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(sheet, R.id.answer_sheet_bottom_commit);
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded, server.store.files.size());
    }

    @Test
    public void photoPreviewEditsRotatesSavesAndDeletes() throws Exception {
        photos("a", "b");
        DoHomeworkFragment f = openHomework9001();
        DoQuestionFragment q = question(f, 3, "q907");
        pickPhotos(q, 1, 2);
        waitForPage(DoHomeworkFragment.class);
        ((LinearLayout) q.getView().findViewById(R.id.do_question_photo_list_container)).getChildAt(0).performClick();
        ImagePreviewEditFragment preview = waitForPage(ImagePreviewEditFragment.class);
        click(preview.getView(), R.id.edit_text);
        final ImageProcessFragment edit = waitForPage(ImageProcessFragment.class);
        click(edit.getView(), R.id.cropLayId);
        // Cropping is refused for an image this small.
        assertEquals("作业图片太小,不能裁剪", ShadowToast.getTextOfLatestToast());
        click(edit.getView(), R.id.rotateLayId);
        // The width is polled because it changes only once the rotation has finished.
        waitFor("rotated", new Callable<Boolean>() {
            public Boolean call() { return edit.currentBitmap.getWidth() == 40; }
        });
        click(edit.getView(), R.id.header_submit_txt);
        waitForPage(ImagePreviewEditFragment.class);
        ((ViewPager) preview.getView().findViewById(R.id.image_view_pager)).setCurrentItem(1);
        // Deleting the second photo asks for confirmation, and afterwards the preview counts one
        // photo.
        click(preview.getView(), R.id.delete_text);
        confirm();
        assertEquals("1", text(preview.getView(), R.id.header4_count_text));
        click(preview.getView(), R.id.header4_back_btn);
        waitForPage(DoHomeworkFragment.class);
        // The photo kept in the answer is the edited one, saved to a path ending in _cache; the
        // failure message shows the actual answer.
        assertTrue(answer("q907"), answer("q907").matches("file://.*_cache"));
        assertEquals(1, imageRows("q907"));
    }

    @Test
    public void photoPickerPreviewsAndRefusesMoreThanFourPhotos() throws Exception {
        photos("p1", "p2", "p3", "p4", "p5");
        DoHomeworkFragment f = openHomework9001();
        DoQuestionFragment q = question(f, 3, "q907");
        pickPhotos(q, 1, 2, 3);
        waitForPage(DoHomeworkFragment.class);
        PhotoPickFragment pick = openPicker(q);
        GridView grid = find(pick.getView(), GridView.class);
        // With three photos already picked, a fourth tick fills the limit of four.
        check(grid, 4).performClick();
        CheckBox fifth = check(grid, 5);
        // A fifth tick is undone and the toast says only one more photo could be chosen.
        fifth.performClick();
        assertFalse(fifth.isChecked());
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        // Tapping the cell itself opens the detail page at 5 of 5, whose checkbox refuses the
        // extra photo too.
        grid.performItemClick(null, 5, 5);
        PhotoPickDetailFragment detail = waitForPage(PhotoPickDetailFragment.class);
        assertEquals("5/5", text(detail.getTitleBar(), R.id.title_bar_title));
        CheckBox inDetail = find(detail.getView(), CheckBox.class);
        inDetail.performClick();
        assertFalse(inDetail.isChecked());
        click(detail.getTitleBar(), R.id.title_bar_back);
        waitForPage(PhotoPickFragment.class);
        pick.getView().findViewById(R.id.title_bar_rightView).performClick();
        waitForPage(DoHomeworkFragment.class);
        assertEquals(4, ((LinearLayout) q.getView().findViewById(R.id.do_question_photo_list_container)).getChildCount());
        // At four photos, the add-photo button is disabled.
        assertFalse(q.getView().findViewById(R.id.llDoQuestionOptionAddPhoto).isEnabled());
    }

    @Test
    public void commitFromTheTitledSheetClosesItWithTheHomework() throws Exception {
        photos("a");
        DoHomeworkFragment f = openHomework9001();
        answerAll(f);
        f.questionPager.setCurrentItem(0);
        idle();
        click(f.pagerAdapter.getItem(0).getView(), R.id.tvAnswersheet);
        click(waitForPage(AnswerSheetFragment.class).getView(), R.id.answer_sheet_bottom_commit);
        waitForPage(HomeworkResultFragment.class);
        // Lets two seconds of delayed main-looper work run, so that fragments closed after the
        // result appears are gone before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        for (Fragment g : activity.getSupportFragmentManager().getFragments())
            assertFalse(String.valueOf(g), g instanceof AnswerSheetFragment || g instanceof DoHomeworkFragment);
    }
}
