/*
 * Builds the analysis view for one question. The view holds remark voice items, common voice
 * items, an explanation page, an answer block, and a header with position and score. The
 * constructor takes the question and its parent from the owning fragment's arguments. buildContent
 * stores the context, queues downloads for both voice lists and lays them out, then adds a
 * subjective or objective answer block chosen by questionType. The objective block hosts an
 * OptionsWebView whose client calls setOptionStates, which marks each option through
 * changeOptionState and runJavascript, and toggles bottomLayout. The click listeners keep a
 * reference to this builder and read its context, and for the answer sheet also its
 * questionFragment.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.network.NetworkProvider;
import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.callback.DownloadManager;
import com.cyvorio.wb.student.base.database.entity.FileItem;
import com.cyvorio.wb.student.base.database.entity.Option;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.util.CacheDirs;
import com.cyvorio.wb.student.base.util.FileUtils2;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.analyze.voice.AudioItemDownloadCallback;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.widgets.FlowLayout;
import com.cyvorio.wb.student.widgets.OptionsWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AnalyzeContentBuilder {
    /**
     * Set at the start of each buildContent call and read by the build helpers, downloadAudioFiles
     * and the click listeners, so it is null until buildContent has run.
     */
    Context context;
    BaseSubFragment subFragment;
    /**
     * Source of the constructor's arguments. AnswerSheetClickListener shows fragments through it,
     * and OptionsWebViewClient reaches its grandparent fragment from it.
     */
    BaseQuestionFragment questionFragment;
    private Question question;
    /**
     * Assigned in buildContent before the answer block is built. OptionsWebViewClient makes it
     * INVISIBLE when the options page starts loading and VISIBLE when loading finishes.
     */
    LinearLayout bottomLayout;
    /**
     * Falls back to question when there is no question_parent argument; only its questionType is
     * read, to decide whether the header shows.
     */
    private Question parentQuestion;
    private FrameLayout answerContainer;
    private RelativeLayout topLayout;
    /**
     * Chooses between the two answer labels in both answer blocks.
     */
    private boolean isSelf;
    /**
     * Chooses the scrolling or the plain layout in buildContent.
     */
    private boolean isScroll;
    /**
     * Applied only when the header is shown, and then only to hide the answer sheet link.
     */
    private boolean hideAnswerSheet;
    
    /**
     * Both lookups call getArguments on the parent fragment, so that fragment must have arguments.
     * The values are cast to Question, so the keys question and question_parent may only hold
     * Question objects or be absent.
     */
    public AnalyzeContentBuilder(BaseQuestionFragment parent, BaseSubFragment subFragment,
            boolean self, boolean scoll, boolean hide) {
        questionFragment = parent;
        this.subFragment = subFragment;
        isSelf = self;
        isScroll = scoll;
        hideAnswerSheet = hide;
        question = (Question) questionFragment.getArguments().getSerializable(
                "question");
        parentQuestion = (Question) questionFragment.getArguments().getSerializable(
                "question_parent");
        if (parentQuestion == null) {
            parentQuestion = question;
        }
    }

    /**
     * Builds the objective answer block. The option zone is filled only for some questionCount and
     * questionType values; the right answer and, for three types, the given answer follow below
     * it. Returns the inflated view without attaching it.
     */
    private View buildObjectiveContent(final Question currentQuestion) {
        View view = View.inflate(context,
                R.layout.layout_analyze_question_content_objective, null);
        String rightAnswerStr = currentQuestion.rightAnswer;
        final String correctAnswer = currentQuestion.rightAnswer;
        final String answer = currentQuestion.answer;
        final View titleContainer = view
                .findViewById(R.id.layout_analyze_title_container);

        // Entered when questionCount is 5 or 6 or questionType is 0 or 1. Any other combination
        // hides the whole title container, so no options page loads and nothing here toggles
        // bottomLayout.
        if (currentQuestion.questionCount == 5 || currentQuestion.questionCount == 6
                || currentQuestion.questionType == 0 || currentQuestion.questionType == 1) {
            titleContainer.setVisibility(View.VISIBLE);
            WebView titleContentWebView = (WebView) titleContainer
                    .findViewById(R.id.layout_analyze_compre_title);
            // Among the cases that reach here, only questionCount 6 with a questionType other than
            // 0 or 1 shows and loads the question content; the rest hide the content WebView.
            if(currentQuestion.questionCount == 5 || currentQuestion.questionType == 0 || currentQuestion.questionType == 1){
                titleContentWebView.setVisibility(View.GONE);
            }else{
                titleContentWebView.setVisibility(View.VISIBLE);
                HtmlUtils.loadHtmlInWebView(titleContentWebView,
                        currentQuestion.content, "");
            }

            LinearLayout container = (LinearLayout) titleContainer
                    .findViewById(R.id.layout_analyze_option_zone);

            // Missing steps are replaced by four options A to D whose code and value match. The
            // list is stored on the question, so setOptionStates later iterates the same list.
            if (currentQuestion.steps == null) {
                currentQuestion.steps= new ArrayList<>();
                currentQuestion.steps.add(new Option("A", "A", currentQuestion.questionId));
                currentQuestion.steps.add(new Option("B", "B", currentQuestion.questionId));
                currentQuestion.steps.add(new Option("C", "C", currentQuestion.questionId));
                currentQuestion.steps.add(new Option("D", "D", currentQuestion.questionId));
            }

            final OptionsWebView optionsWebView = (OptionsWebView) View
                    .inflate(context, R.layout.layout_options_webview, null);
            // The client is attached before load so that onPageFinished, which marks every option,
            // fires for this page.
            optionsWebView.setWebViewClient(new OptionsWebViewClient(this, currentQuestion, correctAnswer, answer));
            for (Option option : (List<Option>) currentQuestion.steps) {
                // An empty or null value falls back to the code as the label; for example, code C
                // with no value shows C.
                if (TextUtils.isEmpty(option.value)) {
                    optionsWebView.addOption(option.code, option.code);
                } else {
                    optionsWebView.addOption(option.code, option.value);
                }
            }
            container.addView(optionsWebView);
            optionsWebView.load();
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        TextView tvRightAnswerTips = (TextView) view
                .findViewById(R.id.layout_analyze_right_answer_tip);
        TextView tvRightAnswer = (TextView) view
                .findViewById(R.id.layout_analyze_right_answer);
        TextView tvMyAnswer = (TextView) view
                .findViewById(R.id.layout_analyze_your_answer_bottom);
        TextView tvMyAnswerTip = (TextView) view
                .findViewById(R.id.layout_analyze_your_answer_bottom_tips);
        tvMyAnswerTip.setText(isSelf ? "我的答案" : "他的答案");
        View bottomLay = view
                .findViewById(R.id.layout_analyze_your_answer_bottom_content);

        // Mapping null to "" lets the equals check below run when there is no right answer;
        // correctAnswer keeps the original value for display.
        rightAnswerStr = rightAnswerStr == null ? "" : rightAnswerStr;
        HtmlUtils.setHtmlText(tvRightAnswer, correctAnswer);
        // Only questionType 3, 4 and 7 show the given answer row. It is colored color_main on an
        // exact, case-sensitive string match with the right answer and color_red otherwise; for
        // example, right AB with answer BA is red.
        if (currentQuestion.questionType == 3 || currentQuestion.questionType == 4
                || currentQuestion.questionType == 7) {

            tvMyAnswer.setVisibility(View.VISIBLE);
            tvMyAnswerTip.setVisibility(View.VISIBLE);
            bottomLay.setVisibility(View.VISIBLE);

            if (rightAnswerStr.equals(answer)) {
                tvMyAnswer.setTextColor(context.getResources()
                        .getColor(R.color.color_main));
            } else {
                tvMyAnswer.setTextColor(context.getResources().getColor(
                        R.color.color_red));
            }
            tvMyAnswer.setText(answer);
        } else {
            // Every other type hides the tip rows and the two separate right answer views, and
            // instead writes the right answer after a fixed prefix into tvAnalyzeRightAnswer.
            tvMyAnswer.setVisibility(View.GONE);
            tvMyAnswerTip.setVisibility(View.GONE);
            bottomLay.setVisibility(View.GONE);
            tvRightAnswerTips.setVisibility(View.GONE);
            tvRightAnswer.setVisibility(View.GONE);
            TextView tvAnalyzeRightAnswer=(TextView) view
                    .findViewById(R.id.tvAnalyzeRightAnswer);
            tvAnalyzeRightAnswer.setText("正确答案: "+ correctAnswer);
        }
        return view;
    }

    /**
     * Each state from 1 to 4 picks one script function on the options page; for example, state 4
     * with key B loads javascript:changeOptionError("B"). Any other state does nothing.
     */
    private static void changeOptionState(WebView target, String key, int state) {
        switch (state) {
        case 1: // 普通
            runJavascript(target, "changeOptionNormal", key);
            break;
        case 2: // 选中
            runJavascript(target, "changeOptionSelected", key);
            break;
        case 3: // 正确
            runJavascript(target, "changeOptionRight", key);
            break;
        case 4: // 错误
            runJavascript(target, "changeOptionError", key);
            break;
        }
    }



    /**
     * Builds a javascript: URL from the function name and the first parameter wrapped in double
     * quotes, then loads it so the WebView runs that call in its current page. params must hold at
     * least one element, since params[0] is read.
     */
    private static void runJavascript(WebView target, String function,
            String... params) {
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:");
        sb.append(function);
        sb.append("(");
        // only the first parameter is passed to the script function
        for (int i = 0; i <= 0; i++) {
            sb.append("\"" + params[0] + "\"");
        }
        sb.append(")");
        target.loadUrl(sb.toString());
    }

    static  void setOptionStates(final OptionsWebView optionsWebView, final Question currentQuestion, final String correctAnswer, final String answer) {
        for (Option option : (List<Option>) currentQuestion.steps) {

            // Multi-select matches codes by substring. With right AC and answer AB, A gets the
            // flag and is marked right, B is marked error, C gets the flag but stays normal, and D
            // stays normal. When the two answers match exactly, the right codes are marked right
            // and the rest normal, with no flags.
            if (currentQuestion.questionType == 1) {
                // 多选
                if (correctAnswer.equals(answer)) {
                    if (correctAnswer.contains(option.code)) {
                        changeOptionState(optionsWebView, option.code, 3);

                    } else {
                        changeOptionState(optionsWebView, option.code, 1);
                    }
                } else {
                    if (correctAnswer.contains(option.code)) {
                        runJavascript(optionsWebView, "showOptionFlag",
                                option.code);
                        if(answer.contains(option.code)){
                            changeOptionState(optionsWebView, option.code, 3);
                        }else{
                            changeOptionState(optionsWebView, option.code, 1);
                        }

                    } else {
                        if (answer.contains(option.code)) {
                            changeOptionState(optionsWebView, option.code, 4);
                        } else {
                            changeOptionState(optionsWebView, option.code, 1);
                        }
                    }
                }
            } else {
                // 单选
                if (option.code.equals(correctAnswer)) {
                    // Reached only for the correct option. With right B and answer C, B stays
                    // normal and gets the flag, C takes the error branch below, and the others
                    // stay normal.
                    if (correctAnswer.equals(answer)) {
                        changeOptionState(optionsWebView, option.code, 3);
                    } else {
                        changeOptionState(optionsWebView, option.code, 1);
                        runJavascript(optionsWebView, "showOptionFlag",
                                option.code);
                    }
                } else if (option.code.equals(answer)) {
                    changeOptionState(optionsWebView, option.code, 4);
                } else {
                    changeOptionState(optionsWebView,
                            option.code, 1);
                }
            }
        }
    }

    /**
     * Queues downloads for audio items that have no local copy; a null or empty list returns at
     * once. Items are updated in place: without external storage retryCount becomes 4, a missing
     * file with no network sets it to 3, and an existing file replaces remoteUrl with the local
     * path.
     */
    private void downloadAudioFiles(String homeworkId, String questionId, List<FileItem> items) {
        if (null == items || items.size() <= 0)
            return;
        
        // One downloader serves the whole call, and each task carries a callback holding its item
        // and target path.
        DownloadManager audioDownloader = new DownloadManager(context);
        for (int i = 0; i < items.size(); i++) {
            FileItem itemTemp = items.get(i);
            if (!FileUtils2.isExternalStorageAvailable()) {
                itemTemp.retryCount = 4;
                continue;
            }
            
            // The local name keeps only the last segment of the item's name, prefixed by homework
            // id, question id and list index. For example, name a/b/v.amr with ids h1 and q9 at
            // index 2 gives h1_q9_2_v.amr; the index keeps equal names in one list apart.
            String[] fileInfos = itemTemp.name.split("/");
            String path = CacheDirs.getRootDir().getAbsolutePath() + CacheDirs.SEPARATOR + homeworkId + "_" + 
                    questionId + "_" + i + "_" + fileInfos[fileInfos.length - 1];
            File file = new File(path);
            if (!file.exists()) {
                if (NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
                    audioDownloader.addDownloadTask(itemTemp.name, path,
                            new AudioItemDownloadCallback(itemTemp, path));
                } else {
                    itemTemp.retryCount = 3;
                }
            } else {
                itemTemp.remoteUrl = path;
            }
        }
    }

    /**
     * Builds the subjective answer block: a score badge, the right answer page when present, a row
     * of answer photo thumbnails and, for questionType 8, two label lists. Returns the view
     * without attaching it.
     */
    private View buildSubjectiveContent(final Question currentQuestion) {
        View view = View.inflate(context,
                R.layout.layout_analyze_question_content_subjective, null);
        TextView tvAnswerTips = (TextView) view
                .findViewById(R.id.layout_analyze_your_answer_right_tip);
        tvAnswerTips.setText(isSelf ? "我的答案" : "他的答案");
        TextView tvAnswerRightRate = (TextView) view
                .findViewById(R.id.layout_analyze_your_answer_right_rate);
        // correctScore picks the badge. Below 0 shows a plain not-marked text without background,
        // 0 shows the error icon, 1 shows a half-right text, and anything above 1 shows the right
        // icon. Both icons are forced to a 12dp square.
        if (currentQuestion.correctScore < 0) {
            tvAnswerRightRate.setBackgroundResource(0);
            tvAnswerRightRate.setTextColor(Color.parseColor("#878787"));
            tvAnswerRightRate.setText("未批改");
        } else {
            int radius = DensityUtils.dip2px(12.0F);
            if (currentQuestion.correctScore == 0) {
                tvAnswerRightRate
                        .setBackgroundResource(R.drawable.question_error);
                tvAnswerRightRate.setTextColor(Color.parseColor("#FFFFFF"));
                tvAnswerRightRate.setText("");
                ImageUtils2.setViewSize(tvAnswerRightRate, radius, radius);
            } else if (currentQuestion.correctScore == 1) {
                tvAnswerRightRate.setBackgroundResource(0);
                tvAnswerRightRate.setTextColor(Color.parseColor("#FECE35"));
                tvAnswerRightRate.setText("50%正确率");
            } else {
                tvAnswerRightRate.setBackgroundResource(R.drawable.question_right);
                tvAnswerRightRate.setTextColor(Color.parseColor("#FFFFFF"));
                tvAnswerRightRate.setText("");
                ImageUtils2.setViewSize(tvAnswerRightRate, radius, radius);
            }
        }
        
        
        WebView answerContentWebView = (WebView) view.findViewById(R.id.layout_rightanswer_content);
        LinearLayout llRightAnswerLayout = (LinearLayout)view.findViewById(R.id.right_answer_layout);
        answerContentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        String htmlContent =currentQuestion.rightAnswer;
        // An empty or null right answer hides both the label row and its WebView; otherwise both
        // are shown and the HTML loads.
        if (TextUtils.isEmpty(htmlContent)) {
            llRightAnswerLayout.setVisibility(View.GONE);
            answerContentWebView.setVisibility(View.GONE);
        }else{
            llRightAnswerLayout.setVisibility(View.VISIBLE);
            answerContentWebView.setVisibility(View.VISIBLE);
            HtmlUtils.loadHtmlInWebView(answerContentWebView, htmlContent, "");
        }

        LinearLayout photoListView = (LinearLayout) view
                .findViewById(R.id.analyze_photo_list_container);
        // A null answers list is built from answer split on the pipe character and stored on the
        // question; for example, u1|u2 gives two entries and two thumbnails. answer must then be
        // non-null.
        if (currentQuestion.answers == null) {
            currentQuestion.answers= new ArrayList<String>();
           String  currentQuestionAnswerValues[]=currentQuestion.answer.split("\\|");
           for (String string : currentQuestionAnswerValues){
               currentQuestion.answers.add(string);
           }
        }
        if (null != currentQuestion.answers
                && currentQuestion.answers.size() > 0) {
            ImageView imgView;
            String photoUrl;
            // Each thumbnail is a 79dp square with a 9dp right margin and center crop. It is added
            // to the row first and then filled by an ImageLoadTask; the click listener and the
            // task share the index i, so both address the same entry.
            for (int i = 0; i < currentQuestion.answers.size(); i++) {
                photoUrl = (String) currentQuestion.answers.get(i);
                imgView = new ImageView(context);
                imgView.setOnClickListener(new ImagePreviewClickListener(this, currentQuestion, i));
                
                int width = DensityUtils.dip2px(79);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, 
                        width);
                llp.rightMargin = (DensityUtils.dip2px(9));
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoListView.addView(imgView, llp);
                new ImageLoadTask(this, currentQuestion, i, photoUrl, width, imgView).execute();
            }
        }

        // Type 8 shows the label area. Each tag goes to the positive list and each images entry to
        // the negative list; every item uses the same layout with its own icon and text color, and
        // a null list adds nothing.
        if(currentQuestion.questionType == 8){
            View labelParent = view.findViewById(R.id.analyze_labels);
            labelParent.setVisibility(View.VISIBLE);
            if(currentQuestion.tags != null){
                ViewGroup labelContainer = (ViewGroup) labelParent.findViewById(R.id.analyze_labels_positive);
                for(String label : (List<String>) currentQuestion.tags){
                    View labelItem = View.inflate(context, R.layout.layout_analyze_label_item, null);
                    ImageView imgLabelStatus = (ImageView) labelItem.findViewById(R.id.analyze_label_item_img);
                    imgLabelStatus.setImageResource(R.drawable.icon_label_positive);
                    TextView tvLabel = (TextView) labelItem.findViewById(R.id.analyze_label_item_txt);
                    tvLabel.setText(label);
                    tvLabel.setTextColor(0xff22cd7f);
                    labelContainer.addView(labelItem);
                }
            }
            if(currentQuestion.images != null){
                for(String label : (List<String>) currentQuestion.images){
                    ViewGroup labelContainer = (ViewGroup) labelParent.findViewById(R.id.analyze_labels_negative);
                    View labelItem = View.inflate(context, R.layout.layout_analyze_label_item, null);
                    ImageView imgLabelStatus = (ImageView) labelItem.findViewById(R.id.analyze_label_item_img);
                    imgLabelStatus.setImageResource(R.drawable.icon_label_negative);
                    TextView tvLabel = (TextView) labelItem.findViewById(R.id.analyze_label_item_txt);
                    tvLabel.setText(label);
                    tvLabel.setTextColor(0xfff67362);
                    labelContainer.addView(labelItem);
                }
            }
        }
        return view;
    }

    /**
     * Builds and returns the whole analysis view for the given question. context is stored first
     * because every helper and listener created here reads that field; the layout is chosen by the
     * scroll flag.
     */
    public final View buildContent(final Context context,final Question question) {
        this.context = context;
        final View view;
        if (isScroll) {
            view = View.inflate(context, R.layout.layout_analyze_question_content_view_scroll,
                    null);
        } else {
            view = View.inflate(context, R.layout.layout_analyze_question_content_view, null);
        }
        final TextView tvRemarkTips = (TextView) view.findViewById(R.id.tvRemarkTips);
        final FlowLayout analyzeRemarkVoiceLayout = (FlowLayout) view
                .findViewById(R.id.analyze_remark_voice_layout);

        // subQuestions holds the remark voice FileItems. Downloads are queued before the items are
        // laid out, and every item's listener receives the list size so playback can run from the
        // clicked item to the end.
        if (null != question.subQuestions && question.subQuestions.size() > 0) {
            tvRemarkTips.setVisibility(View.VISIBLE);
            analyzeRemarkVoiceLayout.setVisibility(View.VISIBLE);
            downloadAudioFiles(question.homeworkId, question.questionId, question.subQuestions);
            int size = question.subQuestions.size();
            for (int i = 0; i < size; i++) {
                FileItem fileItemTemp = (FileItem) question.subQuestions.get(i);
                View remarkAnalyzeVoiceItemView = View.inflate(context,
                        R.layout.layout_voice_analyze_item, null);
                TextView voiceTxt = (TextView) remarkAnalyzeVoiceItemView
                        .findViewById(R.id.voice_analyze_item_duration);
                // The duration text splits width by 60 into a minute mark and a second mark; for
                // example, 75 gives 1'15" and 45 gives 45" with the minute part omitted.
                long remarkAnalyzeVoiceMin = fileItemTemp.width / 60;
                voiceTxt.setText((remarkAnalyzeVoiceMin > 0 ? remarkAnalyzeVoiceMin + "'" : "")
                        + (fileItemTemp.width % 60) + "\"");
                // The item width grows with the width field: half the screen width in pixels
                // (integer divided), times width, over 50, plus 60dp. For example, a 1080px screen
                // and width 10 give 540 * 10 / 50 = 108px plus 60dp.
                int analyzeRemarkVoiceItemWidth = (int) (context
                        .getResources().getDisplayMetrics().widthPixels / 2 * fileItemTemp.width / 50F)
                        + DensityUtils.dip2px(60);
                // The width is capped at the screen width minus the layout's side paddings and
                // 40dp, so long items fit within one row; the height is fixed at 30dp.
                FlowLayout.LayoutParams voiceTxtLp = new FlowLayout.LayoutParams(Math.min(analyzeRemarkVoiceItemWidth,
                        context.getResources().getDisplayMetrics().widthPixels
                                - analyzeRemarkVoiceLayout.getPaddingLeft()
                                - analyzeRemarkVoiceLayout.getPaddingRight() - DensityUtils.dip2px(40)),
                        DensityUtils.dip2px(30));
                // The 10dp side margins and 5dp vertical margins make each item take 20dp more
                // width and 10dp more height in the flow.
                voiceTxtLp.leftMargin = DensityUtils.dip2px(10);
                voiceTxtLp.rightMargin = DensityUtils.dip2px(10);
                voiceTxtLp.topMargin = DensityUtils.dip2px(5);
                voiceTxtLp.bottomMargin = DensityUtils.dip2px(5);
                analyzeRemarkVoiceLayout.addView(remarkAnalyzeVoiceItemView, voiceTxtLp);
                remarkAnalyzeVoiceItemView
                        .setOnClickListener(new RemarkVoiceClickListener(this,fileItemTemp, 
                                size, question, analyzeRemarkVoiceLayout));
            }

        } else {
            tvRemarkTips.setVisibility(View.GONE);
            analyzeRemarkVoiceLayout.setVisibility(View.GONE);
        }

        final TextView tvVoiceExplainTips = (TextView) view.findViewById(R.id.tvVoiceExplainTips);
        final FlowLayout analyzeVoiceLayout = (FlowLayout) view
                .findViewById(R.id.analyze_common_voice_layout);
        // children holds the common voice FileItems and goes through the same download, text and
        // width steps as the remark list, with CommonVoiceClickListener. This branch only makes
        // the tip visible, while an empty list hides both tip and layout.
        if (null != question.children && question.children.size() > 0) {
            tvVoiceExplainTips.setVisibility(View.VISIBLE);
            downloadAudioFiles(question.homeworkId, question.questionId, question.children);
            int size = question.children.size();
            for (int i = 0; i < size; i++) {
                FileItem fileItemTemp = (FileItem) question.children.get(i);
                View analyzeVoiceItemView = View.inflate(context,
                        R.layout.layout_voice_analyze_item, null);
                TextView voiceTxt = (TextView) analyzeVoiceItemView
                        .findViewById(R.id.voice_analyze_item_duration);
                long min = fileItemTemp.width / 60;
                voiceTxt.setText((min > 0 ? min + "'" : "")
                        + (fileItemTemp.width % 60) + "\"");
                int analyzeVoiceItemWidth = (int) (context.getResources()
                        .getDisplayMetrics().widthPixels / 2 * fileItemTemp.width / 50F)
                        + DensityUtils.dip2px(60);
                FlowLayout.LayoutParams voiceTxtLp = new FlowLayout.LayoutParams(Math.min(analyzeVoiceItemWidth,
                        context.getResources().getDisplayMetrics().widthPixels
                                - analyzeVoiceLayout.getPaddingLeft()
                                - analyzeVoiceLayout.getPaddingRight() - DensityUtils.dip2px(40)),
                        DensityUtils.dip2px(30));
                voiceTxtLp.leftMargin = DensityUtils.dip2px(10);
                voiceTxtLp.rightMargin = DensityUtils.dip2px(10);
                voiceTxtLp.topMargin = DensityUtils.dip2px(5);
                voiceTxtLp.bottomMargin = DensityUtils.dip2px(5);
                analyzeVoiceLayout.addView(analyzeVoiceItemView, voiceTxtLp);
                analyzeVoiceItemView
                        .setOnClickListener(new CommonVoiceClickListener(this, fileItemTemp, 
                                size, question, analyzeVoiceLayout));
            }

        } else {
            analyzeVoiceLayout.setVisibility(View.GONE);
            tvVoiceExplainTips.setVisibility(View.GONE);
        }

        WebView contentWebView = (WebView) view.findViewById(R.id.layout_analyze_content);
        contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // An empty or null explanation loads a fixed placeholder text instead.
        String htmlContent =question.answerExplain;
        HtmlUtils.loadHtmlInWebView(contentWebView,
                TextUtils.isEmpty(htmlContent) ? "无" : htmlContent, "");

        answerContainer = (FrameLayout) view
                .findViewById(R.id.layout_analyze_answer_container);

        // bottomLayout is assigned before the answer block is built, because the options page
        // started there uses it in its client callbacks.
        bottomLayout = (LinearLayout) view.findViewById(R.id.llAnalyzeQuestionBottom);

        // questionType 9, 2 and 8 get the subjective block; every other value, including unlisted
        // ones, gets the objective block.
        if (question.questionType == 9||question.questionType == 2||question.questionType == 8) {
            answerContainer.addView(buildSubjectiveContent(question));
        } else {
            answerContainer.addView(buildObjectiveContent(question));
        }

        topLayout = (RelativeLayout) view.findViewById(R.id.rlAnalyzeHomeworkTop);
        ImageView trumpetIcon = (ImageView)view.findViewById(R.id.analyze_question_trumpet);
        TextView tvAnalyzeQuesIndex = (TextView) view.findViewById(R.id.analyze_question_index);
        TextView tvAnalyzeQuesCnt = (TextView) view.findViewById(R.id.analyze_question_cnt);
        TextView tvAnalyzeQuesErrorTip = (TextView) view.findViewById(R.id.analyze_question_error);
        TextView tvAnalyzeQuesNo = (TextView) view.findViewById(R.id.analyze_question_no);
        TextView tvAnalyzeQuesAnswerSheet = (TextView) view.findViewById(R.id.tvAnalyzeAnswersheet);
        // The answer sheet listener is attached even when the header below stays hidden.
        tvAnalyzeQuesAnswerSheet.setOnClickListener(new AnswerSheetClickListener(this,question));
        
        // The header is shown only for parent types 6, 5 and 7. questionIndex and totalCount are
        // shown as position and total, so 3 and 10 read "3" and "/10". questionNo comes
        // from the constructor's question, not the argument, and the two can differ.
        if (parentQuestion.questionType == 6 || parentQuestion.questionType == 5 ||  parentQuestion.questionType == 7) {
            topLayout.setVisibility(View.VISIBLE);
            tvAnalyzeQuesIndex.setText("" + question.questionIndex);
            tvAnalyzeQuesCnt.setText("/" + question.totalCount);
            tvAnalyzeQuesNo.setText("第" + this.question.questionNo + "空");
            // correctScore 0 shows a wrong tag and 1 a half-right tag; any other score, including
            // negative ones, hides the tag.
            if (question.correctScore == 0) {
                tvAnalyzeQuesErrorTip.setBackgroundResource(R.drawable.shape_round_rectangle_icon_answer_error);
                tvAnalyzeQuesErrorTip.setVisibility(View.VISIBLE);
                tvAnalyzeQuesErrorTip.setText("答错");
            } else if (question.correctScore == 1) {
                tvAnalyzeQuesErrorTip.setBackgroundResource(R.drawable.shape_round_rectangle_icon_answer_half);
                tvAnalyzeQuesErrorTip.setVisibility(View.VISIBLE);
                tvAnalyzeQuesErrorTip.setText("半对");
            } else {
                tvAnalyzeQuesErrorTip.setVisibility(View.GONE);
            }
            if (question.submitted) {
                trumpetIcon.setVisibility(View.VISIBLE);
            } else {
                trumpetIcon.setVisibility(View.GONE);
            }
            // hideAnswerSheet can only hide the link; when it is false, the layout's own
            // visibility stands.
            if (hideAnswerSheet) {
                tvAnalyzeQuesAnswerSheet.setVisibility(View.GONE);
            }
        }else{
            topLayout.setVisibility(View.GONE);
        }

        return view;
    }

}
