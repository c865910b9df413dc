/*
 * List adapter for homework entries grouped by month, where each HomeworkListItem is either a
 * month header (type 1) or a homework row. One inflated layout holds both shapes. getView toggles
 * the section part and the item part, then picks one status block from the homework's expired,
 * done and correction fields. View lookups are cached in a HomeworkListViewHolder stored as the
 * view's tag, so every branch must set the visibility of each block it uses again on recycled
 * views. isSectionPosition lets the section-header widget find header rows through
 * getItemViewType.
 */
package com.cyvorio.wb.student.modules.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.ItemListAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.ChartSectionData;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.widgets.SectionHeaderAdapter;

public final class HomeworkListAdapter extends ItemListAdapter implements SectionHeaderAdapter {
    /**
     * Context used to inflate rows in getView.
     */
    private Context context;
    private BaseSubFragment fragment;

    public HomeworkListAdapter(Context context, BaseSubFragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Month headers (item type 1) are the section positions.
     */
    @Override
    public final boolean isSectionPosition(int position) {
        // Relies on getItemViewType, so a row counts as a section exactly when its
        // HomeworkListItem type is 1.
        return getItemViewType(position) == 1;
    }

    @Override
    public final int getViewTypeCount() {
        // Two view types are declared, and Android requires getItemViewType to return a value from
        // 0 to 1, so item types must be 0 or 1 with 1 meaning a month header.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Casts the item, so every entry in the list must be a HomeworkListItem; the item's own
        // type is returned unchanged.
        return ((HomeworkListItem) getItem(position)).getType();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HomeworkListViewHolder viewHolder;
        if (convertView == null) {
            // Inflates against the parent with attachToRoot false, so the root's layout params are
            // resolved for the list without adding the row to it twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_homework_list_item, parent, false);
            // All views are looked up once here; later binds reuse them through the tag.
            viewHolder = new HomeworkListViewHolder(this);
            viewHolder.sectionLayout = convertView.findViewById(R.id.homework_list_item_section_layout);
            viewHolder.sectionMonthTitle = (TextView) convertView.findViewById(R.id.homework_list_item_section_month_title_text);
            viewHolder.itemLayout = convertView.findViewById(R.id.homework_list_item_item_layout);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.homework_list_item_date_text);
            viewHolder.dayText = (TextView) convertView.findViewById(R.id.homework_list_item_day_txt);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.homework_list_item_time_text);
            viewHolder.deadlineContainer = convertView.findViewById(R.id.homework_list_item_deadline_container);
            viewHolder.endTimeText = (TextView) convertView.findViewById(R.id.homework_list_item_end_time_text);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.homework_list_item_name);
            viewHolder.doWorkLayout = convertView.findViewById(R.id.homework_list_item_do_work_layout);
            viewHolder.questionCountText = (TextView) convertView.findViewById(R.id.homework_list_item_question_count);
            viewHolder.doWorkButton = (Button) convertView.findViewById(R.id.homework_list_item_do_work_btn);
            viewHolder.partCorrectLayout = convertView.findViewById(R.id.homework_list_item_part_correct_layout);
            viewHolder.partCorrectRateText = (TextView) convertView.findViewById(R.id.homework_list_item_part_correct_right_rate_text);
            viewHolder.allUnCorrectText = (TextView) convertView.findViewById(R.id.homework_list_item_all_un_correct_text);
            viewHolder.allCorrectRateText = (TextView) convertView.findViewById(R.id.homework_list_item_all_correct_rate_text);
            viewHolder.compositiveContainer = convertView.findViewById(R.id.homework_list_item_compositive_container);
            viewHolder.positiveCountText = (TextView) convertView.findViewById(R.id.homework_list_item_positive_cnt);
            viewHolder.negativeCountText = (TextView) convertView.findViewById(R.id.homework_list_item_negative_cnt);
            viewHolder.activityIcon = (ImageView) convertView.findViewById(R.id.homework_list_item_activity_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HomeworkListViewHolder) convertView.getTag();
        }
        // Reset first because only the composition branch makes this container visible; without
        // this a recycled row could keep showing positive and negative counts.
        viewHolder.compositiveContainer.setVisibility(View.GONE);
        // Any exception while binding is printed and swallowed, so a bad item leaves the row with
        // whatever was bound before the failure or kept from recycling.
        try {
            HomeworkListItem item = (HomeworkListItem) getItem(position);
            if (item.getType() == 1) {
                viewHolder.itemLayout.setVisibility(View.GONE);
                viewHolder.sectionLayout.setVisibility(View.VISIBLE);
                // The header shows the month string followed by 月, so a month of "3" gives "3月".
                viewHolder.sectionMonthTitle.setText(item.getMonth() + "月");
            } else {
                viewHolder.sectionLayout.setVisibility(View.GONE);
                viewHolder.itemLayout.setVisibility(View.VISIBLE);
                ChartSectionData sectionData = item.getHomework();
                // addTime is in seconds and is scaled to milliseconds for formatting, so
                // 1,600,000,000 becomes 1,600,000,000,000. The long literal keeps the product from
                // overflowing an int.
                viewHolder.dateText.setText(DateFormatUtils.getDate(sectionData.addTime * 1000L));
                viewHolder.dayText.setText(DateFormatUtils.getDayOfWeek(sectionData.addTime * 1000L));
                viewHolder.timeText.setText(DateFormatUtils.getTime(sectionData.addTime * 1000L));
                viewHolder.endTimeText.setText(item.getEndTimeText());
                // A null or empty section list shows a placeholder. Otherwise commas become the
                // enumeration comma 、, so "A,B" shows as "A、B".
                viewHolder.nameText.setText(TextUtils.isEmpty(sectionData.sectionList) ? "暂无章节信息" : sectionData.sectionList.replace(",", "、"));
                // The icon is shown only when a path is present, with icon_list_activity passed as
                // the default drawable. An empty path hides it so a recycled row drops the old
                // icon.
                if (TextUtils.isEmpty(sectionData.homeworkIcon)) {
                    viewHolder.activityIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.activityIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(sectionData.homeworkIcon, viewHolder.activityIcon, R.drawable.icon_list_activity, null);
                }
                // The row takes one of three states. An expired, undone homework shows a red 已截止
                // label. An undone homework still open shows the question count and the do-work
                // layout. A done homework shows its correction results. The expired check comes
                // first, so an expired undone homework never shows the do-work layout.
                if (sectionData.isExpired == 1  && sectionData.isDo == 0){
                    viewHolder.deadlineContainer.setVisibility(View.VISIBLE);
                    viewHolder.doWorkLayout.setVisibility(View.GONE);
                    viewHolder.partCorrectLayout.setVisibility(View.GONE);
                    viewHolder.allCorrectRateText.setVisibility(View.GONE);
                    viewHolder.allUnCorrectText.setVisibility(View.VISIBLE);
                    // The colour is set explicitly here for the expired label.
                    viewHolder.allUnCorrectText.setTextColor(Color.parseColor("#f67362"));
                    viewHolder.allUnCorrectText.setText("已截止");
                }else if (sectionData.isDo == 0) {
                    viewHolder.deadlineContainer.setVisibility(View.VISIBLE);
                    viewHolder.partCorrectLayout.setVisibility(View.GONE);
                    viewHolder.allUnCorrectText.setVisibility(View.GONE);
                    viewHolder.allCorrectRateText.setVisibility(View.GONE);
                    viewHolder.doWorkLayout.setVisibility(View.VISIBLE);
                    // For example, a questionCount of 10 shows "10道".
                    viewHolder.questionCountText.setText(sectionData.questionCount + "道");
                } else {
                    // Done homework hides the deadline and do-work blocks, since only result
                    // information applies.
                    viewHolder.deadlineContainer.setVisibility(View.GONE);
                    viewHolder.doWorkLayout.setVisibility(View.GONE);
                    if (sectionData.uncorrectNum > 0) {
                        // Some answers still wait for correction: when some are corrected
                        // (correctNum above zero) the partial-rate layout is shown, otherwise a
                        // fixed text label.
                        if (sectionData.correctNum > 0) {
                            viewHolder.allUnCorrectText.setVisibility(View.GONE);
                            viewHolder.allCorrectRateText.setVisibility(View.GONE);
                            viewHolder.partCorrectLayout.setVisibility(View.VISIBLE);
                            // rightRate is turned into text, passed to multiplyByHundred, and the
                            // result is followed by %正确.
                            viewHolder.partCorrectRateText.setText(HtmlUtils.multiplyByHundred(sectionData.rightRate + "") + "%正确");
                        } else {
                            // Nothing is corrected yet, so the rate blocks are hidden and only the
                            // 待批改 label shows.
                            viewHolder.partCorrectLayout.setVisibility(View.GONE);
                            viewHolder.allCorrectRateText.setVisibility(View.GONE);
                            viewHolder.allUnCorrectText.setVisibility(View.VISIBLE);
                            viewHolder.allUnCorrectText.setText("待批改");
                        }
                    } else {
                        // All answers are corrected, so the partial block and pending label are
                        // hidden before choosing between composition counts and the full correct
                        // rate.
                        viewHolder.partCorrectLayout.setVisibility(View.GONE);
                        viewHolder.allUnCorrectText.setVisibility(View.GONE);
                        // Question type "8" (composition), compared ignoring case, shows positive and
                        // negative counts instead of a correct rate.
                        if ("8".equalsIgnoreCase(sectionData.questionType)) {
                            viewHolder.allCorrectRateText.setVisibility(View.GONE);
                            viewHolder.compositiveContainer.setVisibility(View.VISIBLE);
                            viewHolder.positiveCountText.setText(String.valueOf(sectionData.positiveNum));
                            viewHolder.negativeCountText.setText(String.valueOf(sectionData.negativeNum));
                        } else {
                            // Hidden again here because a recycled row may come from a composition
                            // item.
                            viewHolder.compositiveContainer.setVisibility(View.GONE);
                            viewHolder.allCorrectRateText.setVisibility(View.VISIBLE);
                            viewHolder.allCorrectRateText.setText(HtmlUtils.multiplyByHundred(sectionData.rightRate + "") + "%正确");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row is returned even when binding threw, so the list always gets a view.
        return convertView;
    }
}
