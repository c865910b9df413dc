/*
 * Shows a homework's answer sheet and submits the homework. Questions and their stored answer
 * images are read from the question and question-image tables. They build the sheet items and an
 * answered count, which decides whether the submit button or a continue bar with done/total
 * numbers is shown. Submitting first checks the network and counts image records. With images,
 * action type 1 clears those questions' text answers and hands the records to uploadAnswers, which
 * starts at most one upload per call; without images, action type 0 posts every answered question
 * as JSON. onPreAction, onProcess, onGet and onFail all branch on these type values, and a
 * successful submit broadcasts an intent and starts PrepareAnswerSheetTask.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.base.service.upload.UploadRequest;
import com.cyvorio.base.service.upload.UploadService;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.database.entity.QuestionImage;
import com.cyvorio.wb.student.base.database.table.QuestionImageTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.base.util.FileUtils2;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.homework.view.UploadProgressDialog;
import com.cyvorio.wb.student.widgets.AnswerSheetListener;
import com.cyvorio.wb.student.widgets.AnswerSheetView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description ： 答题卡界面
 */
public class AnswerSheetFragment extends BaseUIFragment {

    /**
     * Display mode handed to AnswerSheetView; read from the answer_type argument, defaulting to 1
     * when it is missing.
     */
    private int answerType;
    /**
     * When this is empty, onViewCreatedImpl hides the whole bottom bar, so neither the submit nor
     * the continue button can be reached.
     */
    private String classId;

    String homeworkId;
    /**
     * Answered count at which updateProgress swaps the continue bar for the submit button; it
     * defaults to 0 when the argument is absent.
     */
    private int totalCount;
    /**
     * When true, the sheet lists only rows whose correct_score is 0 or 1, for top-level and
     * sub-questions alike.
     */
    private boolean showWrong;
    boolean hasTitle;

    /**
     * Counters for the image pass; onPreAction resets uploadedCount and failedCount to zero each
     * time type 1 starts, and showUploadFailedDialog puts failedCount into its message.
     */
    int uploadedCount;
    int failedCount;
    /**
     * Set in submitHomework from the homework's image-record count; a value above zero selects the
     * upload pass (type 1) instead of the direct submit (type 0).
     */
    int imageCount;

    private TextView commitButton;
    private AnswerSheetView answerSheetView;
    UploadProgressDialog loadingDialog;

    private RelativeLayout continueLayout;
    private TextView continueButton;

    /**
     * Kept so a repeated showUploadFailedDialog call dismisses the previous dialog before showing
     * a new one.
     */
    Dialog dialog;
    //上传服务.
    private UploadService uploadService;
    QuestionTable answerDao;
    QuestionImageTable uploadRecordDao;

    /**
     * Receives message 1 from uploadAnswers for each image record that already has an uploaded
     * URL.
     */
    Handler handler = new AnswerSheetHandler(this);

    /**
     * Used only when an image file yields no bytes; onGet, onFail and the missing-file branch
     * build their own local maps instead.
     */
    HashMap resultParams = new HashMap();

    private AnswerSheetListener answerSheetListener = new AnswerSheetPageSelectListener(this);

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_answer_sheet, null);
    }

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Looked up by name from the activity's system services and cast; uploadAnswers sends its
        // upload requests through it.
        uploadService = (UploadService) getActivity().getSystemService("com.cyvorio.service.upload_qiniu");
        answerDao = (QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class);
        uploadRecordDao = (QuestionImageTable) DatabaseManager.getInstance().getTable(QuestionImageTable.class);
        // All arguments are read here, before the view exists, so onViewCreatedImpl and the
        // queries can rely on them.
        answerType = getArguments().getInt("answer_type", 1);
        classId = getArguments().getString("class_id");
        homeworkId = getArguments().getString("homework_id");
        totalCount = getArguments().getInt("total_count", 0);
        showWrong = getArguments().getBoolean("show_wrong", false);
        hasTitle = getArguments().getBoolean("has_title", false);
        if (hasTitle) {
            setHasTitle(true);
        } else {
            setHasTitle(false);
        }

    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // Style 0 with the titled bar when has_title is set, style 1 otherwise; this mirrors the
        // setHasTitle choice made in onCreateImpl.
        if (hasTitle) {
            setTitleStyle(0);
            ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setTitle("答题卡");
        } else {
            setTitleStyle(1);
        }

        commitButton = (TextView) view.findViewById(R.id.answer_sheet_bottom_commit);

        commitButton.setOnClickListener(new AnswerSheetSubmitListener(this));

        continueLayout = (RelativeLayout) view.findViewById(R.id.answer_sheet_buttom_continue_layout);
        continueButton = (TextView) view.findViewById(R.id.answer_sheet_bottom_continue_btn);
        continueButton.setOnClickListener(new AnswerSheetGotoListener(this));

        answerSheetView = (AnswerSheetView) view.findViewById(R.id.answer_sheet_container);
        answerSheetView.setMode(answerType);
        answerSheetView.setAnswers(buildAnswerSheetItems());
        answerSheetView.setListener(answerSheetListener);

        // Must run after commitButton and continueLayout are looked up, because it sets their
        // visibility.
        updateProgress();

        if (TextUtils.isEmpty(classId)) {
            view.findViewById(R.id.answer_sheet_bottom).setVisibility(View.GONE);
        }


    }

    /**
     * Builds one item per top-level question (empty parent_id), marks each as checked when it has
     * an answer, and gives combined types 5, 6 and 7 a list of sub-items; the view and
     * setUserVisibleHint both use this list.
     */
    List<QuestionItem> buildAnswerSheetItems() {
        List<QuestionItem> answerSheetItemList = new ArrayList<>();
        List<Question> answersList;
        if (showWrong) {
            answersList = answerDao.query("homework_id=" + homeworkId + " AND parent_id='' AND (correct_score=0 OR correct_score=1)", null, null);
        } else {
            answersList = answerDao.query("homework_id=" + homeworkId + " AND parent_id=''", null, null);
        }

        List<QuestionItem> subItems;
        for (Question answer : answersList) {
            QuestionItem answerSheetItem = new QuestionItem();
            List<QuestionImage> uploadRecordList = uploadRecordDao.findImages(answer.homeworkId, answer.questionId);
            answerSheetItem.questionId = answer.questionId;
            answerSheetItem.correctScore = answer.correctScore;
            answerSheetItem.questionType = answer.questionType;
            // For type 2, an image record counts as an answer even when the text is empty, so a
            // photo-only answer still shows as checked.
            if (answer.questionType == 2) {
                answerSheetItem.checked = !TextUtils.isEmpty(answer.answer)
                        || (uploadRecordList != null && uploadRecordList.size() != 0);
            } else {
                answerSheetItem.checked = !TextUtils.isEmpty(answer.answer);
            }
            // 组合题带有子题
            if (answer.questionType == 5 || answer.questionType == 6
                    || answer.questionType == 7) {
                subItems = new ArrayList<>();
                List<Question> subAnswerList;
                // The filtered query repeats the correct_score condition for children; without
                // showWrong, findByParent returns every child.
                if (showWrong) {
                    subAnswerList = answerDao.query("homework_id=" + homeworkId + " AND parent_id=" + answer.questionId + " AND (correct_score=0 OR correct_score=1)", null, null);
                } else {
                    subAnswerList = answerDao.findByParent(homeworkId, answer.questionId);
                }
                for (Question subAnswer : subAnswerList) {
                    QuestionItem subAnswerSheetItem = new QuestionItem();
                    subAnswerSheetItem.questionId = subAnswer.questionId;
                    subAnswerSheetItem.questionType = subAnswer.questionType;
                    subAnswerSheetItem.correctScore = subAnswer.correctScore;
                    // Sub-questions count as checked only by their text answer; their image
                    // records are not looked up.
                    subAnswerSheetItem.checked = (!TextUtils.isEmpty(subAnswer.answer));
                    subItems.add(subAnswerSheetItem);
                }
                answerSheetItem.subQuestions = subItems;
            }
            answerSheetItemList.add(answerSheetItem);
        }
        return answerSheetItemList;
    }

    /**
     * Counts answered rows across the whole homework with the same rule as buildAnswerSheetItems,
     * then shows the submit button only when the count equals totalCount. For example, with
     * totalCount 10 and 7 answered, the continue bar shows 7 and 10.
     */
    private void updateProgress() {
        int checkedCount = 0;
        List<Question> answersList = answerDao.findByHomeworkId(homeworkId);
        for (Question answer : answersList) {
            // The item only holds the checked flag for the count; it is never added to the sheet.
            QuestionItem answerSheetItem = new QuestionItem();
            List<QuestionImage> uploadRecordList = uploadRecordDao.findImages(answer.homeworkId, answer.questionId);
            if (answer.questionType == 2) {
                answerSheetItem.checked = !TextUtils.isEmpty(answer.answer)
                        || (uploadRecordList != null && uploadRecordList.size() != 0);
            } else {
                answerSheetItem.checked = !TextUtils.isEmpty(answer.answer);
            }
            checkedCount = answerSheetItem.checked ? ++checkedCount : checkedCount;
        }
        if (checkedCount == totalCount) {
            continueLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.VISIBLE);
        } else {
            commitButton.setVisibility(View.GONE);
            continueLayout.setVisibility(View.VISIBLE);
            ((TextView) continueLayout.findViewById(R.id.answer_sheet_bottom_done_num)).setText(String.valueOf(checkedCount));
            ((TextView) continueLayout.findViewById(R.id.answer_sheet_bottom_total_num)).setText(totalCount + "");
        }
    }

    @Override
    public final void onPreAction(int type, int id) {
        // Type 1 replaces any showing progress dialog with a non-cancelable one and starts the
        // upload counters from zero; type 2 shows nothing; any other type shows the submitting
        // loader.
        if (type == 1) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new UploadProgressDialog(getActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            failedCount = 0;
            uploadedCount = 0;
        } else if (type != 2) {
            getLoadingView().showLoading("正在提交作业");
        }
    }

    @Override
    public final void onGet(int type, int id, DataResult result) {
        super.onGet(type, id, result);
        // Only the submit result (type 0) is handled: toast, success broadcast, tracking event,
        // then PrepareAnswerSheetTask.
        if (type == 0) {
            Map resultParams = new HashMap();
            resultParams.put("result", "success");
            Toast.makeText(getActivity(), "提交作业成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS");
            BroadcastUtils.sendBroadcast(intent);
            EventTracker.trackEvent("r_homework_commit", resultParams);
            new PrepareAnswerSheetTask(this).execute(new Void[0]);
        }
    }

    @Override
    public final void onFail(int type, int id, DataResult result) {
        // showContent clears the loader shown in onPreAction so the user can try again.
        if (type == 0) {
            showContent();
            Map resultParams = new HashMap();
            resultParams.put("result", "fail:" + result.getErrorMessage());
            Toast.makeText(getActivity(), "提交作业失败", Toast.LENGTH_SHORT).show();
            EventTracker.trackEvent("r_homework_commit", resultParams);
        }
    }

    @Override
    public final DataResult onProcess(int type, int id, Object... objects) {
        // Type 1 gathers the image records of every question that has any, and blanks those
        // questions' stored answers before uploading; every other type runs the blocking submit.
        if (type == 1) {
            List<QuestionImage> uploadRecordList = new LinkedList<>();
            List<Question> answerList = answerDao.findByHomeworkId(homeworkId);
            for (Question answer : answerList) {
                List<QuestionImage> dos = uploadRecordDao.findImages(answer.homeworkId, answer.questionId);
                if (dos != null && dos.size() > 0) {
                    // Cleared so the URLs appended in uploadAnswers form the whole answer;
                    // otherwise they would be added after the old text.
                    answer.answer = "";
                    answerDao.updateQuestion(answer);
                    uploadRecordList.addAll(dos);
                }
            }
            // Returns null because the upload continues through callbacks and runnables rather
            // than this method's result.
            uploadAnswers(uploadRecordList);
            return null;
        } else {
            return buildSubmitTask();
        }
    }

    /**
     * Posts homework_id plus one object per answered question and returns the response, which then
     * goes to onGet or onFail as type 0.
     */
    private DataResult buildSubmitTask() {
        List<Question> answers = answerDao.findAnsweredByHomeworkId(homeworkId);
        String url = StudentUrls.getSubmitHomeworkUrl();
        JSONObject body = new JSONObject();
        try {
            body.put("homework_id", homeworkId);
            JSONArray answersArray = new JSONArray();
            for (Question answer : answers) {
                JSONObject answerJson = new JSONObject();
                answerJson.put("question_id", answer.questionId);
                answerJson.put("question_type", answer.questionType);
                // is_right is 1 or 0 from isAnswerCorrect, evaluated on the client.
                answerJson.put("is_right", answer.isAnswerCorrect() ? 1 : 0);
                answerJson.put("answer", answer.answer);
                answersArray.put(answerJson);
            }
            body.put("questions", answersArray);
        } catch (Exception e) {

        }
        NetRequester requester = new NetRequester();
        DataResult result = requester.post(url, body.toString(), new DataResult());
        return result;

    }

    /**
     * 提交作业：有图片时先上传图片
     */
    void submitHomework() {
        // Without a network nothing is started; only a toast is shown.
        if (NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
            imageCount = uploadRecordDao.count("homework_id=" + homeworkId);
            // Example: two image records give imageCount 2, so type 1 runs and the images go up
            // before any submit.
            if (imageCount > 0) {
                loadDefaultData(1, 0);
            } else {
                loadDefaultData(0, 0);
            }
        } else {
            Toast.makeText(getActivity(), "网络异常，请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Positions run, 1-based, over the same list the homework page builds: top-level questions
     * grouped by type 0 to 9, each combined question replaced by its sub-questions. The first
     * empty one returns at once. When nothing is empty, the total number of positions is returned.
     */
    int findFirstUnansweredPosition() {
        int position = 0;
        List<Question> questions = answerDao.query("homework_id=" + homeworkId + " AND parent_id=''", null, null);
        // Example: top-level types 1, 0 and 5 with two children give positions 1 for the type 0
        // question, 2 for the type 1 question, and 3 and 4 for the children.
        for (int type = 0; type < 10; type++) {
            for (Question answer : questions) {
                if (answer.questionType != type) {
                    continue;
                }
                if (answer.questionType == 5 || answer.questionType == 6 || answer.questionType == 7) {
                    for (Question subAnswer : (List<Question>) answerDao.findByParent(homeworkId, answer.questionId)) {
                        position++;
                        if (TextUtils.isEmpty(subAnswer.answer)) {
                            return position;
                        }
                    }
                    continue;
                }
                position++;
                if (TextUtils.isEmpty(answer.answer)) {
                    return position;
                }
            }
        }
        return position;
    }

    /**
     * Posts trace data for answered questions of types 0 and 1 only, nested under stracedata; the
     * response is not read.
     */
    void submitHomeworkLog() {
        List<Question> answers = answerDao.findAnsweredByHomeworkId(homeworkId);
        String url = StudentUrls.getSubmitHomeworkLogUrl();
        JSONObject body = new JSONObject();
        JSONObject traceData = new JSONObject();
        try {
            traceData.put("homework_id", homeworkId);
            JSONArray answersArray = new JSONArray();
            for (Question answer : answers) {
                // Only types 0 and 1 carry the saved-answer and click-option fields sent here.
                if (answer.questionType != 0 && answer.questionType != 1) {
                    continue;
                }
                JSONObject answerJson = new JSONObject();
                answerJson.put("question_id", answer.questionId);
                answerJson.put("saveAnswerStr", answer.saveAnswer);
                answerJson.put("clickOptionStr", answer.behaviour);
                answerJson.put("answer", answer.answer);
                answersArray.put(answerJson);
            }
            traceData.put("questions", answersArray);
            body.put("stracedata", traceData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log2.debug("submitHomeworkLog:", body.toString());
        // The post blocks the calling thread until it returns, and its result is discarded.
        new NetRequester().post(url, body.toString(), new DataResult());
    }

    /**
     * The dialog's buttons go to AnswerSheetConfirmListener, and its message reports how many
     * images failed.
     */
    void showUploadFailedDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = DialogUtil.createDialog(getActivity(), "提示", "再试一次", "取消",
                failedCount + "张图片上传失败，请检查网络后重试！", new AnswerSheetConfirmListener(this));
        dialog.show();
    }

    /**
     * 上传图片
     */
    public final void uploadAnswers(List<QuestionImage> answerUploadRecordList) {
        // Drains the caller's list from the front; records already uploaded are handled in the
        // loop, while the first record that needs work ends the call after at most one upload is
        // started.
        while (answerUploadRecordList != null && answerUploadRecordList.size() > 0) {
            QuestionImage uploadRecord = answerUploadRecordList.remove(0);
            Question answerItem = answerDao.findQuestion(uploadRecord.questionId, uploadRecord.homeworkId);
            // An upload value of 1 means the record already holds a URL, so only the answer text
            // is rebuilt and no file is read.
            if ((uploadRecord.upload == 1)) {
                if (TextUtils.isEmpty(answerItem.answer)) {
                    answerItem.answer = uploadRecord.url;
                } else {
                    // URLs are joined with "|"; for example, an answer "u1" plus record URL "u2"
                    // becomes "u1|u2".
                    answerItem.answer = answerItem.answer + "|" + uploadRecord.url;
                }
                answerDao.updateQuestion(answerItem);
                // One message per reused record, so the handler sees every image that needs no
                // upload.
                handler.sendEmptyMessage(1);
                continue;
            }
            // A missing local file stops the queue: the remaining records are not processed and
            // the file-missing runnable is posted.
            if (!(new File(FileUtils2.getFilePath(getActivity(), Uri.parse(uploadRecord.path))).exists())) {
                BackgroundExecutor.post(new AnswerSheetFileMissingRunnable(this));
                HashMap resultParams = new HashMap();
                resultParams.put("result", "fail:图片文件不存在");
                EventTracker.trackEvent("r_qiniu_upload_file", resultParams);
            } else {
                byte[] data = FileUtils2.readBytes(FileUtils2.getFilePath(getActivity(), Uri.parse(uploadRecord.path)));
                // Null bytes also stop the queue here, after posting the error runnable and
                // logging an event.
                if (data == null) {
                    BackgroundExecutor.post(new AnswerSheetUploadErrorRunnable(this));
                    resultParams.put("result", "fail:图片数据异常");
                    MobclickAgent.onEvent(BaseApp.getAppContext(), "r_qiniu_upload_file", resultParams);
                } else {
                    UploadRequest request = new UploadRequest(data);
                    // The callback receives the record, its question and the remaining list, so
                    // the rest of the queue is left to it.
                    uploadService.upload(request, new AnswerSheetUploadCallback(this, uploadRecord, answerItem, answerUploadRecordList));
                }
            }
            // Reached after any record that needed a file, whether it failed or started an upload.
            return;
        }
        // Only reached when the list is null or empty, meaning every record was reused without
        // uploading.
        BackgroundExecutor.post(new CommitPictureResultRunnable(this));
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && answerSheetView != null) {
            answerSheetView.setAnswers(buildAnswerSheetItems());
            updateProgress();
        }
    }

}
