/*
 * Binds several hundred names to fixed int constants, each written as 0x7f0a followed by a 16-bit
 * low part, so other code can refer to a number by name instead of repeating it. Nothing here
 * runs: the class holds only public static final int fields, so there is no shared mutable state
 * and no call order to respect. Because each field is a constant variable, its number is copied
 * into any class that names it when that class is built, so changing a value here means rebuilding
 * those users as well. The low halves run from 0x0000 up to 0x0299.
 */
package com.cyvorio.wb.student;

/**
 * Declared final and given no constructor, so Java supplies a public no-argument one; creating an
 * instance gains nothing because every member is static. Callers write R$id.name, and the dollar
 * sign is a legal identifier character. A misspelled member name therefore fails when the caller
 * is built, not while it runs.
 */
public final class R$id {
    /**
     * Worked conversion for output that prints these ids in decimal: 0x7f0a0000 is 127 × 16777216
     * + 10 × 65536 = 2131361792, so CropOverlayView, 0x7f0a0029, is 2131361792 + 41 = 2131361833.
     * The leading byte 0x7f keeps every value below 0x80000000, so none of them reads as negative
     * in a signed int.
     */
    public static final int CropOverlayView=0x7f0a0029;
    /**
     * ImageView_image holds 0x0028, one below CropOverlayView on the line above it. Position in
     * this list follows the names, with capitalised names placed before lowercase ones, and says
     * nothing about numeric order.
     */
    public static final int ImageView_image=0x7f0a0028;
    public static final int RelativeLayout1=0x7f0a0266;
    public static final int aboutIconId=0x7f0a0045;
    /**
     * The about_ names do not form one block. about_new_feature is 0x0048 and about_check_version
     * is 0x004b. about_feedback is 0x0050, while about_feedback_layout and about_feedback_icon sit
     * far away at 0x0210 and 0x0211. Code must name each constant directly rather than reach one
     * id by adding an offset to another.
     */
    public static final int about_check_version=0x7f0a004b;
    public static final int about_contributors=0x7f0a0052;
    public static final int about_feedback=0x7f0a0050;
    public static final int about_feedback_icon=0x7f0a0211;
    public static final int about_feedback_layout=0x7f0a0210;
    public static final int about_new_feature=0x7f0a0048;
    public static final int add_class_empty=0x7f0a0135;
    public static final int add_class_text=0x7f0a0136;
    public static final int addphoto_new_imageview=0x7f0a0054;
    public static final int addphoto_new_index=0x7f0a0053;
    /**
     * The analyize_single_answer_ names occupy 0x0101 to 0x0105, while the analyze_ names further
     * down lie mostly between 0x0057 and 0x007c. Java treats the two spellings as unrelated
     * identifiers, so writing one spelling where the other was meant either fails to build or
     * yields a different number.
     */
    public static final int analyize_single_answer_analyize=0x7f0a0103;
    public static final int analyize_single_answer_analyize_layout=0x7f0a0102;
    public static final int analyize_single_answer_answerlist=0x7f0a0101;
    public static final int analyize_single_answer_sectionName=0x7f0a0105;
    public static final int analyize_single_answer_sectionName_layout=0x7f0a0104;
    public static final int analyze_common_voice_layout=0x7f0a007c;
    public static final int analyze_label_item_img=0x7f0a0058;
    public static final int analyze_label_item_txt=0x7f0a0059;
    public static final int analyze_labels=0x7f0a006d;
    public static final int analyze_labels_negative=0x7f0a006f;
    public static final int analyze_labels_positive=0x7f0a006e;
    public static final int analyze_photo_list_container=0x7f0a0069;
    public static final int analyze_photo_list_scroller=0x7f0a0068;
    public static final int analyze_question_cnt=0x7f0a0072;
    public static final int analyze_question_error=0x7f0a0074;
    public static final int analyze_question_index=0x7f0a0071;
    public static final int analyze_question_no=0x7f0a0073;
    public static final int analyze_question_pager=0x7f0a0057;
    public static final int analyze_question_trumpet=0x7f0a0075;
    public static final int analyze_remark_voice_layout=0x7f0a007a;
    /**
     * The nine answer_sheet_ names fill 0x0084 through 0x008c with no gap. In numeric order they
     * are layout 0x84, container 0x85, bottom 0x86, bottom_commit 0x87, buttom_continue_layout
     * 0x88, bottom_answer_layout 0x89, done_num 0x8a, total_num 0x8b and continue_btn 0x8c. The
     * run is contiguous only as it happens to be, so code looping from 0x84 to 0x8c would go wrong
     * as soon as one value moved.
     */
    public static final int answer_sheet_bottom=0x7f0a0086;
    public static final int answer_sheet_bottom_answer_layout=0x7f0a0089;
    public static final int answer_sheet_bottom_commit=0x7f0a0087;
    public static final int answer_sheet_bottom_continue_btn=0x7f0a008c;
    public static final int answer_sheet_bottom_done_num=0x7f0a008a;
    public static final int answer_sheet_bottom_total_num=0x7f0a008b;
    public static final int answer_sheet_buttom_continue_layout=0x7f0a0088;
    public static final int answer_sheet_container=0x7f0a0085;
    public static final int answer_sheet_layout=0x7f0a0084;
    /**
     * Without the underscore, answersheet_ is a separate group at 0x0020–0x0025. It runs header
     * 0x20, group_name 0x21, group_count 0x22, gridview 0x23, gridview_txt 0x24 and
     * gridview_voice_flag 0x25, in a different range from the answer_sheet_ block above.
     */
    public static final int answersheet_gridview=0x7f0a0023;
    public static final int answersheet_gridview_txt=0x7f0a0024;
    public static final int answersheet_gridview_voice_flag=0x7f0a0025;
    public static final int answersheet_group_count=0x7f0a0022;
    public static final int answersheet_group_name=0x7f0a0021;
    public static final int answersheet_header=0x7f0a0020;
    public static final int avatar=0x7f0a022f;
    public static final int avatar_container=0x7f0a022e;
    public static final int averTextId=0x7f0a0141;
    public static final int bar_bottom=0x7f0a008e;
    public static final int bar_scratch=0x7f0a023c;
    /**
     * bottom (0x0006) and top (0x0007) sit among the lowest values, beside on 0x0000, onTouch
     * 0x0001, off 0x0002, none 0x0003, triangle 0x0004, underline 0x0005 and np__decrement and
     * np__increment at 0x0008–0x0009. These short names are scattered across the alphabetical list
     * but cluster numerically at the start.
     */
    public static final int bottom=0x7f0a0006;
    public static final int btm0LayId=0x7f0a0187;
    public static final int btm1LayId=0x7f0a0188;
    /**
     * The btn_ constants are spread from 0x0017 to 0x00a6. btn_hangup_call 0x17, btn_refuse_call
     * 0x19 and btn_answer_call 0x1a are among the low values. btn_more 0x97 and btn_send 0x98 sit
     * apart from btn_take_picture 0x9d, btn_picture 0x9e, btn_file 0xa0, btn_video 0xa1,
     * btn_voice_call 0xa4 and btn_video_call 0xa6, with container_ ids at 0x9f, 0xa2, 0xa3 and
     * 0xa5 in the gaps.
     */
    public static final int btn_answer_call=0x7f0a001a;
    public static final int btn_file=0x7f0a00a0;
    public static final int btn_hangup_call=0x7f0a0017;
    public static final int btn_more=0x7f0a0097;
    public static final int btn_picture=0x7f0a009e;
    public static final int btn_press_to_speak=0x7f0a0092;
    public static final int btn_refuse_call=0x7f0a0019;
    public static final int btn_send=0x7f0a0098;
    public static final int btn_set_mode_keyboard=0x7f0a0091;
    public static final int btn_set_mode_voice=0x7f0a0090;
    public static final int btn_take_picture=0x7f0a009d;
    public static final int btn_video=0x7f0a00a1;
    public static final int btn_video_call=0x7f0a00a6;
    public static final int btn_voice_call=0x7f0a00a4;
    public static final int cameraPreview=0x7f0a01e0;
    /**
     * Each of these is a constant expression, so cancel (0x01d8), done (0x01d9) and their
     * neighbours can serve as case labels in a switch on an int. A switch that lists two constants
     * with equal values does not build, so a value edit here that collided with another label
     * would show up in that switch.
     */
    public static final int cancel=0x7f0a01d8;
    public static final int captcha_layout=0x7f0a012e;
    public static final int captcha_txt=0x7f0a012f;
    public static final int cb_select_tag=0x7f0a026a;
    /**
     * The chatlist_item_ names fall into a block at 0x00c2–0x00d1 and a homework trio at
     * 0x01bd–0x01bf. Other prefixes interleave with the first block: iv_userhead 0x00cb, tv_userid
     * 0x00cc and ll_file_container 0x00cd sit between chatlist_item_detail 0x00ca and
     * chatlist_item_question_type 0x00ce.
     */
    public static final int chatlist_item_bg=0x7f0a00c3;
    public static final int chatlist_item_container=0x7f0a00c2;
    public static final int chatlist_item_detail=0x7f0a00ca;
    public static final int chatlist_item_homework_layout=0x7f0a01bd;
    public static final int chatlist_item_homework_time=0x7f0a01be;
    public static final int chatlist_item_homework_title=0x7f0a01bf;
    public static final int chatlist_item_question_no=0x7f0a00cf;
    public static final int chatlist_item_question_subject=0x7f0a00d0;
    public static final int chatlist_item_question_time=0x7f0a00d1;
    public static final int chatlist_item_question_type=0x7f0a00ce;
    public static final int chatlist_item_subject=0x7f0a00c7;
    public static final int chatlist_item_subtitle=0x7f0a00c6;
    public static final int chatlist_item_teachername=0x7f0a00c9;
    public static final int chatlist_item_time=0x7f0a00c8;
    public static final int chatlist_item_type_hint=0x7f0a00c4;
    public static final int chatlist_item_type_name=0x7f0a00c5;
    /**
     * The chatting_ ids interleave with container_status_btn. chatting_click_area is 0x027e,
     * chatting_content_iv 0x027f, chatting_video_data_area 0x0280, container_status_btn 0x0281 and
     * chatting_status_btn 0x0282. chatting_size_iv 0x00af and chatting_length_iv 0x00b0 sit in a
     * much lower range.
     */
    public static final int chatting_click_area=0x7f0a027e;
    public static final int chatting_content_iv=0x7f0a027f;
    public static final int chatting_length_iv=0x7f0a00b0;
    public static final int chatting_size_iv=0x7f0a00af;
    public static final int chatting_status_btn=0x7f0a0282;
    public static final int chatting_video_data_area=0x7f0a0280;
    public static final int check=0x7f0a01de;
    public static final int checkbox=0x7f0a01db;
    public static final int chronometer=0x7f0a000f;
    public static final int circleLoading=0x7f0a01d6;
    /**
     * The class_ names run mostly from 0x00d5 to 0x00e4 with classlist_ and classmate_ ids mixed
     * in; for example, classlist_item_body 0x00e3 sits between class_quit_btn 0x00e2 and
     * class_info_more 0x00e4. class_rate_text 0x0139 and classmate_headphoto 0x0027 lie outside
     * that span. A numeric range taken as the class_ ids would therefore pick up neighbours and
     * miss outliers.
     */
    public static final int class_code=0x7f0a00da;
    public static final int class_detail_classname=0x7f0a00d9;
    public static final int class_detail_image=0x7f0a00d8;
    public static final int class_grade=0x7f0a00e0;
    public static final int class_icon_panel=0x7f0a00d7;
    public static final int class_info_back_list=0x7f0a00d6;
    public static final int class_info_more=0x7f0a00e4;
    public static final int class_quit_btn=0x7f0a00e2;
    public static final int class_rate_text=0x7f0a0139;
    public static final int class_schoolname=0x7f0a00df;
    public static final int class_share=0x7f0a00d5;
    public static final int class_student_list_more=0x7f0a00dc;
    public static final int class_student_photo_layout=0x7f0a00de;
    public static final int class_students_sum=0x7f0a00dd;
    public static final int class_subject=0x7f0a00e1;
    public static final int class_teacher_name=0x7f0a00db;
    public static final int classlist_item_body=0x7f0a00e3;
    public static final int classlist_item_classcode=0x7f0a00e5;
    public static final int classlist_item_classname=0x7f0a00e6;
    public static final int classlist_item_teachername=0x7f0a00e7;
    public static final int classmate_headphoto=0x7f0a0027;
    public static final int classmate_name=0x7f0a00d4;
    public static final int classmates_list=0x7f0a00d3;
    /**
     * These four continue into the next names numerically: common_container 0x00e8,
     * common_title_bar 0x00e9, common_empty 0x00ea, common_loading 0x00eb, then emtpy_image
     * 0x00ec, empty_hint 0x00ed, empty_btn 0x00ee and loading, loading_anim and loading_hint at
     * 0x00ef–0x00f1. loading_layout is 0x00be, outside that chain.
     */
    public static final int common_container=0x7f0a00e8;
    public static final int common_empty=0x7f0a00ea;
    public static final int common_loading=0x7f0a00eb;
    public static final int common_title_bar=0x7f0a00e9;
    public static final int container_file=0x7f0a009f;
    public static final int container_menu_secondline=0x7f0a00a2;
    public static final int container_status_btn=0x7f0a0281;
    public static final int container_video_call=0x7f0a00a5;
    public static final int container_voice_call=0x7f0a00a3;
    public static final int contentText=0x7f0a01f8;
    public static final int content_layout=0x7f0a0122;
    public static final int content_layout2=0x7f0a0123;
    public static final int controlLayId=0x7f0a0195;
    public static final int countText=0x7f0a01fa;
    public static final int count_text=0x7f0a0179;
    public static final int count_textId=0x7f0a011e;
    public static final int cropCanvasId=0x7f0a0197;
    public static final int cropImageView=0x7f0a01d5;
    public static final int cropImgId=0x7f0a0190;
    public static final int cropLayId=0x7f0a018f;
    public static final int cropTextId=0x7f0a0191;
    public static final int cur_index_text=0x7f0a0178;
    public static final int customer_sercvice_layout=0x7f0a0131;
    public static final int customer_service_phone=0x7f0a0132;
    public static final int delete_text=0x7f0a017c;
    public static final int dialog_ads_close=0x7f0a002b;
    public static final int dialog_ads_img=0x7f0a002a;
    /**
     * The twelve dialog_common_ names fill 0x002c to 0x0037 exactly. They run title_container
     * 0x2c, title 0x2d, container 0x2e, opt_container 0x2f, cancel 0x30, confirm 0x31, devider
     * 0x32, list 0x33, and list_item_icon, list_item_title, list_item_desc and list_item_devider
     * at 0x34–0x37.
     */
    public static final int dialog_common_cancel=0x7f0a0030;
    public static final int dialog_common_confirm=0x7f0a0031;
    public static final int dialog_common_container=0x7f0a002e;
    public static final int dialog_common_devider=0x7f0a0032;
    public static final int dialog_common_list=0x7f0a0033;
    public static final int dialog_common_list_item_desc=0x7f0a0036;
    public static final int dialog_common_list_item_devider=0x7f0a0037;
    public static final int dialog_common_list_item_icon=0x7f0a0034;
    public static final int dialog_common_list_item_title=0x7f0a0035;
    public static final int dialog_common_opt_container=0x7f0a002f;
    public static final int dialog_common_title=0x7f0a002d;
    public static final int dialog_common_title_container=0x7f0a002c;
    /**
     * Name order lists day, month, year, but the values ascend the other way: year 0x003c, month
     * 0x003d, day 0x003e.
     */
    public static final int dialog_makehomework_day=0x7f0a003e;
    public static final int dialog_makehomework_month=0x7f0a003d;
    public static final int dialog_makehomework_year=0x7f0a003c;
    public static final int dialog_message_txt=0x7f0a003f;
    public static final int dialog_popup_list=0x7f0a0040;
    public static final int dialog_text_title=0x7f0a00fa;
    public static final int dialog_voice_analyze=0x7f0a00fb;
    public static final int disclosureImg=0x7f0a01f7;
    public static final int displayImgId=0x7f0a0196;
    public static final int divider_line=0x7f0a0129;
    public static final int divider_line2=0x7f0a0222;
    public static final int do_homework_indicator_item_bg=0x7f0a00ff;
    public static final int do_homework_indicator_item_index=0x7f0a0100;
    public static final int do_homework_nextbtn=0x7f0a00fd;
    public static final int do_homework_pager=0x7f0a00fc;
    public static final int do_homework_question_panel=0x7f0a0254;
    public static final int do_question_cnt=0x7f0a010b;
    public static final int do_question_index=0x7f0a010a;
    public static final int do_question_no=0x7f0a010c;
    public static final int do_question_options_container=0x7f0a0111;
    public static final int do_question_options_layout=0x7f0a010e;
    public static final int do_question_options_scroll_view=0x7f0a0118;
    public static final int do_question_options_title=0x7f0a0110;
    public static final int do_question_photo_add=0x7f0a0119;
    public static final int do_question_photo_list_container=0x7f0a0113;
    public static final int do_question_subquiz_content=0x7f0a010f;
    public static final int done=0x7f0a01d9;
    public static final int edit_text=0x7f0a017d;
    /**
     * The edit_text_ parts sit at 0x0290–0x0294: lefticon 0x290, rightpanel 0x291, clear 0x292,
     * eye 0x293, edt 0x294. edit_text itself, at 0x017d, is not part of that run.
     */
    public static final int edit_text_clear=0x7f0a0292;
    public static final int edit_text_edt=0x7f0a0294;
    public static final int edit_text_eye=0x7f0a0293;
    public static final int edit_text_lefticon=0x7f0a0290;
    public static final int edit_text_rightpanel=0x7f0a0291;
    public static final int edittext_layout=0x7f0a0093;
    public static final int empty_btn=0x7f0a00ee;
    public static final int empty_hint=0x7f0a00ed;
    public static final int emtpy_image=0x7f0a00ec;
    /**
     * From 0x0189 to 0x0194 the values repeat a Lay, Img, Text pattern for four name stems in
     * turn. orignal takes 0x189–0x18b, enhance 0x18c–0x18e, crop 0x18f–0x191 and rotate
     * 0x192–0x194. btm0LayId 0x0187 and btm1LayId 0x0188 precede the run, and controlLayId 0x0195,
     * displayImgId 0x0196 and cropCanvasId 0x0197 follow it.
     */
    public static final int enhanceImgId=0x7f0a018d;
    public static final int enhanceLayId=0x7f0a018c;
    public static final int enhanceTextId=0x7f0a018e;
    public static final int et_login_password=0x7f0a01a8;
    public static final int et_login_phone_number=0x7f0a01a7;
    public static final int et_sendmessage=0x7f0a0094;
    public static final int expandableLayout=0x7f0a0117;
    public static final int fillin_answer_index=0x7f0a003b;
    public static final int fillin_answer_item_txt=0x7f0a0038;
    public static final int fillin_answer_question_gridview=0x7f0a003a;
    public static final int fillin_answer_showitem=0x7f0a0039;
    public static final int first_tudent_headphoto_layout=0x7f0a0026;
    public static final int foldIcon=0x7f0a01e1;
    public static final int foldName=0x7f0a01d0;
    public static final int footer_layout=0x7f0a017b;
    public static final int forget_password_txt=0x7f0a01aa;
    public static final int forgot_passwd_constant_name=0x7f0a0120;
    public static final int forgot_passwd_phone_num=0x7f0a0121;
    public static final int forgot_passwd_second_passwd_layout=0x7f0a0126;
    public static final int forgot_passwd_tips_layout=0x7f0a011f;
    public static final int frameset_handler=0x7f0a01cd;
    public static final int frameset_top=0x7f0a01cb;
    public static final int gridGallery=0x7f0a026b;
    /**
     * Java names are case-sensitive, so gridView (0x00b2) and gridview (0x00b1) are two separate
     * constants one apart. The same holds for root_layout 0x000a against rootLayout 0x01e3, and
     * for list, listView and listViewParent.
     */
    public static final int gridView=0x7f0a00b2;
    public static final int gridview=0x7f0a00b1;
    /**
     * header4_back_btn through header4_cur_index take 0x017e–0x0181. title0Id 0x0182 and
     * pbackFrayId 0x0183 come next, then header_back_btn 0x0184, header_title_txt 0x0185 and
     * header_submit_txt 0x0186. header_layout 0x017a and footer_layout 0x017b sit just below.
     */
    public static final int header4_back_btn=0x7f0a017e;
    public static final int header4_center_divider=0x7f0a017f;
    public static final int header4_count_text=0x7f0a0180;
    public static final int header4_cur_index=0x7f0a0181;
    public static final int header_back_btn=0x7f0a0184;
    public static final int header_layout=0x7f0a017a;
    public static final int header_submit_txt=0x7f0a0186;
    public static final int header_title_txt=0x7f0a0185;
    public static final int holder_accs0Id=0x7f0a0236;
    public static final int holder_accs1Id=0x7f0a0237;
    public static final int holder_accs3Id=0x7f0a0239;
    /**
     * Numbered names do not take consecutive numbers. holder_add0Id is 0x0044 and holder_add1Id
     * 0x0047, three apart, because aboutIconId 0x0045 and tv_about_version_name 0x0046 lie
     * between. holder_add2Id 0x004a, holder_add3Id 0x004f and holder_add4Id 0x0051 follow with
     * similar gaps.
     */
    public static final int holder_add0Id=0x7f0a0044;
    public static final int holder_add1Id=0x7f0a0047;
    public static final int holder_add2Id=0x7f0a004a;
    public static final int holder_add3Id=0x7f0a004f;
    public static final int holder_add4Id=0x7f0a0051;
    public static final int holder_adds0Id=0x7f0a011a;
    public static final int holder_adds1Id=0x7f0a011b;
    public static final int holder_adds3Id=0x7f0a011d;
    public static final int holder_n2Id=0x7f0a0049;
    public static final int homework_analyze_voice_tip_answer=0x7f0a0083;
    public static final int homework_analyze_voice_tip_question=0x7f0a0082;
    public static final int homework_list_chart=0x7f0a013f;
    public static final int homework_list_chart_desc=0x7f0a0140;
    /**
     * The 22 homework_list_item_ names fill 0x0145 through 0x015a, one value each with no gap.
     * section_layout is 0x0145 and all_correct_rate_text 0x015a. question_content_layout 0x015b
     * and the homework_overview_activity_ ids at 0x015c–0x0160 continue the run.
     */
    public static final int homework_list_item_activity_icon=0x7f0a014e;
    public static final int homework_list_item_all_correct_rate_text=0x7f0a015a;
    public static final int homework_list_item_all_un_correct_text=0x7f0a0156;
    public static final int homework_list_item_compositive_container=0x7f0a0157;
    public static final int homework_list_item_correct_un_correct_text=0x7f0a0155;
    public static final int homework_list_item_date_text=0x7f0a0149;
    public static final int homework_list_item_day_txt=0x7f0a014a;
    public static final int homework_list_item_deadline_container=0x7f0a014c;
    public static final int homework_list_item_do_work_btn=0x7f0a0152;
    public static final int homework_list_item_do_work_layout=0x7f0a0150;
    public static final int homework_list_item_end_time_text=0x7f0a014d;
    public static final int homework_list_item_item_layout=0x7f0a0147;
    public static final int homework_list_item_name=0x7f0a014f;
    public static final int homework_list_item_negative_cnt=0x7f0a0159;
    public static final int homework_list_item_part_correct_layout=0x7f0a0153;
    public static final int homework_list_item_part_correct_right_rate_text=0x7f0a0154;
    public static final int homework_list_item_positive_cnt=0x7f0a0158;
    public static final int homework_list_item_question_count=0x7f0a0151;
    public static final int homework_list_item_section_layout=0x7f0a0145;
    public static final int homework_list_item_section_month_title_text=0x7f0a0146;
    public static final int homework_list_item_time_layout=0x7f0a0148;
    public static final int homework_list_item_time_text=0x7f0a014b;
    public static final int homework_list_layout=0x7f0a0133;
    public static final int homework_list_view=0x7f0a0134;
    public static final int homework_overview_activity_desc=0x7f0a015f;
    public static final int homework_overview_activity_icon=0x7f0a015d;
    public static final int homework_overview_activity_layout=0x7f0a015c;
    public static final int homework_overview_activity_more=0x7f0a0160;
    public static final int homework_overview_activity_title=0x7f0a015e;
    /**
     * The homework_result_ ids bracket other prefixes. panel is 0x0169, then result_answersheet
     * 0x016a, result_bottom_state_explain 0x016b, rank_no_score_title 0x016c, rank_student_num
     * 0x016d, qualified_score 0x016e, qualified_score_text 0x016f and line_defult 0x0170.
     * homework_result_rank_list 0x0171, empty 0x0172 and voice_tip_layout 0x0173 follow.
     */
    public static final int homework_result_empty=0x7f0a0172;
    public static final int homework_result_panel=0x7f0a0169;
    public static final int homework_result_rank_list=0x7f0a0171;
    public static final int homework_result_voice_tip_layout=0x7f0a0173;
    public static final int icon=0x7f0a01dc;
    public static final int iconFore=0x7f0a01dd;
    public static final int icon_camera=0x7f0a01df;
    public static final int icon_company=0x7f0a019b;
    public static final int image=0x7f0a00bb;
    public static final int imageLoadFail=0x7f0a01d4;
    public static final int imageView=0x7f0a00ac;
    public static final int imageView1=0x7f0a01a6;
    public static final int image_sort_grid_view=0x7f0a0198;
    public static final int image_view_pager=0x7f0a0177;
    public static final int image_viewer_close=0x7f0a00bd;
    /**
     * The images_picker_ ids take 0x026c–0x0270: content, bottom_container, picture_count,
     * preview_image and confirm in that numeric order. np__numberpicker_input follows at 0x0271.
     */
    public static final int images_picker_bottom_container=0x7f0a026d;
    public static final int images_picker_confirm=0x7f0a0270;
    public static final int images_picker_content=0x7f0a026c;
    public static final int images_picker_picture_count=0x7f0a026e;
    public static final int images_picker_preview_image=0x7f0a026f;
    public static final int imgQueue=0x7f0a0268;
    public static final int into_detail=0x7f0a01f9;
    public static final int introduce_login_regist=0x7f0a0199;
    public static final int introduce_logo=0x7f0a019a;
    public static final int ivAnalyzeQuestionOptionsRight=0x7f0a0081;
    public static final int ivArrowRight=0x7f0a00fe;
    public static final int ivDoQuestionDelete=0x7f0a0055;
    public static final int ivProfileClassArrow=0x7f0a020c;
    public static final int iv_about_has_new_version=0x7f0a004e;
    public static final int iv_call_icon=0x7f0a0287;
    public static final int iv_contaienr=0x7f0a0283;
    public static final int iv_emoticons_checked=0x7f0a0096;
    public static final int iv_emoticons_normal=0x7f0a0095;
    public static final int iv_expression=0x7f0a0272;
    public static final int iv_flag_has_new_work=0x7f0a013c;
    public static final int iv_handsfree=0x7f0a0016;
    public static final int iv_mute=0x7f0a0015;
    public static final int iv_notice_image=0x7f0a01c0;
    public static final int iv_scratch_header_clear=0x7f0a023d;
    public static final int iv_scratch_header_close=0x7f0a0240;
    public static final int iv_scratch_header_redo=0x7f0a023f;
    public static final int iv_scratch_header_undo=0x7f0a023e;
    public static final int iv_sendPicture=0x7f0a027a;
    public static final int iv_subject_icon=0x7f0a013b;
    public static final int iv_unread_voice=0x7f0a0286;
    public static final int iv_userhead=0x7f0a00cb;
    public static final int iv_voice=0x7f0a0284;
    public static final int iv_what_the_classes=0x7f0a0137;
    /**
     * The joinclass_ ids run classcode 0x019e, classinfo_panel 0x019f, add 0x01a0, class 0x01a1,
     * teacher 0x01a2 and school 0x01a3. This order differs from the alphabetical order shown here.
     */
    public static final int joinclass_add=0x7f0a01a0;
    public static final int joinclass_class=0x7f0a01a1;
    public static final int joinclass_classcode=0x7f0a019e;
    public static final int joinclass_classinfo_panel=0x7f0a019f;
    public static final int joinclass_school=0x7f0a01a3;
    public static final int joinclass_teacher=0x7f0a01a2;
    public static final int layoutBottom=0x7f0a01ce;
    public static final int layout_analyze_answer_container=0x7f0a0077;
    public static final int layout_analyze_compre_title=0x7f0a005b;
    public static final int layout_analyze_content=0x7f0a007d;
    public static final int layout_analyze_homework=0x7f0a0056;
    public static final int layout_analyze_option_divider=0x7f0a005d;
    public static final int layout_analyze_option_zone=0x7f0a005c;
    public static final int layout_analyze_right_answer=0x7f0a0060;
    public static final int layout_analyze_right_answer_tip=0x7f0a005f;
    public static final int layout_analyze_title_container=0x7f0a005a;
    public static final int layout_analyze_voice_custom=0x7f0a0065;
    public static final int layout_analyze_your_answer_bottom=0x7f0a0063;
    public static final int layout_analyze_your_answer_bottom_content=0x7f0a0062;
    public static final int layout_analyze_your_answer_bottom_tips=0x7f0a0061;
    public static final int layout_analyze_your_answer_bottom_webview=0x7f0a0064;
    public static final int layout_analyze_your_answer_right_rate=0x7f0a0067;
    public static final int layout_analyze_your_answer_right_tip=0x7f0a0066;
    public static final int layout_bottom_opt=0x7f0a01eb;
    public static final int layout_login_resize=0x7f0a01a5;
    public static final int layout_notice_content_bottom=0x7f0a01c4;
    public static final int layout_question_indicator=0x7f0a0255;
    public static final int layout_rightanswer_content=0x7f0a006c;
    public static final int line_defult=0x7f0a0170;
    public static final int line_indicator=0x7f0a025b;
    public static final int list=0x7f0a00a8;
    public static final int listView=0x7f0a01d3;
    public static final int listViewParent=0x7f0a01d2;
    public static final int list_classmates_item_layout=0x7f0a00d2;
    public static final int list_item_layout=0x7f0a022d;
    public static final int llAnalyzeQuestionBottom=0x7f0a0078;
    public static final int llAnalyzeQuestionOptionItem=0x7f0a007e;
    public static final int llBottomOptions=0x7f0a01d7;
    public static final int llDoQuestionOptionAddPhoto=0x7f0a0114;
    public static final int llDoQuestionOptionItem=0x7f0a0106;
    public static final int llDoQuestionPhotos=0x7f0a0112;
    public static final int ll_bottom_container=0x7f0a0013;
    public static final int ll_btn_container=0x7f0a009c;
    public static final int ll_btns=0x7f0a000c;
    public static final int ll_click_area=0x7f0a027d;
    public static final int ll_coming_call=0x7f0a0018;
    public static final int ll_face_container=0x7f0a009a;
    public static final int ll_file_container=0x7f0a00cd;
    public static final int ll_loading=0x7f0a027b;
    public static final int ll_location=0x7f0a028b;
    public static final int ll_scratch_tip=0x7f0a0242;
    public static final int ll_surface_baseline=0x7f0a0012;
    public static final int ll_top_container=0x7f0a000d;
    public static final int ll_voice_control=0x7f0a0014;
    public static final int loading=0x7f0a00ef;
    public static final int loading_anim=0x7f0a00f0;
    public static final int loading_hint=0x7f0a00f1;
    public static final int loading_layout=0x7f0a00be;
    public static final int loadmore_layout=0x7f0a028d;
    public static final int loadmore_progress=0x7f0a028e;
    public static final int loadmore_text=0x7f0a028f;
    public static final int local_surface=0x7f0a0011;
    public static final int login_bg_view=0x7f0a01a4;
    public static final int login_btn=0x7f0a01a9;
    public static final int mVideoView=0x7f0a00b7;
    public static final int main_container=0x7f0a001e;
    /**
     * The main_ values interleave with unread counters. main_toolbar is 0x01ac and main_pagers
     * through main_tab_panel take 0x01ad–0x01b0. Then come main_tab_homework 0x01b1, tvHomework
     * 0x01b2, unread_homework_msg_number 0x01b3, main_tab_blockade 0x01b4, main_tab_message_txt
     * 0x01b5, unread_msg_number 0x01b6, main_tab_profile 0x01b7, main_tab_profile_txt 0x01b8 and
     * unread_customer_service_msg_number 0x01b9. main_container and main_subpage_container sit at
     * 0x001e and 0x001f.
     */
    public static final int main_pagers=0x7f0a01ad;
    public static final int main_subpage_container=0x7f0a001f;
    public static final int main_tab_blockade=0x7f0a01b4;
    public static final int main_tab_devider=0x7f0a01af;
    public static final int main_tab_group=0x7f0a01ae;
    public static final int main_tab_homework=0x7f0a01b1;
    public static final int main_tab_message_txt=0x7f0a01b5;
    public static final int main_tab_panel=0x7f0a01b0;
    public static final int main_tab_profile=0x7f0a01b7;
    public static final int main_tab_profile_txt=0x7f0a01b8;
    public static final int main_toolbar=0x7f0a01ac;
    public static final int message=0x7f0a0234;
    public static final int message_list_view=0x7f0a01bb;
    public static final int message_refresh_layout=0x7f0a01ba;
    public static final int mic_image=0x7f0a00aa;
    public static final int modify_username_name=0x7f0a01c6;
    public static final int more=0x7f0a0099;
    public static final int msg_disabled=0x7f0a0235;
    public static final int msg_state=0x7f0a0233;
    public static final int msg_status=0x7f0a0288;
    public static final int multi_question_content_webview=0x7f0a01cc;
    public static final int multi_question_pager=0x7f0a01ca;
    public static final int myTextId=0x7f0a0142;
    public static final int my_rate_text=0x7f0a013a;
    public static final int name=0x7f0a0231;
    public static final int new_password=0x7f0a01c8;
    public static final int next_btn=0x7f0a0125;
    public static final int none=0x7f0a0003;
    /**
     * np__decrement 0x0008 and np__increment 0x0009 are adjacent, but np__numberpicker_input is
     * 0x0271. A shared double-underscore prefix therefore does not mean shared numbers.
     */
    public static final int np__decrement=0x7f0a0008;
    public static final int np__increment=0x7f0a0009;
    public static final int np__numberpicker_input=0x7f0a0271;
    public static final int off=0x7f0a0002;
    /**
     * on has low half 0x0000, but its full value is 2131361792. That differs from the default 0 an
     * unassigned int field holds, so comparing against 0 cannot mistake on for an unset id.
     */
    public static final int on=0x7f0a0000;
    public static final int onTouch=0x7f0a0001;
    public static final int opposite_surface=0x7f0a000b;
    public static final int option_code=0x7f0a007f;
    public static final int option_value=0x7f0a0080;
    public static final int orignalImgId=0x7f0a018a;
    public static final int orignalLayId=0x7f0a0189;
    public static final int orignalTextId=0x7f0a018b;
    public static final int password_again_txt=0x7f0a012a;
    public static final int password_txt=0x7f0a0127;
    public static final int pb_load_local=0x7f0a00bc;
    public static final int pb_load_more=0x7f0a00a7;
    public static final int pb_sending=0x7f0a01bc;
    public static final int pbackFrayId=0x7f0a0183;
    public static final int percentage=0x7f0a027c;
    public static final int photoCount=0x7f0a01e2;
    public static final int photo_frame=0x7f0a0267;
    /**
     * The pop_menu_ ids come in two runs. massage_disabled, divider_1 and message_delete take
     * 0x00b3–0x00b5. scratch 0x01e5, divider_2 0x01e6, show_wrong 0x01e7, divider_3 0x01e8 and
     * report_wrong 0x01e9 are followed by zan_list_view at 0x01ea.
     */
    public static final int pop_menu_divider_1=0x7f0a00b4;
    public static final int pop_menu_divider_2=0x7f0a01e6;
    public static final int pop_menu_divider_3=0x7f0a01e8;
    public static final int pop_menu_massage_disabled=0x7f0a00b3;
    public static final int pop_menu_message_delete=0x7f0a00b5;
    public static final int pop_menu_report_wrong=0x7f0a01e9;
    public static final int pop_menu_scratch=0x7f0a01e5;
    public static final int pop_menu_show_wrong=0x7f0a01e7;
    public static final int preView=0x7f0a01d1;
    public static final int previous_btn=0x7f0a0124;
    public static final int problem_detail_opt_favor=0x7f0a01ec;
    public static final int problem_detail_opt_ignore=0x7f0a01ed;
    public static final int problem_set_category_favor=0x7f0a01f4;
    public static final int problem_set_category_ignore=0x7f0a01f5;
    public static final int problem_set_list_view=0x7f0a01ee;
    public static final int problem_set_progress=0x7f0a01f1;
    public static final int problem_set_top=0x7f0a01f0;
    public static final int problem_set_view_pager=0x7f0a01f6;
    public static final int profile_activity=0x7f0a0205;
    public static final int profile_activity_desc=0x7f0a0208;
    public static final int profile_activity_icon=0x7f0a0206;
    public static final int profile_activity_more=0x7f0a0207;
    /**
     * The profile_ ids span 0x01fb, profile_setting, to 0x0212, profile_classlist.
     * about_feedback_layout 0x0210 and about_feedback_icon 0x0211 fall inside that span, between
     * profile_services_txt 0x020f and profile_classlist.
     */
    public static final int profile_classlist=0x7f0a0212;
    public static final int profile_good=0x7f0a0203;
    public static final int profile_myclass=0x7f0a0209;
    public static final int profile_myclass_icon=0x7f0a020a;
    public static final int profile_recommend=0x7f0a0204;
    public static final int profile_school=0x7f0a0200;
    public static final int profile_services=0x7f0a020d;
    public static final int profile_services_icon=0x7f0a020e;
    public static final int profile_services_txt=0x7f0a020f;
    public static final int profile_setting=0x7f0a01fb;
    public static final int profile_usericon=0x7f0a01fd;
    public static final int profile_usericon_panel=0x7f0a01fc;
    public static final int profile_userinfo_bottom=0x7f0a0201;
    public static final int profile_userinfo_panel=0x7f0a01fe;
    public static final int profile_username=0x7f0a01ff;
    public static final int profile_yo=0x7f0a0202;
    public static final int progressBar=0x7f0a00bf;
    public static final int progress_layout=0x7f0a008d;
    public static final int progressbarFootId=0x7f0a0297;
    public static final int progressbarTextFootId=0x7f0a0298;
    public static final int qualified_score=0x7f0a016e;
    public static final int qualified_score_text=0x7f0a016f;
    public static final int question_content_layout=0x7f0a015b;
    public static final int question_option_key=0x7f0a0107;
    public static final int question_option_value=0x7f0a0108;
    public static final int quick_login_btn=0x7f0a019c;
    public static final int quick_registe_btn=0x7f0a019d;
    /**
     * submit_top_layout through submit_num_divider take 0x0213–0x0216. The rank_ ids then run from
     * rank_list 0x0217 to rank_item_submit_time 0x0221. rank_submit_late 0x022b and
     * rank_item_progress 0x022c sit apart, after the registe_, sex_, wrong_ and submit ids at
     * 0x0222–0x022a.
     */
    public static final int rank_bottom_do_homework=0x7f0a0219;
    public static final int rank_bottom_result=0x7f0a021a;
    public static final int rank_empty_hint=0x7f0a0218;
    public static final int rank_item_choice_right=0x7f0a021f;
    public static final int rank_item_image=0x7f0a021c;
    public static final int rank_item_index=0x7f0a021b;
    public static final int rank_item_layout_rate=0x7f0a021e;
    public static final int rank_item_name=0x7f0a0220;
    public static final int rank_item_progress=0x7f0a022c;
    public static final int rank_item_submit_time=0x7f0a0221;
    public static final int rank_item_zan=0x7f0a021d;
    public static final int rank_list=0x7f0a0217;
    public static final int rank_no_score_title=0x7f0a016c;
    public static final int rank_student_num=0x7f0a016d;
    public static final int rank_submit_late=0x7f0a022b;
    public static final int recorder_start=0x7f0a00b9;
    public static final int recorder_stop=0x7f0a00ba;
    public static final int recording_container=0x7f0a00a9;
    public static final int recording_hint=0x7f0a00ab;
    public static final int regist_captcha_btn=0x7f0a0130;
    public static final int registe_eye_btn=0x7f0a0223;
    public static final int registe_name_edit=0x7f0a0224;
    public static final int registe_passwd_again_eye_btn=0x7f0a012b;
    public static final int registe_passwd_eye_btn=0x7f0a0128;
    public static final int registe_sex_radio_group=0x7f0a0225;
    public static final int registe_txt=0x7f0a01ab;
    public static final int result_answersheet=0x7f0a016a;
    public static final int result_bottom_state_explain=0x7f0a016b;
    public static final int result_progress=0x7f0a0161;
    public static final int result_rank_tab_layout=0x7f0a0166;
    public static final int right_answer_layout=0x7f0a006a;
    public static final int rlAnalyzeHomeworkTop=0x7f0a0070;
    public static final int rlTopLayout=0x7f0a0109;
    public static final int rl_bottom=0x7f0a008f;
    public static final int rl_picture=0x7f0a028c;
    public static final int rootLayout=0x7f0a01e3;
    public static final int root_layout=0x7f0a000a;
    public static final int rotateImgId=0x7f0a0193;
    public static final int rotateLayId=0x7f0a0192;
    public static final int rotateTextId=0x7f0a0194;
    public static final int row_rec_location=0x7f0a0276;
    public static final int row_recv_pic=0x7f0a0279;
    public static final int s_cnameEditId=0x7f0a011c;
    public static final int s_modifyPs0Id=0x7f0a0238;
    /**
     * s_phone0Id and s_phonelId differ in a single character and hold 0x023a and 0x023b. A
     * one-letter slip when writing either name still builds but yields the other number.
     */
    public static final int s_phone0Id=0x7f0a023a;
    public static final int s_phonelId=0x7f0a023b;
    public static final int scroll_scratch=0x7f0a0241;
    public static final int secondary_password=0x7f0a01c9;
    public static final int section_name_text=0x7f0a0138;
    public static final int selectFold=0x7f0a01cf;
    /**
     * The setting_ ids fill 0x0243–0x0252, each panel id just before its value id: headicon_panel
     * 0x243 and headicon 0x244, username_panel 0x245 and username 0x246, sex 0x247–0x248, birthday
     * 0x249–0x24a. Then come sound_power 0x24b, cache 0x24c–0x24d, safe 0x24e,
     * settings_version_info_layout 0x24f and settings_version_info 0x250, viewhold6Id 0x251 and
     * setting_exit 0x252.
     */
    public static final int setting_birthday=0x7f0a024a;
    public static final int setting_birthday_panel=0x7f0a0249;
    public static final int setting_cache=0x7f0a024d;
    public static final int setting_cache_panel=0x7f0a024c;
    public static final int setting_exit=0x7f0a0252;
    public static final int setting_headicon=0x7f0a0244;
    public static final int setting_headicon_panel=0x7f0a0243;
    public static final int setting_safe=0x7f0a024e;
    public static final int setting_sex=0x7f0a0248;
    public static final int setting_sex_panel=0x7f0a0247;
    public static final int setting_sound_power=0x7f0a024b;
    public static final int setting_username=0x7f0a0246;
    public static final int setting_username_panel=0x7f0a0245;
    public static final int settings_version_info=0x7f0a0250;
    public static final int settings_version_info_layout=0x7f0a024f;
    public static final int sex_female=0x7f0a0227;
    public static final int sex_male=0x7f0a0226;
    public static final int singleImageView=0x7f0a01e4;
    public static final int single_question_content_webview=0x7f0a0253;
    public static final int source_password=0x7f0a01c7;
    public static final int splash_img_logo=0x7f0a025c;
    public static final int splash_img_version=0x7f0a025d;
    public static final int submit=0x7f0a022a;
    public static final int submit_num_divider=0x7f0a0216;
    public static final int submit_num_layout=0x7f0a0214;
    public static final int submit_top_layout=0x7f0a0213;
    public static final int sum_submit_has=0x7f0a0215;
    public static final int swing_card=0x7f0a001d;
    public static final int switch_btn=0x7f0a00b8;
    public static final int tab_knowmap=0x7f0a0175;
    public static final int tab_result=0x7f0a0174;
    public static final int textView=0x7f0a00c0;
    public static final int time=0x7f0a0232;
    public static final int timestamp=0x7f0a00c1;
    public static final int title=0x7f0a00b6;
    public static final int title0Id=0x7f0a0182;
    /**
     * The title_bar_ names share 0x00f2–0x00f9 with title_right_layout 0x00f3 and title_refresh
     * 0x00f6. The other six, back, menu, icon, rightView, right_hint and title, fill the rest.
     * dialog_text_title follows at 0x00fa.
     */
    public static final int title_bar_back=0x7f0a00f2;
    public static final int title_bar_icon=0x7f0a00f5;
    public static final int title_bar_menu=0x7f0a00f4;
    public static final int title_bar_rightView=0x7f0a00f7;
    public static final int title_bar_right_hint=0x7f0a00f8;
    public static final int title_bar_title=0x7f0a00f9;
    public static final int title_refresh=0x7f0a00f6;
    public static final int title_right_layout=0x7f0a00f3;
    public static final int top=0x7f0a0007;
    public static final int topLayout=0x7f0a001b;
    public static final int transfer_class_confirm=0x7f0a0041;
    public static final int transfer_class_headphoto=0x7f0a0043;
    public static final int transfer_class_msg=0x7f0a0042;
    public static final int triangle=0x7f0a0004;
    public static final int tvAnalyzeAnswersheet=0x7f0a0076;
    public static final int tvAnalyzeRightAnswer=0x7f0a005e;
    public static final int tvAnswersheet=0x7f0a025a;
    public static final int tvDoQuestionAddPhoto=0x7f0a0115;
    public static final int tvDoQuestionAddPhotoTips=0x7f0a0116;
    public static final int tvDoQuestionAnswersheet=0x7f0a010d;
    public static final int tvHomework=0x7f0a01b2;
    public static final int tvProfileClassCount=0x7f0a020b;
    /**
     * tvQuestionIndex 0x0256, tvQuestionCnt 0x0257, tvQuestionError 0x0258, tvQuestionTrumpet
     * 0x0259 and tvAnswersheet 0x025a mirror the order of analyze_question_index, cnt, no, error
     * and trumpet at 0x0071–0x0075 and tvAnalyzeAnswersheet 0x0076. The two sets are distinct
     * numbers, so a lookup by one set does not match the other.
     */
    public static final int tvQuestionCnt=0x7f0a0257;
    public static final int tvQuestionError=0x7f0a0258;
    public static final int tvQuestionIndex=0x7f0a0256;
    public static final int tvQuestionTrumpet=0x7f0a0259;
    public static final int tvRemarkTips=0x7f0a0079;
    public static final int tvRightAnswerPrompt=0x7f0a006b;
    public static final int tvVoiceExplainTips=0x7f0a007b;
    public static final int tv_about_current_version=0x7f0a004d;
    public static final int tv_about_version_name=0x7f0a0046;
    public static final int tv_about_version_title=0x7f0a004c;
    public static final int tv_ack=0x7f0a0289;
    public static final int tv_call_state=0x7f0a000e;
    public static final int tv_calling_duration=0x7f0a001c;
    public static final int tv_chatcontent=0x7f0a0278;
    public static final int tv_class_name=0x7f0a013e;
    public static final int tv_create_chatcontent=0x7f0a01c5;
    public static final int tv_delivered=0x7f0a028a;
    public static final int tv_file_name=0x7f0a0273;
    public static final int tv_file_size=0x7f0a0274;
    public static final int tv_file_state=0x7f0a0275;
    public static final int tv_length=0x7f0a0285;
    public static final int tv_location=0x7f0a0277;
    public static final int tv_my_right_rate_label=0x7f0a0163;
    public static final int tv_nick=0x7f0a0010;
    public static final int tv_notice_content=0x7f0a01c2;
    public static final int tv_notice_title=0x7f0a01c1;
    public static final int tv_problem_empty=0x7f0a01ef;
    public static final int tv_problem_set_favor_num=0x7f0a01f2;
    public static final int tv_problem_set_total_num=0x7f0a01f3;
    /**
     * The tv_result_ labels sit between other ids. result_progress is 0x0161, then
     * tv_result_my_right_rate 0x0162, tv_my_right_rate_label 0x0163, tv_result_my_submit_no
     * 0x0164, tv_result_class_right_rate 0x0165, result_rank_tab_layout 0x0166,
     * tv_result_left_label 0x0167 and tv_result_right_label 0x0168.
     */
    public static final int tv_result_class_right_rate=0x7f0a0165;
    public static final int tv_result_left_label=0x7f0a0167;
    public static final int tv_result_my_right_rate=0x7f0a0162;
    public static final int tv_result_my_submit_no=0x7f0a0164;
    public static final int tv_result_right_label=0x7f0a0168;
    public static final int tv_subject_name=0x7f0a013d;
    public static final int tv_userid=0x7f0a00cc;
    public static final int uncommit=0x7f0a0143;
    public static final int uncorrect=0x7f0a0144;
    public static final int underline=0x7f0a0005;
    public static final int unread_customer_service_msg_number=0x7f0a01b9;
    public static final int unread_homework_msg_number=0x7f0a01b3;
    public static final int unread_msg_disabled=0x7f0a0230;
    public static final int unread_msg_number=0x7f0a01b6;
    /**
     * upload_images_progress_layout is 0x025e, then the number at 0x025f and the bar at 0x0260.
     * voice_analyze_item_icon 0x0261 and duration 0x0262 follow, then zan_list_item_head 0x0263.
     */
    public static final int upload_images_progress_bar=0x7f0a0260;
    public static final int upload_images_progress_layout=0x7f0a025e;
    public static final int upload_images_progress_number=0x7f0a025f;
    public static final int username_layout=0x7f0a012c;
    public static final int username_txt=0x7f0a012d;
    /**
     * vPager 0x009b, viewPager 0x01da and image_view_pager 0x0177 are three unrelated constants
     * despite the similar names. Each must be referenced by its exact spelling.
     */
    public static final int vPager=0x7f0a009b;
    public static final int v_selected_frame=0x7f0a0269;
    public static final int video_data_area=0x7f0a00ae;
    public static final int video_icon=0x7f0a00ad;
    public static final int viewPager=0x7f0a01da;
    public static final int view_notice_divider=0x7f0a01c3;
    public static final int view_pager_work_list=0x7f0a0176;
    public static final int viewhold6Id=0x7f0a0251;
    public static final int voice_analyze_item_duration=0x7f0a0262;
    public static final int voice_analyze_item_icon=0x7f0a0261;
    public static final int wrong_detail=0x7f0a0229;
    public static final int wrong_type=0x7f0a0228;
    /**
     * The highest values belong here. xlistview_footer_content is 0x0295 and loading 0x0296, then
     * progressbarFootId 0x0297 and progressbarTextFootId 0x0298, and
     * xlistview_footer_hint_textview 0x0299 ends the range. In decimal that top value is
     * 2131361792 + 665 = 2131362457.
     */
    public static final int xlistview_footer_content=0x7f0a0295;
    public static final int xlistview_footer_hint_textview=0x7f0a0299;
    public static final int xlistview_footer_loading=0x7f0a0296;
    /**
     * Values follow head 0x0263, time 0x0264, name 0x0265, while this list shows head, name, time
     * because it is sorted by name.
     */
    public static final int zan_list_item_head=0x7f0a0263;
    public static final int zan_list_item_name=0x7f0a0265;
    public static final int zan_list_item_time=0x7f0a0264;
    /**
     * Last by name but mid-range by value: zan_list_view, 0x01ea, directly follows
     * pop_menu_report_wrong, 0x01e9. It is separate from the zan_list_item_ ids at 0x0263–0x0265.
     */
    public static final int zan_list_view=0x7f0a01ea;
}
