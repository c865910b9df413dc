/*
 * Builds a full HTML page for a WebView and loads it. The page starts with a script that caps each
 * img's CSS max-width to the view's width in CSS pixels. The content follows, or the fallback when
 * the content is null or empty, all wrapped in a styled template that uses a bundled math font.
 * JavaScript is enabled just before loading so the onload script can run.
 */
package com.cyvorio.wb.student.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.solsabex.framework.utils.BaseApp;

import java.util.Locale;

/**
 * 异步加载HTML字符串
 *
 */
final class HtmlLoadTask implements Runnable {
    /** HTML字符串 */
    String content;
    /** 默认HTML字符串 */
    String defaultContent;

    /** webView控件 */
    WebView webView;

    HtmlLoadTask(WebView web, String content, String defaultContent) {
        this.webView = web;
        this.content = content;
        this.defaultContent = defaultContent;
    }

    @Override
    public void run() {
        StringBuffer script = new StringBuffer();
        script.append("<script type=\"text/javascript\">");
        script.append("window.onload=scaleimage;");
        script.append("function scaleimage(){");
        script.append("for(var i=0;i< document.getElementsByTagName(\"img\").length;i++){");
        script.append("var imgeElement = document.getElementsByTagName(\"img\")[i];");
        //获取控件宽度
        int width = webView.getWidth() - 40;

        Display display = ((WindowManager) BaseApp.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float scale = dm.density;

        // Converts device pixels to CSS pixels with rounding: a 1080-pixel view gives 1040, and at
        // density 2.6 that is 1040 / 2.6 + 0.5 = 400.5, truncated to 400px.
        int inScreenWidth = (int) ((width / scale) + 0.5f);

        script.append("imgeElement.style.maxWidth=\"" + inScreenWidth + "px\";");
        script.append("}}");
        script.append("</script>");

        // The content is appended after the script, so both end up inside the body.
        if (TextUtils.isEmpty(content)) {
            script.append(defaultContent);
        } else {
            script.append(content);
        }

        Double textSize = 15d;
        String textColor = "#666666";
        final String tmpl = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "@font-face {" +
                "font-family:Math;" +
                "src:url('file:///android_asset/fonts/math.ttf');" +
                "} body {" +
                "font-family: \"%s\"; " +
                "font-size: %f; " +
                "color: %s; " +
                "line-height: %s; " +
                "padding:0 5px;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>%s</body>" +
                "</html>";

        // Fills the template in order: font family list, size 15 via %f, grey text color, 36px
        // line height, then the script plus content as the body.
        String html = String.format(Locale.getDefault(), tmpl, "Math,Times New Roman", textSize, textColor, "36px", script.toString());

        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
