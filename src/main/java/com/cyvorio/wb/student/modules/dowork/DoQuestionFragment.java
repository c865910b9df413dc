/*
 * Shows one homework question and records the student's answer, building by question type either a
 * choice-options web view, a free-text field or a list of up to four answer photos. The saved
 * answer is read from QuestionAnswerTable when the view is created; for photo types it is held in
 * photoPaths as paths joined by '|'. New photos come from the picker (addPhotos) or from camera
 * and gallery results (onActivityResult). Each addition writes the answer to both the answer and
 * question tables and then calls refreshPhotoViews, which rebuilds the image rows, the thumbnails
 * and the add-button state and broadcasts progress. The preview and sort screens are opened with
 * listener objects that receive their results.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.DisplayUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.Option;
import com.cyvorio.wb.student.base.database.entity.Question;
import com.cyvorio.wb.student.base.database.entity.QuestionAnswer;
import com.cyvorio.wb.student.base.database.entity.QuestionImage;
import com.cyvorio.wb.student.base.database.table.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.table.QuestionImageTable;
import com.cyvorio.wb.student.base.database.table.QuestionTable;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;
import com.cyvorio.wb.student.widgets.OptionsWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on the inherited question field; question2 and parentQuestion come from the fragment
 * arguments and, with question, decide which answer UI is built.
 */
public class DoQuestionFragment extends BaseQuestionFragment {
    private View optionsScrollView;
    /**
     * Copy of the "question" argument; only its questionIndex and totalCount are read, for the top
     * counter.
     */
    Question question2;
    LinearLayout photoListContainer;
    /**
     * Question whose type picks the choice layout; falls back to the inherited question when no
     * "question_parent" argument is given.
     */
    private Question parentQuestion;
    /**
     * Photo mode only: disabled once four thumbnails are shown, enabled otherwise.
     */
    View addPhotoButton;
    /**
     * Saved answer string: for photo types the paths joined by '|', for fill-in types the typed
     * text, which pre-fills the input. Null or empty means no answer yet.
     */
    String photoPaths;

    /**
     * Seeded with the saved answer only when the question type is 1.
     */
    StringBuilder answerBuilder = new StringBuilder();

    /**
     * Returns null when the fragment has no activity, so callers must skip null; index is the
     * 1-based number shown on the thumbnail and handed to the preview listener.
     */
    private View createPhotoView(String path, int index) {
        View photoView = null;
        if (getActivity() != null) {
            photoView = View.inflate(getActivity(), R.layout.layout_addphoto_new, null);
            ImageView photoImage = (ImageView) photoView.findViewById(R.id.addphoto_new_imageview);
            ImageLoader.getInstance().loadAsync(path, "", new ImageLoadCallback(photoImage));
            ((TextView) photoView.findViewById(R.id.addphoto_new_index)).setText(String.valueOf(index));
            ((ImageView) photoView.findViewById(R.id.ivDoQuestionDelete)).setOnClickListener(new DoQuestionRemoveListener(DoQuestionFragment.this, path , photoView));
            // Tapping the thumbnail opens the preview with its number; the delete icon's listener
            // gets both the path and this view.
            photoView.setOnClickListener(new DoQuestionPrevListener(DoQuestionFragment.this , index));
            photoView.setOnLongClickListener(new DoQuestionLongClickListener(DoQuestionFragment.this));
        }
        return photoView;
    }

    // Calls the page script changeOptionSelected with the given option key.
    static void selectOption(WebView webView, String key) {
        // Example: key "B" yields javascript:changeOptionSelected("B"); the key is wrapped in
        // double quotes as is.
        String[] args = {key};
        StringBuffer buffer = new StringBuffer();
        buffer.append("javascript:");
        buffer.append("changeOptionSelected");
        buffer.append("(");
        // Runs exactly once, appending the single argument in quotes.
        for (int i = 0; i <= 0; i++) {
            buffer.append("\"" + args[0] + "\"");
        }
        webView.loadUrl(buffer.append(")").toString());
    }

    /**
     * Needs non-null photoPaths and a fragment nested two levels deep; the preview opens only when
     * the grandparent is a DoHomeworkFragment, otherwise nothing is shown.
     */
    static void openImagePreview(DoQuestionFragment fragment, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("homework_id", fragment.question.homeworkId);
        bundle.putString("question_id", fragment.question.questionId);
        // Splits on a literal '|' (escaped because split takes a regex), e.g. "a|b" gives [a, b].
        String[] photoPathList = fragment.photoPaths.split("\\|");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < photoPathList.length; i++) {
            list.add(photoPathList[i]);
        }
        bundle.putStringArrayList("list", list);
        bundle.putInt("index", index);
        bundle.putBoolean("islocal", true);
        ImagePreviewEditFragment previewFragment = (ImagePreviewEditFragment) Fragment.instantiate(fragment.getActivity(),
                ImagePreviewEditFragment.class.getName(), bundle);
        // Edits made in the preview come back through DoQuestionUploadListener.
        previewFragment.setOnEditListener(new DoQuestionUploadListener(fragment));
        Fragment parentFragment = fragment.getParentFragment().getParentFragment();
        if (parentFragment != null && parentFragment instanceof DoHomeworkFragment) {
            ((DoHomeworkFragment) parentFragment).showFragment(previewFragment);
        }
    }

    // Appends the picked photos to the answer, stores it and rebuilds the photo list.
    static void addPhotos(DoQuestionFragment fragment, List list) {
        // Looks the container up if it is still null, since onViewCreatedImpl assigns it only for
        // photo question types.
        if (fragment.photoListContainer == null) {
            fragment.photoListContainer = (LinearLayout) fragment.getView().findViewById(R.id.do_question_photo_list_container);
        }
        // Example: photoPaths "a" and list [b, c] give "a|b|c"; with no prior answer the first
        // path starts the string without a leading '|'.
        for (int i = 0; i < list.size(); i++) {
            String path = (String) list.get(i);
            if (TextUtils.isEmpty(fragment.photoPaths)) {
                fragment.photoPaths = path;
            } else {
                fragment.photoPaths = fragment.photoPaths + "|" + path;
            }
        }
        // The joined paths become the answer on the question and in a QuestionAnswer row; both
        // tables are written before the views are rebuilt.
        fragment.question.answer = fragment.photoPaths;
        QuestionAnswer answerDO = new QuestionAnswer(fragment.question.homeworkId, fragment.question.questionId,
                fragment.question.answer, fragment.question.questionType);
        ((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class)).saveAnswer(answerDO);
        ((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).updateQuestion(fragment.question);
        fragment.refreshPhotoViews();
    }

    /**
     * Builds the answer area for non-photo types; parentQuestion's type picks the choice branches,
     * while the fill-in branch tests the question's own type.
     */
    private void setupOptionsView(View view) {
        final LinearLayout subquizContent = (LinearLayout) view.findViewById(R.id.do_question_subquiz_content);
        final LinearLayout optionsContainer = (LinearLayout) view.findViewById(R.id.do_question_options_container);
        final OptionsWebView optionsWebView = (OptionsWebView) View.inflate(getActivity(), R.layout.layout_options_webview, null);
        optionsWebView.setWebViewClient(new OptionsWebViewClient(DoQuestionFragment.this));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Types 0 and 1: steps give code/value options; without steps each character of options
        // becomes both key and label, e.g. "ABCD" gives four options A to D.
        if (parentQuestion.questionType == 0 || parentQuestion.questionType == 1) {
            subquizContent.setVisibility(View.GONE);
            if (question.steps != null && question.steps.size() > 0) {
                for (int i = 0; i < question.steps.size(); i++) {
                    Option option = (Option) question.steps.get(i);
                    optionsWebView.addOption(option.code, option.value);
                    Log2.debug("DoQuestion", "key: " + option.code + ", value: " + option.value);
                }
            } else if (!TextUtils.isEmpty(question.options)) {
                optionsContainer.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < question.options.length(); i++) {
                    optionsWebView.addOption(String.valueOf(question.options.charAt(i)), String.valueOf(question.options.charAt(i)));
                }
            }
            optionsContainer.addView(optionsWebView);
            // The web view is given "yes" for type 0 and "no" for type 1, and is loaded only after
            // every option has been added.
            if (parentQuestion.questionType == 0) {
                optionsWebView.setAnswer("yes");
            } else {
                optionsWebView.setAnswer("no");
            }
            optionsWebView.load();
        } else if (parentQuestion.questionType == 5 || parentQuestion.questionType == 6) {
            WebView technologyTitle = new WebView(getActivity());
            technologyTitle.setVerticalScrollBarEnabled(false);
            HtmlUtils.loadHtmlInWebView(technologyTitle, question.content, "");
            subquizContent.addView(technologyTitle);
            // Skipped when no scroll view was found; otherwise its height becomes a third of the
            // screen width, e.g. 1080 px gives 360.
            if (optionsScrollView != null) {
                ViewGroup.LayoutParams scrollViewLayoutParams = optionsScrollView.getLayoutParams();
                scrollViewLayoutParams.height = DisplayUtils.getScreenWidth(getActivity()) / 3;
            }
            // Options are added and loaded only when steps is non-null; an empty list still loads
            // an options view with no entries.
            if (question.steps != null) {
                for (int i = 0; i < question.steps.size(); i++) {
                    Option option = (Option) question.steps.get(i);
                    optionsWebView.addOption(option.code, option.value);
                }
                optionsContainer.addView(optionsWebView);
                optionsWebView.setAnswer("yes");
                optionsWebView.load();
            }
            if (parentQuestion.questionType == 5) {
                subquizContent.setVisibility(View.GONE);
            }
        } else if (question.questionType == 3 || question.questionType == 4 || question.questionType == 7) {
            subquizContent.setVisibility(View.GONE);
            EditText fillAnswerInput = new EditText(getActivity());
            fillAnswerInput.setHint("\u8bf7\u8f93\u5165\u4f60\u7684\u7b54\u6848");
            if (!TextUtils.isEmpty(photoPaths)) {
                fillAnswerInput.setText(photoPaths);
            }
            fillAnswerInput.addTextChangedListener(new FillAnswerWatcher(this));
            optionsContainer.addView(fillAnswerInput, layoutParams);
        }
    }

    /**
     * Requires photoListContainer and addPhotoButton, which onViewCreatedImpl sets only for photo
     * question types.
     */
    static void openPhotoPicker(DoQuestionFragment fragment) {
        PhotoPickFragment pickFragment = BaseUIFragment.newFragment(fragment.getActivity(),
                PhotoPickFragment.class);
        pickFragment.setOnPhotoPickListener(new PhotoPickCallback(fragment));
        Bundle bundle = new Bundle();
        // at most 4 photos per question
        int remaining = 4 - fragment.photoListContainer.getChildCount();
        // Example: three thumbnails leave room for one, so the picker gets EXTRA_MAX 1; at four a
        // toast is shown, the button is disabled and the picker is not opened.
        if (remaining <= 0) {
            ToastUtils.showToast(fragment.getActivity(), "\u6700\u591a\u9009\u62e94\u5f20\u56fe\u7247");
            fragment.addPhotoButton.setEnabled(false);
        } else {
            fragment.addPhotoButton.setEnabled(true);
            bundle.putInt("EXTRA_MAX", remaining);
            bundle.putBoolean("EXTRA_MODE_SINGLE", false);
            pickFragment.setArguments(bundle);
            fragment.showFragment(pickFragment);
        }
    }

    /**
     * Rebuilds all image state from photoPaths: this question's QuestionImage rows are replaced by
     * one per path with its position as sort and upload 0, and the thumbnails are recreated
     * numbered from 1.
     */
    final void refreshPhotoViews() {
        QuestionImageTable questionImageTable = (QuestionImageTable) DatabaseManager.getInstance().getTable(QuestionImageTable.class);
        // Deleting first means removed or reordered paths leave no stale rows; the loop below
        // writes the current order.
        questionImageTable.delete("homework_id=? AND question_id=?",
                new String[]{String.valueOf(question.homeworkId), String.valueOf(question.questionId)});
        photoListContainer.removeAllViews();
        if (!TextUtils.isEmpty(photoPaths)) {
            String[] photoPathList = photoPaths.split("\\|");
            for (int i = 0; i < photoPathList.length; i++) {
                QuestionImage questionImage = new QuestionImage();
                questionImage.path = photoPathList[i];
                questionImage.sort = i;
                questionImage.upload = 0;
                questionImage.questionId = question.questionId;
                questionImage.homeworkId = question.homeworkId;
                questionImageTable.insert(questionImage);
                View photoView = createPhotoView(questionImage.path, questionImage.sort + 1);
                if (photoView != null) {
                    photoListContainer.addView(photoView);
                }
            }
        }
        // Exactly four thumbnails disable adding, matching the picker limit.
        if (photoListContainer.getChildCount() == 4) {
            addPhotoButton.setEnabled(false);
        } else {
            addPhotoButton.setEnabled(true);
        }
        // Broadcasts whether this question now has any photo: done is false once the last one is
        // removed, and jump_delay is always true.
        Intent intent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");
        intent.putExtra("done", !TextUtils.isEmpty(photoPaths));
        intent.putExtra("jump_delay", true);
        BroadcastUtils.sendBroadcast(intent);
    }

    /**
     * Needs a non-null photoPaths; the sort result returns through DoQuestionSaveListener. As with the
     * preview, the sort screen opens only under a DoHomeworkFragment grandparent.
     */
    static void openImageSort(DoQuestionFragment fragment) {
        Bundle bundle = new Bundle();
        String[] photoPathList = fragment.photoPaths.split("\\|");
        ArrayList<String> list = new ArrayList<>(photoPathList.length);
        for (String path : photoPathList) {
            list.add(path);
        }
        bundle.putStringArrayList("datas", list);
        ImageSortFragment sortFragment = (ImageSortFragment) Fragment.instantiate(fragment.getActivity(),
                ImageSortFragment.class.getName(), bundle);
        sortFragment.setSortListener(new DoQuestionSaveListener(fragment));
        Fragment parentFragment = fragment.getParentFragment().getParentFragment();
        if (parentFragment != null && parentFragment instanceof DoHomeworkFragment) {
            ((DoHomeworkFragment) parentFragment).showFragment(sortFragment);
        }
    }

    /**
     * Reads the arguments and the saved answer, then builds the photo UI for types 2, 8 and 9 or
     * the options UI for the rest; the header counter follows the parent's type.
     */
    @Override
    public final void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        question2 = (Question) this.getArguments().getSerializable("question");
        parentQuestion = (Question) this.getArguments().getSerializable("question_parent");
        if (parentQuestion == null) {
            parentQuestion = question;
        }
        // A saved answer overrides question.answer and seeds photoPaths, so reopening a question
        // restores its photos or text.
        QuestionAnswer answerDO = ((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class)).findAnswer(question.homeworkId, question.questionId);
        if (answerDO != null) {
            photoPaths = question.answer = answerDO.answer;
            if (question.questionType == 1) {
                answerBuilder.append(photoPaths);
            }
        }
        optionsScrollView = view.findViewById(R.id.do_question_options_scroll_view);
        View optionsContainer = view.findViewById(R.id.do_question_options_layout);
        LinearLayout photoContainer = (LinearLayout) view.findViewById(R.id.llDoQuestionPhotos);
        RelativeLayout top_layout = (RelativeLayout) view.findViewById(R.id.rlTopLayout);
        TextView idx = (TextView) view.findViewById(R.id.do_question_index);
        TextView cnt = (TextView) view.findViewById(R.id.do_question_cnt);
        TextView no = (TextView) view.findViewById(R.id.do_question_no);
        TextView answersheet = (TextView) view.findViewById(R.id.tvDoQuestionAnswersheet);
        answersheet.setOnClickListener(new OpenAnswerSheetListener(DoQuestionFragment.this));
        // Photo answer types hide the header and options, show the saved photos and wire the add
        // button.
        if (question.questionType == 2 ||
                question.questionType == 9 ||
                question.questionType == 8) {
            top_layout.setVisibility(View.GONE);
            optionsContainer.setVisibility(View.GONE);
            photoContainer.setVisibility(View.VISIBLE);
            photoListContainer = (LinearLayout) photoContainer.findViewById(R.id.do_question_photo_list_container);
            addPhotoButton = photoContainer.findViewById(R.id.llDoQuestionOptionAddPhoto);
            TextView tvTips = (TextView) photoContainer.findViewById(R.id.tvDoQuestionAddPhotoTips);
            final LinearLayout expandableLayout = (LinearLayout) photoContainer.findViewById(R.id.expandableLayout);
            // The how-to section starts hidden; ToggleOperationListener gets it together with the
            // tips text, which carries a down-arrow icon.
            expandableLayout.setVisibility(View.INVISIBLE);
            tvTips.setText("\u600e\u4e48\u64cd\u4f5c");
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_down_arrow);
            // setCompoundDrawables draws nothing without bounds, so the drawable's bounds are set
            // to its minimum size first.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvTips.setCompoundDrawables(null, null, nav_up, null);
            tvTips.setOnClickListener(new ToggleOperationListener(DoQuestionFragment.this , expandableLayout , tvTips));
            // Shows saved photos without touching the database, unlike refreshPhotoViews.
            if (!TextUtils.isEmpty(photoPaths)) {
                String[] photoPathList = photoPaths.split("\\|");
                for (int i = 0; i < photoPathList.length; i++) {
                    View photoView = createPhotoView(photoPathList[i], i + 1);
                    if (photoView != null) {
                        photoListContainer.addView(photoView);
                    }
                }
            }
            if (photoListContainer.getChildCount() == 4) {
                addPhotoButton.setEnabled(false);
            } else {
                addPhotoButton.setEnabled(true);
            }
            addPhotoButton.setOnClickListener(new DoQuestionClickListener(DoQuestionFragment.this));
        } else {
            // Parent types 5, 6 and 7 show the position as index/total from question2 and, when
            // questionNo is non-zero, a numbered label.
            if (parentQuestion.questionType == 6 ||
                    parentQuestion.questionType == 5 ||
                    parentQuestion.questionType == 7) {
                top_layout.setVisibility(View.VISIBLE);
                idx.setText(question2.questionIndex + "");
                cnt.setText("/" + question2.totalCount);
                if (question.questionNo != 0) {
                    no.setText("\u7b2c" + question.questionNo + "\u7a7a");
                }
            } else {
                top_layout.setVisibility(View.GONE);
            }
            optionsContainer.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.GONE);
            setupOptionsView(optionsContainer);
        }
    }

    /**
     * The has_scroller argument picks the layout with or without a scroll container around the
     * options.
     */
    @Override
    public final View onCreateViewImpl(Bundle bundle) {
        boolean hasScroller = getArguments().getBoolean("has_scroller");
        return View.inflate(getActivity(), hasScroller ? R.layout.layout_do_question_options_scroll : R.layout.layout_do_question_options, null);
    }

    /**
     * Only request 161 with a data URI adds a photo; request 160, any other code or a missing URI
     * leaves uri empty and is tracked as a failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String uri = "";
        switch (requestCode) {
            case 160:
                break;
            case 161:
                if (data != null && data.getData() != null) {
                    uri = data.getData().toString();
                }
                break;
        }
        // Appends the URI as addPhotos does, saves the answer to both tables and rebuilds the
        // views.
        if (!TextUtils.isEmpty(uri)) {
            Map<String, String> extras = new HashMap<>();
            extras.put("key_question_camera", "back:success");
            EventTracker.trackEvent("b_do_homework", extras);

            if (TextUtils.isEmpty(photoPaths)) {
                photoPaths = uri;
            } else {
                photoPaths = photoPaths + "|" + uri;
            }
            question.answer = photoPaths;
            QuestionAnswer answerDO = new QuestionAnswer(question.homeworkId, question.questionId, question.answer, question.questionType);
            ((QuestionAnswerTable) DatabaseManager.getInstance().getTable(QuestionAnswerTable.class)).saveAnswer(answerDO);
            ((QuestionTable) DatabaseManager.getInstance().getTable(QuestionTable.class)).updateQuestion(question);
            refreshPhotoViews();
        } else {
            Map<String, String> extras = new HashMap<>();
            extras.put("key_question_camera", "back:fail");
            EventTracker.trackEvent("b_do_homework", extras);
        }
    }
}
