/*
 * Updates the analysis page around the options WebView of an objective answer block. onPageStarted
 * makes the builder's bottomLayout INVISIBLE, which keeps its space. onPageFinished marks every
 * option through setOptionStates, shows bottomLayout, and hides the toolbar of the question
 * fragment's grandparent. For those casts to succeed, the grandparent must be a BaseUIFragment
 * whose helper is a FragmentWidgets.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.widgets.OptionsWebView;

final class OptionsWebViewClient extends WebViewClient {
    final Question question;
    final String correctAnswer;
    final String answer;
    final AnalyzeContentBuilder builder;

    OptionsWebViewClient(AnalyzeContentBuilder paramAnalyzeContentBuilder,
            Question paramQuestion, String correctAnswer, String answer) {
        super();
        builder = paramAnalyzeContentBuilder;
        question = paramQuestion;
        this.correctAnswer = correctAnswer;
        this.answer = answer;
    }

    @Override
    public final void onPageFinished(final WebView wv, final String url) {
        super.onPageFinished(wv, url);
        AnalyzeContentBuilder.setOptionStates((OptionsWebView) wv, question, correctAnswer,
                answer);
        // questionFragment sits two levels under the page (the analysis pager or the preview),
        // whose loading view is hidden.
        builder.bottomLayout.setVisibility(View.VISIBLE);
        ((FragmentWidgets) ((BaseUIFragment) builder.questionFragment
                .getParentFragment().getParentFragment()).getUIFragmentHelper())
                .getToolBar().setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(final WebView wv, final String url,
            final Bitmap bm) {
        super.onPageStarted(wv, url, bm);
        builder.bottomLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView wv,
            final String url) {
        boolean result = false;
        if (url.contains("js://")) {
            AnalyzeContentBuilder.setOptionStates((OptionsWebView) wv, question,
                    correctAnswer, answer);
            result = true;
        }
        return result;
    }
}
