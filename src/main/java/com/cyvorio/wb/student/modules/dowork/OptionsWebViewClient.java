package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.base.database.entity.Option;
import com.cyvorio.wb.student.base.database.entity.QuestionAnswer;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.widgets.OptionsWebView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class OptionsWebViewClient extends WebViewClient {
	final DoQuestionFragment fragment;

	OptionsWebViewClient(DoQuestionFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		OptionsWebView webView = (OptionsWebView) view;
		// Options come from steps when it has entries, each matched by its code; otherwise each
		// character of the options string is one option, so options "ABCD" with photoPaths "AC"
		// reselects A and C.
		if (fragment.question.steps != null
				&& fragment.question.steps.size() > 0) {
			for (int i = 0; i < fragment.question.steps.size(); i++) {
				Option option = (Option) fragment.question.steps.get(i);
				if (!TextUtils.isEmpty(fragment.photoPaths) && fragment.photoPaths.contains(option.code)) {
					DoQuestionFragment.selectOption(webView, option.code);
				}
			}
		} else if (!TextUtils.isEmpty(fragment.question.options)) {
			for (int i = 0; i < fragment.question.options.length(); i++) {
				String value = String
						.valueOf(fragment.question.options.charAt(i));
				String.valueOf(fragment.question.options.charAt(i));
				if (!TextUtils.isEmpty(fragment.photoPaths) && fragment.photoPaths.contains(value)) {
					DoQuestionFragment.selectOption(webView, value);
				}
			}
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log2.debug("shouldOverrideUrlLoading..", url);
		boolean ret = false;
		if (url.contains("js://")) {
			int index = url.indexOf("?");
			String url2 = url.substring(index + 1);
			String[] parts = url2.split("&");
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < parts.length; i++) {
				String[] kv = parts[i].split("=");
				map.put(kv[0], kv[1]);
			}
			String value = map.get("selected");

			Intent data = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");
			data.putExtra("done", true);

			String answerValue = value;
			// For questionType 1 each tap toggles a letter in answerBuilder: "AC" plus a tap on C
			// gives "A", plus a tap on B gives "AB"; jump_delay keeps the receiver from moving on.
			if (fragment.question.questionType == 1) {
				if (fragment.answerBuilder.toString().contains(value)) {
					int idx = fragment.answerBuilder.indexOf(value);
					fragment.answerBuilder.deleteCharAt(idx);
				} else {
					fragment.answerBuilder.append(value);
				}

				answerValue = fragment.answerBuilder.toString();
				data.putExtra("jump_delay", true);
			}

			char[] values = answerValue.toCharArray();
			Arrays.sort(values); // 按选项顺序返回
			fragment.photoPaths = new String(values);

			QuestionAnswerTable table = (QuestionAnswerTable) DatabaseManager
					.getInstance().getTable(QuestionAnswerTable.class);
			QuestionAnswer oldAnswer = table.findAnswer(fragment.question.homeworkId,
					fragment.question.questionId);
			QuestionAnswer answer = new QuestionAnswer(fragment.question.homeworkId, fragment.question.questionId, fragment.question.answer = fragment.photoPaths, fragment.question.questionType);
			answer.behaviour = new StringBuffer();
			if (oldAnswer != null && !TextUtils.isEmpty(oldAnswer.behaviour)) {
				answer.behaviour.append(oldAnswer.behaviour);
			}

			// behaviour keeps every tap in order across saves, e.g. taps A, C, A give "ACA".
			answer.behaviour.append(value);
			fragment.question.behaviour = new StringBuffer();
			fragment.question.behaviour.append(answer.behaviour);

			if (oldAnswer != null && !TextUtils.isEmpty(oldAnswer.saveAnswer)) {
				answer.saveAnswer = oldAnswer.saveAnswer;
			}
			// For questionType 0, saveAnswer is a comma-separated history that grows only when the
			// answer changes: old "A,B" with new "C" becomes "A,B,C", with new "B" it stays "A,B".
			if (fragment.question.questionType == 0) {
				if (oldAnswer != null && !TextUtils.isEmpty(oldAnswer.saveAnswer)) {
					String[] split = oldAnswer.saveAnswer.toString().split(",");
					answer.saveAnswer = new StringBuffer();
					if (!fragment.photoPaths.equals(split[split.length - 1])) {
						answer.saveAnswer.append(oldAnswer.saveAnswer).append(",").append(fragment.photoPaths);
					} else {
						answer.saveAnswer.append(oldAnswer.saveAnswer);
					}
				} else {
					answer.saveAnswer.append(fragment.photoPaths);
				}
				fragment.question.saveAnswer = new StringBuffer();
				fragment.question.saveAnswer.append(answer.saveAnswer);
			}

			// The question row is updated with the new answer, behaviour and saveAnswer copies
			// before GOTO_NEXT with done set is broadcast.
			table.saveAnswer(answer);

			((QuestionTable) DatabaseManager.getInstance().getTable(
					QuestionTable.class)).updateQuestion(fragment.question);
			BroadcastUtils.sendBroadcast(data);
			ret = true;
		}

		return ret;
	}
}
