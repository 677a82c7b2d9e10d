/*
 * Maps each dimension resource name to a 32-bit int ID. The ints are handles, not sizes: code
 * passes them to Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset to get
 * the measurement for the current configuration. Every ID here starts with 0x7f07. The top byte
 * marks the app's own package and the next byte marks the dimension type. The low 16 bits number
 * the entries from 0x0000 upward, without gaps and in name order. The class holds only final
 * constants, so nothing in it changes at run time.
 */
package com.callalio.xueyiwork.teacher;

public final class R$dimen {
    /**
     * Index 0 of this type. 0x7f070000 equals 2131165184 in decimal, and every later ID is that
     * base plus its index. So a raw int seen in a log can be traced back: for example, 2131165219
     * minus the base is 35, which is 0x23, default_circle_indicator_radius.
     */
    public static final int activity_horizontal_margin=0x7f070000;
    public static final int activity_vertical_margin=0x7f070001;
    /**
     * Resources takes the value from the best-matching values folder for the current
     * configuration. One ID here may therefore yield different pixel counts on different devices,
     * while the ID itself stays the same.
     */
    public static final int arrange_info_content_text_left=0x7f070002;
    public static final int arrange_info_text_size=0x7f070003;
    public static final int arrange_info_text_top=0x7f070004;

    /**
     * 箭头(类型)
     */
    public static final int arrow_right=0x7f070005;
    /**
     * Each field is a compile-time constant, so javac copies the number into every class that
     * reads it. If a value here changes, those classes must be rebuilt. Otherwise they keep the
     * old ID and load whatever dimension now sits at that index.
     */
    public static final int bbuton_rounded_corner_radius=0x7f070006;
    public static final int book_grade_text_size=0x7f070007;
    public static final int book_name_text_size=0x7f070008;
    public static final int book_type_text_size=0x7f070009;

    /**
     * 首页底部栏的字体大小
     */
    public static final int bottom_tab_font_size=0x7f07000a;

    /**
     * 首页底部栏的图片与文字的间距
     */
    public static final int bottom_tab_padding_drawable=0x7f07000b;

    /**
     * 首页底部栏的图片距TabBaseLine的距离
     */
    public static final int bottom_tab_padding_up=0x7f07000c;
    public static final int change_text_audio_left=0x7f07000d;
    public static final int change_text_title=0x7f07000e;
    /**
     * A *_text_size ID resolved with getDimension yields pixels already scaled for density, and
     * for font scale when the value is in sp. Pass that result to TextView.setTextSize with
     * TypedValue.COMPLEX_UNIT_PX. The one-argument setTextSize reads its value as sp and would
     * scale it a second time.
     */
    public static final int choose_info_text_size=0x7f07000f;
    public static final int choose_info_top_bottom=0x7f070010;
    public static final int choose_package_info_top_bottom=0x7f070011;

    /**
     * 选择题型item左右间距
     */
    public static final int choose_package_line_left_right=0x7f070012;

    /**
     * 选择题型标题
     */
    public static final int choose_package_title_text_size=0x7f070013;
    public static final int choose_package_type_left_right=0x7f070014;
    public static final int choose_package_type_text_size=0x7f070015;
    public static final int choose_teach_material_item_top=0x7f070016;
    public static final int choose_teach_material_left_right=0x7f070017;
    public static final int choose_teach_material_top_bottom=0x7f070018;

    /**
     * 班级item
     */
    public static final int class_item_bottom=0x7f070019;
    public static final int class_item_bottom_content_bottom=0x7f07001a;
    public static final int class_item_bottom_content_top=0x7f07001b;
    public static final int class_item_bottom_title_top=0x7f07001c;
    public static final int class_item_title_text_size=0x7f07001d;
    /**
     * For margins and paddings, the getter choice changes the result. getDimensionPixelOffset
     * truncates, so 10.6 px gives 10. getDimensionPixelSize rounds, so the same value gives 11,
     * and it turns any tiny nonzero value into 1 or -1 instead of 0.
     */
    public static final int class_name_top_bottom=0x7f07001e;
    public static final int classify_ques_count_left=0x7f07001f;
    public static final int content_text_bottom=0x7f070020;
    public static final int content_text_top=0x7f070021;
    public static final int correct_name_text_size=0x7f070022;
    /**
     * The default_* IDs run unbroken from 0x23 to 0x2f because they share a prefix and entries are
     * numbered in name order. 0x2f minus 0x23 is 12, so this run holds 13 entries.
     */
    public static final int default_circle_indicator_radius=0x7f070023;
    public static final int default_circle_indicator_stroke_width=0x7f070024;
    public static final int default_line_indicator_gap_width=0x7f070025;
    public static final int default_line_indicator_line_width=0x7f070026;
    public static final int default_line_indicator_stroke_width=0x7f070027;
    public static final int default_title_indicator_clip_padding=0x7f070028;
    public static final int default_title_indicator_footer_indicator_height=0x7f070029;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f07002a;
    public static final int default_title_indicator_footer_line_height=0x7f07002b;
    public static final int default_title_indicator_footer_padding=0x7f07002c;
    public static final int default_title_indicator_text_size=0x7f07002d;
    public static final int default_title_indicator_title_padding=0x7f07002e;
    public static final int default_title_indicator_top_padding=0x7f07002f;

    /**
     * 垃圾桶图标
     */
    public static final int delete_button_right=0x7f070030;

    /**
     * 一些常用的尺寸
     */
    public static final int dimen_10=0x7f070031;
    /**
     * The digits in dimen_10 through dimen_44 are only part of the names; each field holds an ID.
     * For example, dimen_12 is 0x7f070032, which is 2131165234. The size it stands for is read
     * from resources, so editing that size does not touch the name.
     */
    public static final int dimen_12=0x7f070032;
    public static final int dimen_20=0x7f070033;
    public static final int dimen_40=0x7f070034;
    public static final int dimen_44=0x7f070035;
    public static final int finish_time_top_bottom=0x7f070036;

    /**
     * 个人中心
     */
    public static final int head_img_left=0x7f070037;
    public static final int head_img_top_bottom=0x7f070038;
    public static final int header_footer_left_right_padding=0x7f070039;
    public static final int header_footer_top_bottom_padding=0x7f07003a;

    /**
     * 作业(共用)
     */
    public static final int homework_item_content_text_size=0x7f07003b;
    public static final int homework_item_content_top_bottom=0x7f07003c;
    public static final int homework_name_text_size=0x7f07003d;
    public static final int homework_name_top_bottom=0x7f07003e;
    public static final int image_height_size_large=0x7f07003f;
    public static final int image_width_size_large=0x7f070040;
    public static final int indicator_corner_radius=0x7f070041;
    public static final int indicator_internal_padding=0x7f070042;
    public static final int indicator_right_padding=0x7f070043;
    /**
     * info_text_size (0x44) and info_textsize (0x46) are different resources with different IDs.
     * Changing the size behind one has no effect on views that read the other. info_text_size
     * sorts first because '_' comes before 's'.
     */
    public static final int info_text_size=0x7f070044;
    /**
     * A *_large field is a separate ID, not a screen-size qualifier. The system never swaps
     * info_text_size for it, so calling code has to pick one ID or the other. Qualifier folders
     * can still give either name a different value per configuration.
     */
    public static final int info_text_size_large=0x7f070045;
    public static final int info_textsize=0x7f070046;
    public static final int item_class_name_text_size=0x7f070047;
    public static final int item_content_bottom_text_size=0x7f070048;
    public static final int item_content_left_right=0x7f070049;
    public static final int item_content_top_bottom=0x7f07004a;

    /**
     * 作业名称的大小
     */
    public static final int item_homework_name_text_size=0x7f07004b;
    public static final int knowledge_point_bottom=0x7f07004c;
    public static final int knowledge_point_item_top_bottom=0x7f07004d;
    public static final int knowledge_point_top=0x7f07004e;
    public static final int knowledge_ques_count_top_bottom=0x7f07004f;
    public static final int level_height=0x7f070050;
    public static final int line_length=0x7f070051;
    public static final int line_top=0x7f070052;
    public static final int list_padding=0x7f070053;
    public static final int main_text_size=0x7f070054;
    public static final int main_text_size_large=0x7f070055;
    public static final int main_title_height=0x7f070056;

    /**
     * 发消息输入框的距离底部的距离
     */
    public static final int msg_input_bottom=0x7f070057;
    public static final int msg_input_left_right=0x7f070058;
    public static final int my_class_bottom_line_top=0x7f070059;
    public static final int my_class_bottom_text_bottom=0x7f07005a;
    public static final int my_class_bottom_text_size=0x7f07005b;
    public static final int my_class_bottom_text_top=0x7f07005c;
    public static final int my_class_left_right=0x7f07005d;
    public static final int my_class_line_top=0x7f07005e;
    public static final int my_class_text_size=0x7f07005f;

    /**
     * 底部发送回复
     */
    public static final int my_msg_comment_bottom=0x7f070060;
    public static final int my_msg_comment_text_size=0x7f070061;
    public static final int my_msg_comment_top=0x7f070062;

    /**
     * 下部分主体item左右间距
     */
    public static final int my_msg_item_left_right=0x7f070063;

    /**
     * 发信息者人姓名
     */
    public static final int my_msg_send_name_text_size=0x7f070064;

    /**
     * 发信息者姓名上部间距
     */
    public static final int my_msg_send_name_top=0x7f070065;

    /**
     * 发信息者的时间
     */
    public static final int my_msg_time_text_size=0x7f070066;
    public static final int my_setting_text=0x7f070067;
    /**
     * A name that extends another sorts right after it. So my_setting_text2 takes 0x68, next to
     * my_setting_text at 0x67, and the two are distinct resources.
     */
    public static final int my_setting_text2=0x7f070068;
    public static final int my_text_size=0x7f070069;
    public static final int my_text_size_large=0x7f07006a;
    public static final int no_student_data_bottom=0x7f07006b;
    public static final int no_student_data_text_size=0x7f07006c;
    public static final int no_student_data_top=0x7f07006d;
    public static final int node_image_margin_left=0x7f07006e;
    public static final int node_image_margin_right=0x7f07006f;
    /**
     * Field names keep the resource's exact spelling, mixed case included. Java names are
     * case-sensitive, so node_layout_minheight would not compile against this field.
     */
    public static final int node_layout_minHeight=0x7f070070;
    public static final int node_layout_padding_left=0x7f070071;
    public static final int node_value_margin_left=0x7f070072;
    public static final int node_value_width=0x7f070073;
    public static final int not_submitted_item_left=0x7f070074;
    public static final int not_submitted_student_top_bottom=0x7f070075;
    public static final int notice_content_left=0x7f070076;

    /**
     * 通知公告
     */
    public static final int notice_content_text_size=0x7f070077;
    public static final int notice_content_top_bottom=0x7f070078;

    /**
     * 开放答案时间
     */
    public static final int open_answer_time_item_left=0x7f070079;
    public static final int open_answer_time_item_padding_left=0x7f07007a;
    public static final int open_answer_time_item_text_size=0x7f07007b;
    public static final int open_answer_time_item_top_bottom=0x7f07007c;
    public static final int order_homework=0x7f07007d;
    public static final int order_homework_large=0x7f07007e;
    public static final int personal_item_text_top_bottom=0x7f07007f;
    public static final int personal_line_top=0x7f070080;

    /**
     * 个人中心头像右侧字体
     */
    public static final int personal_property_text_size=0x7f070081;
    public static final int personal_property_text_size_large=0x7f070082;
    public static final int personal_school_left=0x7f070083;
    public static final int personal_school_top_bottom=0x7f070084;

    /**
     * 系统消息、个人中心右侧通用文字
     */
    public static final int personal_text_size=0x7f070085;
    public static final int personal_text_size_large=0x7f070086;

    /**
     * 页面右侧文字
     */
    public static final int personal_upgrade_right=0x7f070087;
    public static final int personal_upgrade_text_size=0x7f070088;

    /**
     * 头像左侧大图
     */
    public static final int personal_view_left=0x7f070089;
    public static final int report_details_item_margin=0x7f07008a;

    /**
     * 试卷报告
     */
    public static final int report_details_left_right=0x7f07008b;
    public static final int report_details_level_text_size=0x7f07008c;
    public static final int report_details_text_size=0x7f07008d;
    public static final int report_details_title_bottom=0x7f07008e;
    public static final int report_details_title_top=0x7f07008f;
    public static final int review_ques_item_top_bottom=0x7f070090;

    /**
     * 回顾试题页面
     */
    public static final int review_ques_top_bottom=0x7f070091;
    /**
     * The 0x07 type byte marks a dimension. Asking Resources for this ID with a getter of another
     * kind, such as getString or getLayout, throws Resources.NotFoundException instead of
     * converting the value.
     */
    public static final int scan_result_item_margin=0x7f070092;
    public static final int scan_result_item_text_margin=0x7f070093;

    /**
     * 答题情况
     */
    public static final int scan_result_left_right=0x7f070094;
    public static final int scan_result_title_top=0x7f070095;
    public static final int scan_result_top=0x7f070096;
    public static final int send_audio_btn_left=0x7f070097;
    public static final int send_audio_btn_right=0x7f070098;

    /**
     * 发送按钮
     */
    public static final int send_btn_padding_left_right=0x7f070099;

    /**
     * 发送按钮文字的padding
     */
    public static final int send_btn_padding_top_bottom=0x7f07009a;
    public static final int send_btn_text_size=0x7f07009b;
    public static final int send_msg_bottom=0x7f07009c;
    public static final int send_msg_height=0x7f07009d;
    public static final int send_msg_right=0x7f07009e;

    /**
     * 服务器 试卷类型页的高度
     */
    public static final int server_type_height=0x7f07009f;
    public static final int set_as_homework_item_left_right=0x7f0700a0;

    /**
     * 为班级布置作业信息的高度
     */
    public static final int set_homework_info_height=0x7f0700a1;
    public static final int set_permission_text_size=0x7f0700a2;

    /**
     * SlidingMenu attrs
     */
    public static final int shadow_width=0x7f0700a3;
    public static final int slidingmenu_offset=0x7f0700a4;
    public static final int spinner_text_size=0x7f0700a5;
    public static final int spinner_text_size_large=0x7f0700a6;

    /**
     * 每个学生上下左右的间距
     */
    public static final int student_item_left_right=0x7f0700a7;
    /**
     * A *_top_bottom or *_left_right field is one ID that resolves to one value. Wherever it is
     * applied to two sides, both sides get the same size.
     */
    public static final int student_item_top_bottom=0x7f0700a8;
    public static final int student_level_text_size=0x7f0700a9;

    /**
     * 学情统计
     */
    public static final int student_list_left_right=0x7f0700aa;
    public static final int student_list_title_top=0x7f0700ab;
    public static final int student_list_top=0x7f0700ac;
    public static final int student_name_text_size=0x7f0700ad;
    public static final int student_padding_top_bottom=0x7f0700ae;
    public static final int student_report_item_text_size=0x7f0700af;
    public static final int student_report_item_top_bottom=0x7f0700b0;
    public static final int student_report_title_text_size=0x7f0700b1;
    public static final int student_report_title_top_bottom=0x7f0700b2;
    public static final int study_level_top=0x7f0700b3;

    /**
     * 科目+时间
     */
    public static final int subject_and_duration_bottom=0x7f0700b4;
    public static final int subject_and_duration_top=0x7f0700b5;
    public static final int subject_bottom=0x7f0700b6;

    /**
     * 科目item
     */
    public static final int subject_item_left_right=0x7f0700b7;
    public static final int subject_item_top_bottom=0x7f0700b8;
    public static final int subject_left=0x7f0700b9;
    public static final int subject_text_size=0x7f0700ba;
    public static final int subject_top=0x7f0700bb;
    public static final int submitted_info_text_size=0x7f0700bc;
    public static final int submitted_item_left=0x7f0700bd;

    /**
     * 统计题数
     */
    public static final int sum_text_size=0x7f0700be;
    public static final int sum_top=0x7f0700bf;
    public static final int sure_pay_bottom=0x7f0700c0;
    public static final int sure_pay_left_right=0x7f0700c1;
    public static final int sure_pay_padding_top_bottom=0x7f0700c2;
    public static final int sure_pay_top=0x7f0700c3;
    public static final int sure_video_level_text_size=0x7f0700c4;
    public static final int switch_list_text_size=0x7f0700c5;

    /**
     * toolbar底部选项卡
     */
    public static final int tab_height=0x7f0700c6;
    public static final int tab_text_size=0x7f0700c7;
    public static final int tab_text_size_large=0x7f0700c8;

    /**
     * 表格中填充位置和线条的的粗细
     */
    public static final int table_padding=0x7f0700c9;
    public static final int teach_material_name_top_bottom=0x7f0700ca;
    public static final int teach_material_text_size=0x7f0700cb;
    public static final int teach_material_text_top_bottom=0x7f0700cc;
    public static final int textBtnSize=0x7f0700cd;
    public static final int textContentSize=0x7f0700ce;

    /**
     * 列表条目文字类型
     */
    public static final int textItemContentSize=0x7f0700cf;
    public static final int textItemTitleSize=0x7f0700d0;

    /**
     * XX：0/0 或 更改时间等字体
     */
    public static final int textSmallSize=0x7f0700d1;
    /**
     * Within the text* run, textTitle2Size lands at 0xd2, ahead of textTitleSize at 0xd3, because
     * '2' sorts before 'S'. The whole run follows teach_material_* because the 'x' in text comes
     * after the 'a' in teach.
     */
    public static final int textTitle2Size=0x7f0700d2;

    /**
     * 字段名字
     */
    public static final int textTitleSize=0x7f0700d3;

    /**
     * title
     */
    public static final int title_height=0x7f0700d4;
    public static final int title_text_size=0x7f0700d5;
    public static final int title_text_size_large=0x7f0700d6;
    /**
     * title_textsize at 0xd7 is a separate resource from title_text_size at 0xd5. Only the name,
     * not the value, relates them.
     */
    public static final int title_textsize=0x7f0700d7;

    /**
     * 当前版本科目条目
     */
    public static final int upgrade_subject_height=0x7f0700d8;

    /**
     * 当前可升级版本
     */
    public static final int upgrade_text_size=0x7f0700d9;
    public static final int upgrade_text_size_large=0x7f0700da;

    /**
     * 用户名与v+版本号
     */
    public static final int user_name_left=0x7f0700db;

    /**
     * 播放视频的imageButton的尺寸
     */
    public static final int video_arrow_icon_size=0x7f0700dc;

    /**
     * 视频的尺寸
     */
    public static final int video_icon_size=0x7f0700dd;

    /**
     * 视频播放界面 文字尺寸
     */
    public static final int video_texts_size=0x7f0700de;

    /**
     * 开放答案时间界面的答案时间字体大小
     */
    public static final int view_answer_time_text_size=0x7f0700df;

    /**
     * 班级及科目列表
     */
    public static final int view_data_item_top_bottom=0x7f0700e0;
    public static final int view_detail_icon_top_bottom=0x7f0700e1;

    /**
     * 查看已发作业
     */
    public static final int view_homework_item_left_right=0x7f0700e2;
    public static final int view_homework_name_top_bottom=0x7f0700e3;
    public static final int wrong_student_item_top_bottom=0x7f0700e4;
    /**
     * Last index: 0xe5 is 229, so this ID is 2131165184 + 229 = 2131165413. This type uses indexes
     * 0 through 229.
     */
    public static final int yellow_point_right=0x7f0700e5;
}
