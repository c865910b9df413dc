/*
 * Builds its whole page in memory and loads it once. addOption adds one HTML block per option to a
 * buffer, setAnswer picks single or multiple choice, and load() joins the style, the single flag,
 * the script and the options into one document. So every addOption and setAnswer call has to come
 * before load(). The buffer only ever grows, so calling load() again shows every option added so
 * far.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A page of choice options. A tap marks the option and reports it by loading
 * js://option?selected=KEY, which the page's WebViewClient handles. The page defines
 * changeOptionSelected, changeOptionNormal, changeOptionRight, changeOptionError and
 * showOptionFlag, each taking an option key.
 */
public class OptionsWebView extends WebView {
    private static final String HEAD = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>"
            + "body{margin:0;padding:4px 8px;font-size:16px;color:#525252}img{max-width:100%}"
            + ".o{border:1px solid #dcdcdc;border-radius:6px;margin:6px 0;padding:10px}"
            + ".k{float:left;font-weight:bold;margin-right:10px}.v{overflow:hidden}"
            + ".f{display:none;float:right;color:#46b789;margin-left:6px}"
            + ".s{background:#e3f4ed;border-color:#46b789}.r{background:#46b789;color:#fff}"
            + ".e{background:#f67362;color:#fff}</style><script>";
    private static final String SCRIPT = "function el(k){return document.getElementById('o_'+k);}"
            + "function mark(k,c){var e=el(k);if(e)e.className='o'+c;}"
            + "function changeOptionSelected(k){if(single){var a=document.getElementsByClassName('o s');"
            + "while(a.length>0)a[0].className='o';}mark(k,' s');}"
            + "function changeOptionNormal(k){mark(k,'');}"
            + "function changeOptionRight(k){mark(k,' r');}"
            + "function changeOptionError(k){mark(k,' e');}"
            + "function showOptionFlag(k){var e=el(k);if(e)e.getElementsByClassName('f')[0].style.display='inline';}"
            + "function pick(k){if(!single&&el(k).className=='o s')changeOptionNormal(k);else changeOptionSelected(k);"
            + "location.href='js://option?selected='+k;}</script></head><body>";

    private final StringBuilder options = new StringBuilder();
    /**
     * Defaults to single choice when setAnswer is never called.
     */
    private boolean single = true;

    public OptionsWebView(Context context) {
        super(context);
        init();
    }

    public OptionsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // JavaScript must be on, because the options are marked and reported by the page's own
        // script.
        getSettings().setJavaScriptEnabled(true);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * key is the option letter, value its text (HTML allowed).
     */
    public void addOption(String key, String value) {
        // key is used as the element id o_KEY and also inside the quoted pick('KEY') call, so it
        // must not contain quotes. value goes into the page as raw HTML. For example,
        // addOption("A", "x") gives a div with id o_A.
        options.append("<div class=\"o\" id=\"o_").append(key).append("\" onclick=\"pick('").append(key)
                .append("')\"><span class=\"f\">\u2713</span><span class=\"k\">").append(key)
                .append("</span><div class=\"v\">").append(value).append("</div></div>");
    }

    /**
     * "yes": one option at a time; anything else: a tap toggles its option and others stay.
     */
    public void setAnswer(String answer) {
        single = "yes".equals(answer);
    }

    public void load() {
        // HEAD ends inside the script tag, so "var single=true;" or "=false;" is defined ahead of
        // the functions that read it.
        String page = HEAD + "var single=" + single + ";" + SCRIPT + options + "</body></html>";
        // With the asset base URL, relative paths in the option HTML load from the app's assets
        // folder.
        loadDataWithBaseURL("file:///android_asset/", page, "text/html", "utf-8", null);
    }
}
