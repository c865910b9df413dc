/*
 * Builds an answer sheet as a vertical stack of question grids. Each setAnswers or setMode call
 * triggers a full rebuild: QuestionItems are bucketed by questionType in a SparseArray, and one
 * inflated grid is then added per group. Groups appear in ascending questionType order, because
 * SparseArray keeps its keys sorted. Questions are numbered continuously across grids through the
 * questionNumber counter. Types 5, 6 and 7 get one grid per parent question, built from its
 * subQuestions, with a dashed divider between parents. Each grid gets its own
 * AnswerSheetGridAdapter and AnswerSheetItemClickListener.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.base.image.DensityUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.modules.common2.EducationLabels;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetView extends LinearLayout {
    private List answers;
    AnswerSheetListener listener;
    int mode = 1;
    /**
     * Buckets are keyed by questionType. SparseArray iterates keys in ascending order, which fixes
     * the order of the groups on screen.
     */
    private SparseArray groups = new SparseArray();
    /**
     * Number of the first question in the next grid. It is reset to 1 on every rebuild and
     * advanced by the size of each grid added.
     */
    private int questionNumber = 1;

    public AnswerSheetView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AnswerSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Clearing the views and the buckets first means repeated calls never stack duplicate grids. A
     * null answer list leaves the sheet empty.
     */
    private void rebuild() {
        this.questionNumber = 1;
        removeAllViews();
        this.groups.clear();
        if (this.answers != null) {
            int i = 0;
            while (i < this.answers.size()) {
                QuestionItem item = (QuestionItem) this.answers.get(i);
                // Within one type, questions keep their original list order.
                List tmpList = (List) this.groups.get(item.questionType);
                if (tmpList == null) {
                    tmpList = new ArrayList();
                    this.groups.put(item.questionType, tmpList);
                }
                tmpList.add(item);
                i++;
            }
            addGroups();
        }
    }

    private void addGroup(int questionType, List answers, boolean frontLine, int totalCount) {
        View view = View.inflate(getContext(), R.layout.answersheet_answer_group, null);
        // 0 and 8 are VISIBLE and GONE, so only grids flagged as leading show the type name and
        // count header.
        view.findViewById(R.id.answersheet_header).setVisibility(frontLine ? 0 : 8);
        if (frontLine) {
            ((TextView) view.findViewById(R.id.answersheet_group_name)).setText(EducationLabels.getQuestionTypeName(questionType));
            TextView tv = (TextView) view.findViewById(R.id.answersheet_group_count);
            // Grouped types pass the sub-question total across all parents. For example, parents
            // with 3 and 4 sub-questions make the first grid show "7道" although it holds 3. Other
            // types pass -1 and show their own size.
            if (totalCount > 0) {
                tv.setText(totalCount + "道");
            } else {
                tv.setText(answers.size() + "道");
            }
        }
        GridView gridview = (GridView) view.findViewById(R.id.answersheet_gridview);
        // The adapter starts numbering at the current counter, so each grid continues where the
        // previous one ended.
        AnswerSheetGridAdapter adapter = new AnswerSheetGridAdapter(this, getContext(), this.questionNumber);
        adapter.setItems(answers);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AnswerSheetItemClickListener(this, adapter));
        addView(view);
        // The counter advances only after the grid is added. For example, grids of 5 and 3
        // questions are numbered 1–5 and 6–8.
        this.questionNumber += answers.size();
    }

    private void addGroups() {
        int i = 0;
        while (i < this.groups.size()) {
            int key = this.groups.keyAt(i);
            List group = (List) this.groups.get(key);
            if (group != null && !group.isEmpty()) {
                // Types 5, 6 and 7 are laid out per parent question, one grid for each parent's
                // subQuestions. Every other type becomes a single grid with its header.
                if (key == 5 || key == 6 || key == 7) {
                    int totalCount = 0;
                    for (int j = 0; j < group.size(); j++) {
                        if (((QuestionItem) group.get(j)).subQuestions != null) {
                            totalCount += ((QuestionItem) group.get(j)).subQuestions.size();
                        }
                    }
                    // Parents whose subQuestions are null or empty add no grid and no divider.
                    // Because m == 0 decides the header, an empty first parent leaves that type
                    // with no header at all.
                    for (int m = 0; m < group.size(); m++) {
                        QuestionItem q = (QuestionItem) group.get(m);
                        if (!(q.subQuestions == null || q.subQuestions.isEmpty())) {
                            addGroup(key, q.subQuestions, m == 0, totalCount);
                            // A dashed divider follows each non-empty parent except the last entry
                            // of the group.
                            if (m != group.size() - 1) {
                                View divider = new View(getContext());
                                divider.setBackgroundResource(R.drawable.dash_line);
                                // -1 is MATCH_PARENT width. The line is 0.5dp tall, with a 22dp
                                // margin on each side.
                                LayoutParams lp = new LayoutParams(-1, DensityUtils.dip2px(0.5f));
                                lp.leftMargin = DensityUtils.dip2px(22.0f);
                                lp.rightMargin = lp.leftMargin;
                                addView(divider, lp);
                            }
                        }
                    }
                } else {
                    addGroup(key, group, true, -1);
                }
            }
            i++;
        }
    }

    /**
     * Any call rebuilds every grid, even if the value is unchanged.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        rebuild();
    }

    /**
     * Only stores the listener; no rebuild is needed.
     */
    public final void setListener(AnswerSheetListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference and grouped at once. Later changes to it show only after
     * another setAnswers or setMode call.
     */
    public final void setAnswers(List answers) {
        this.answers = answers;
        rebuild();
    }
}
