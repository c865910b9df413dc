/*
 * Static helpers for formatting a score times 100 and for showing HTML, either in a WebView
 * through a delayed background task or in a TextView through a cache-backed image getter.
 */
package com.cyvorio.wb.student.base.util;

import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.solsabex.framework.utils.BackgroundExecutor;

import java.math.BigDecimal;

/**
 * HTML工具类
 *
 */
public final class HtmlUtils {

    public static String multiplyByHundred(String score) {
        // Empty or null becomes 0; any other non-numeric text makes the BigDecimal constructor
        // throw NumberFormatException.
        score = TextUtils.isEmpty(score) ? "0" : score;
        BigDecimal value = new BigDecimal(score);
        value = value.multiply(new BigDecimal(100));
        score = value.toString();
        // Trailing zeros go only when a point is present: 0.125 gives 12.5, and 0.5 gives 50.0,
        // then 50., then 50, while an integer result keeps its zeros.
        if (score.indexOf(".") > 0) {
            score = score.replaceAll("0+?$", "");// 去掉多余的0
            score = score.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }

        return score;
    }

    /**
     * 用WebView加载HTML
     *
     * @param web
     * @param content
     * @param defaultContent
     */
    public static void loadHtmlInWebView(WebView web, String content, String defaultContent) {
        if (web == null) {
            return;
        }

        BackgroundExecutor.runDelayed(new HtmlLoadTask(web, content, defaultContent), 100);
    }

    /**
     * TextView设置html文本
     *
     * @param view
     * @param htmlText
     */
    public static void setHtmlText(TextView view, String htmlText) {
        Html.ImageGetter imgGetter = new HtmlImageGetter(view, htmlText);
        Spannable spanned = (Spannable) Html.fromHtml(htmlText, imgGetter, null);
        try {
            view.setText(spanned);
        } catch (Exception e) {
            // If setting the spanned text throws, unstyled plain text is shown instead.
            view.setText(spanned.toString());
        }
    }

}
