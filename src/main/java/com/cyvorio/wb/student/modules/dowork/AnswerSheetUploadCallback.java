/*
 * Upload listener for one answer image of one question. onStart creates a fresh analytics map. On
 * success, the returned URL is stored in the image row and appended to the question's answer; on
 * failure, nothing is stored. Both outcomes post a handler message (1 on success, 0 on error),
 * start a new AnswerSheetListTask over the same file list, and record an upload event that carries
 * the result in the map.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.text.TextUtils;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.base.service.upload.UploadTaskListener;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.database.entity.QuestionImage;
import com.cyvorio.wb.student.base.database.table.QuestionImageTable;
import com.cyvorio.wb.student.base.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

final class AnswerSheetUploadCallback implements UploadTaskListener {
    final AnswerSheetFragment fragment;
    final QuestionImage answer;
    final Question question;
    final List files;

    AnswerSheetUploadCallback(AnswerSheetFragment fragment, QuestionImage answer, Question question, List files) {
        this.fragment = fragment;
        this.answer = answer;
        this.question = question;
        this.files = files;
    }

    @Override
    public final void onError(String error) {
        fragment.handler.sendEmptyMessage(0);
        new AnswerSheetListTask(fragment, (byte) 0).execute(files);
        fragment.resultParams.put("result", "fail:" + error);
        MobclickAgent.onEvent(BaseApp.getAppContext(), "r_qiniu_upload_file", fragment.resultParams);
    }

    @Override
    public final void onStart() {
        // The map is created here and filled by onError or onUploaded, so those methods rely on
        // onStart having run first.
        fragment.resultParams = new HashMap();
    }

    @Override
    public final void onUploaded(String url) {
        answer.url = url;
        answer.upload = 1;
        QuestionImageTable questionImageTable = fragment.uploadRecordDao;
        QuestionImage image = answer;
        // The row is matched on homework id, question id and sort, so only this image of this
        // question is updated.
        questionImageTable.update(image,
                                  (new StringBuilder()).append("homework_id=").append(image.homeworkId).append(" AND ").append("question_id=").append(image.questionId).append(" AND ").append("sort=").append(image.sort).toString(),
                                  null);
        // URLs build up joined by bars: an answer "u1" plus url "u2" becomes "u1|u2", while an
        // empty answer simply takes the url.
        if (TextUtils.isEmpty(question.answer)) {
            question.answer = answer.url;
        } else {
            Question question1 = question;
            question1.answer = (new StringBuilder()).append(question1.answer).append("|").append(answer.url).toString();
        }
        fragment.answerDao.updateQuestion(question);
        fragment.handler.sendEmptyMessage(1);
        new AnswerSheetListTask(fragment, (byte) 0).execute(files);
        // The local file is deleted only after both database writes; onError leaves it in place.
        FileUtils.deleteFile(answer.path);
        fragment.resultParams.put("result", "success");
        MobclickAgent.onEvent(BaseApp.getAppContext(), "r_qiniu_upload_file", fragment.resultParams);
    }
}
