/*
 * Turns numeric subject, question-type and grade codes into Chinese display labels, and keeps
 * subject icons in one array indexed by the same subject codes. Each lookup is a plain switch with
 * a fallback label for unknown codes.
 */
package com.cyvorio.wb.student.modules.common2;

import com.cyvorio.student.grammar.R;

public final class EducationLabels {
    /**
     * The order matches getSubjectName, so index 0 is the math icon and "数学", and index 9 is the
     * information-technology icon and "信息技术". Any code outside 0 to 9 indexes past the array end
     * and throws, while getSubjectName falls back to "未知科目".
     */
    public static final int[] subjectIcons = new int[]{R.drawable.icon_subject_math,
            R.drawable.icon_subject_chinese, R.drawable.icon_subject_english,
            R.drawable.icon_subject_physics, R.drawable.icon_subject_chemistry,
            R.drawable.icon_subject_biological, R.drawable.icon_subject_history,
            R.drawable.icon_subject_geography, R.drawable.icon_subject_politics,
            R.drawable.icon_subject_infomation};

    public static String getSubjectName(int subject) {
        switch (subject) {
            case 0:
                return "数学";
            case 1:
                return "语文";
            case 2:
                return "英语";
            case 3:
                return "物理";
            case 4:
                return "化学";
            case 5:
                return "生物";
            case 6:
                return "历史";
            case 7:
                return "地理";
            case 8:
                return "政治";
            case 9:
                return "信息技术";
            default:
                return "未知科目";
        }
    }

    /**
     * Codes 0 to 9 each map to a distinct label, and every other code gives "未知".
     */
    public static String getQuestionTypeName(int questionType) {
        switch (questionType) {
            case 0:
                return "单选";
            case 1:
                return "多选";
            case 2:
                return "解答";
            case 3:
                return "填写";
            case 4:
                return "翻译";
            case 5:
                return "完形";
            case 6:
                return "阅读";
            case 7:
                return "语法";
            case 8:
                return "作文";
            case 9:
                return "填空";
            default:
                return "未知";
        }
    }

    /**
     * Codes come in three bands: 1 to 6 for primary school years, 11 to 14 for grades six to nine,
     * and 21 to 23 for the three senior-high years. Codes in the gaps, such as 7 or 15, return
     * "未知" like any other unlisted value.
     */
    public static String getGradeName(int grade) {
        switch (grade) {
            case 1:
                return "小学一年级";
            case 2:
                return "小学二年级";
            case 3:
                return "小学三年级";
            case 4:
                return "小学四年级";
            case 5:
                return "小学五年级";
            case 6:
                return "小学六年级";
            case 11:
                return "六年级";
            case 12:
                return "七年级";
            case 13:
                return "八年级";
            case 14:
                return "九年级";
            case 21:
                return "高中一年级";
            case 22:
                return "高中二年级";
            case 23:
                return "高中三年级";
            default:
                return "未知";
        }
    }
}
