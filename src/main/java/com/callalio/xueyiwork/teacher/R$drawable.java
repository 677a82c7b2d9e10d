/*
 * Gives each drawable name a fixed int identifier, held as public static final int fields of a
 * final class that has no methods and no mutable state. Reading a value is a plain static field
 * access, so no setup, lifetime or call order applies. The fields are listed in ASCII order of
 * their names, and most values follow that order upward from 0x7f020000 to 0x7f02028e. The seven
 * names black, gray, green, red, transparent, white and yellow are placed alphabetically but take
 * 0x7f02028f through 0x7f020295, after the sorted run. Each value is a compile-time constant, so
 * code that uses one keeps a copy of the number rather than a link to this field.
 */
package com.callalio.xueyiwork.teacher;

/**
 * Each field is a constant variable in the Java sense, because it is static, final, of type int
 * and set from a literal. The compiler copies the number into every class that names the field,
 * and that class does not read this one at run time. So if a value here changes, classes compiled
 * earlier keep the old number until they are rebuilt. Because the fields are constant expressions,
 * they can also be used as case labels in a switch over an int.
 */
public final class R$drawable {
    /**
     * The sorted run starts here with 0x7f020000, and the fields below it mostly count up from
     * this value in name order. For example, arrow is this value plus 1 and arrows is plus 2. The
     * count is not unbroken across the whole list, because the seven color-named fields use values
     * from past the end of the run.
     */
    public static final int anim_play_audio = 0x7f020000;
    /**
     * Arrow and arrows are two separate constants with separate ids, 0x7f020001 and 0x7f020002.
     * One extra letter selects a different drawable, so a caller must use the exact name it means.
     */
    public static final int arrow = 0x7f020001;
    public static final int arrows = 0x7f020002;
    public static final int back02 = 0x7f020003;
    public static final int back_button_bg = 0x7f020004;
    /**
     * The three basic_img_middle_first names end in _favorites_normal, _favorites_pressed and
     * _selector, and they hold three adjacent values, 0x7f020005, 0x7f020006 and 0x7f020007. They
     * sit next to each other only because their names sort together, so no code should derive one
     * from another by adding to it.
     */
    public static final int basic_img_middle_first_favorites_normal = 0x7f020005;
    public static final int basic_img_middle_first_favorites_pressed = 0x7f020006;
    public static final int basic_img_middle_first_selector = 0x7f020007;
    public static final int basic_img_middle_second_error_normal = 0x7f020008;
    public static final int basic_img_middle_second_error_pressed = 0x7f020009;
    public static final int basic_img_middle_second_selector = 0x7f02000a;
    public static final int basic_right_screen_img_bg = 0x7f02000b;
    /**
     * Bbuton_danger_rounded and bbuton_info_rounded must be referenced with exactly this spelling.
     * They come after basic_right_screen_img_bg because the second character 'b' sorts after 'a',
     * which gives them 0x7f02000c and 0x7f02000d.
     */
    public static final int bbuton_danger_rounded = 0x7f02000c;
    public static final int bbuton_info_rounded = 0x7f02000d;
    public static final int bg_addvoice_imv = 0x7f02000e;
    public static final int bg_bottom_custom_dialog = 0x7f02000f;
    public static final int bg_main_xueyi_runing = 0x7f020010;
    public static final int bg_middle_custom_dialog = 0x7f020011;
    public static final int bg_papers_download_button = 0x7f020012;
    public static final int bg_point_to_go = 0x7f020013;
    public static final int bg_scan_bottom = 0x7f020014;
    public static final int bg_title_custom_dialog = 0x7f020015;
    public static final int bigques_fold = 0x7f020016;
    public static final int bigques_unfold = 0x7f020017;
    /**
     * Black is the first field that breaks the count. It is listed by name between bigques_unfold
     * (0x7f020017) and blank, yet it holds 0x7f02028f, which is past zhishidian_divider
     * (0x7f02028e), the last sorted value. The same is true of gray, green, red, transparent,
     * white and yellow, which hold 0x7f020290 through 0x7f020295 in that order.
     */
    public static final int black = 0x7f02028f;
    /**
     * Blank takes 0x7f020018, which is bigques_unfold plus 1. The sorted run skips over black, so
     * the listed line just above does not give this value.
     */
    public static final int blank = 0x7f020018;
    public static final int blue_border = 0x7f020019;
    public static final int blue_bottom_border_bg = 0x7f02001a;
    public static final int blue_bottom_border_normal = 0x7f02001b;
    /**
     * Blue_bottom_border_pressed (0x7f02001c) and blue_botton_border_pressed (0x7f02001d) differ
     * by one letter and have separate ids. Using one name where the other was meant compiles
     * without error but refers to a different entry.
     */
    public static final int blue_bottom_border_pressed = 0x7f02001c;
    public static final int blue_botton_border_pressed = 0x7f02001d;
    public static final int blue_right_arrow = 0x7f02001e;
    public static final int border = 0x7f02001f;
    public static final int border_green = 0x7f020020;
    public static final int border_red = 0x7f020021;
    public static final int bottom_border = 0x7f020022;
    public static final int bottom_divider = 0x7f020023;
    public static final int bottom_tab_bg = 0x7f020024;
    public static final int bottom_triangle = 0x7f020025;
    public static final int bottom_triangle_gray = 0x7f020026;
    /**
     * Btn_add_bg, btn_add_normal and btn_add_pressed hold 0x7f020027, 0x7f020028 and 0x7f020029.
     * Btn_addfav_back comes after them at 0x7f02002a because '_' (0x5F) sorts before 'f' (0x66) in
     * ASCII. This ordering rule, where shorter prefixes and underscores come first, places every
     * group in the file.
     */
    public static final int btn_add_bg = 0x7f020027;
    public static final int btn_add_normal = 0x7f020028;
    public static final int btn_add_pressed = 0x7f020029;
    public static final int btn_addfav_back = 0x7f02002a;
    public static final int btn_addfav_back_normal = 0x7f02002b;
    public static final int btn_addfav_back_pressed = 0x7f02002c;
    public static final int btn_arrange_homework_bg = 0x7f02002d;
    public static final int btn_arrange_homework_normal = 0x7f02002e;
    public static final int btn_arrange_homework_pressed = 0x7f02002f;
    public static final int btn_audio_input = 0x7f020030;
    public static final int btn_base_top_back = 0x7f020031;
    public static final int btn_cancel_cut_normal = 0x7f020032;
    public static final int btn_cancel_cut_pressed = 0x7f020033;
    public static final int btn_change_ques_bg = 0x7f020034;
    public static final int btn_change_ques_normal = 0x7f020035;
    public static final int btn_change_ques_pressed = 0x7f020036;
    public static final int btn_consolidation_bg = 0x7f020037;
    public static final int btn_consolidation_normal = 0x7f020038;
    public static final int btn_consolidation_pressed = 0x7f020039;
    public static final int btn_correct_homework_bg = 0x7f02003a;
    public static final int btn_correct_homework_bg_normal = 0x7f02003b;
    public static final int btn_correct_homework_bg_pressed = 0x7f02003c;
    public static final int btn_cut_normal = 0x7f02003d;
    public static final int btn_cut_pressed = 0x7f02003e;
    /**
     * Btn_delete (0x7f02003f) comes before btn_delete_back, btn_delete_back_normal and
     * btn_delete_back_pressed (0x7f020040 to 0x7f020042), because a name sorts before any longer
     * name that starts with it. Btn_delete_normal and btn_delete_pressed therefore come later, at
     * 0x7f020043 and 0x7f020044, not right after btn_delete.
     */
    public static final int btn_delete = 0x7f02003f;
    public static final int btn_delete_back = 0x7f020040;
    public static final int btn_delete_back_normal = 0x7f020041;
    public static final int btn_delete_back_pressed = 0x7f020042;
    public static final int btn_delete_normal = 0x7f020043;
    public static final int btn_delete_pressed = 0x7f020044;
    public static final int btn_delete_ques_bg = 0x7f020045;
    public static final int btn_delete_ques_normal = 0x7f020046;
    public static final int btn_delete_ques_pressed = 0x7f020047;
    public static final int btn_end_normal = 0x7f020048;
    public static final int btn_end_pressed = 0x7f020049;
    public static final int btn_error_parse = 0x7f02004a;
    public static final int btn_error_parse_enabled = 0x7f02004b;
    public static final int btn_error_parse_normal = 0x7f02004c;
    public static final int btn_error_parse_pressed = 0x7f02004d;
    public static final int btn_fold_bg = 0x7f02004e;
    public static final int btn_fold_normal = 0x7f02004f;
    public static final int btn_fold_pressed = 0x7f020050;
    public static final int btn_full_mark_checked = 0x7f020051;
    public static final int btn_full_mark_unchecked = 0x7f020052;
    /**
     * The btn_gray group holds five names, btn_gray, _disabled, _foused, _normal and _pressed, at
     * 0x7f020053 through 0x7f020057. The suffix _foused is spelled as it stands here. The sp_gray
     * group further down uses the same five suffixes at 0x7f02021c through 0x7f020220.
     */
    public static final int btn_gray = 0x7f020053;
    public static final int btn_gray_disabled = 0x7f020054;
    public static final int btn_gray_foused = 0x7f020055;
    public static final int btn_gray_normal = 0x7f020056;
    public static final int btn_gray_pressed = 0x7f020057;
    public static final int btn_homework_msg_normal = 0x7f020058;
    public static final int btn_homework_msg_pressed = 0x7f020059;
    public static final int btn_homework_msg_selector = 0x7f02005a;
    public static final int btn_lev1 = 0x7f02005b;
    public static final int btn_lev2 = 0x7f02005c;
    public static final int btn_lev3 = 0x7f02005d;
    public static final int btn_log_out_bg = 0x7f02005e;
    public static final int btn_login_bg = 0x7f02005f;
    public static final int btn_login_normal = 0x7f020060;
    public static final int btn_login_pressed = 0x7f020061;
    /**
     * Btn_long_image_bg_narmal is the name as declared, and it must be written this way to
     * compile. It sorts before btn_long_image_bg_pressed, which gives the pair 0x7f020062 and
     * 0x7f020063.
     */
    public static final int btn_long_image_bg_narmal = 0x7f020062;
    public static final int btn_long_image_bg_pressed = 0x7f020063;
    public static final int btn_more_normal = 0x7f020064;
    public static final int btn_more_pressed = 0x7f020065;
    public static final int btn_more_selector = 0x7f020066;
    public static final int btn_new_build_normal = 0x7f020067;
    public static final int btn_new_build_pressed = 0x7f020068;
    public static final int btn_new_build_selector = 0x7f020069;
    public static final int btn_next_bg = 0x7f02006a;
    public static final int btn_next_normal = 0x7f02006b;
    public static final int btn_next_pressed = 0x7f02006c;
    public static final int btn_no_mark_checked = 0x7f02006d;
    public static final int btn_no_mark_unchecked = 0x7f02006e;
    /**
     * Btn_normal_lev1 to btn_normal_lev3 (0x7f02006f to 0x7f020071) are separate from btn_lev1 to
     * btn_lev3 (0x7f02005b to 0x7f02005d), each with its own id. Only btn_pressed_lev2 and
     * btn_pressed_lev3 are declared further down, and there is no pressed counterpart for lev1 in
     * this class.
     */
    public static final int btn_normal_lev1 = 0x7f02006f;
    public static final int btn_normal_lev2 = 0x7f020070;
    public static final int btn_normal_lev3 = 0x7f020071;
    public static final int btn_paper_download_bg_normal = 0x7f020072;
    public static final int btn_paper_download_bg_pressed = 0x7f020073;
    public static final int btn_parse_ques_bg = 0x7f020074;
    public static final int btn_parse_ques_normal = 0x7f020075;
    public static final int btn_parse_ques_pressed = 0x7f020076;
    public static final int btn_personal_center_bg = 0x7f020077;
    public static final int btn_personal_center_normal = 0x7f020078;
    public static final int btn_personal_center_pressed = 0x7f020079;
    public static final int btn_pressed_lev2 = 0x7f02007a;
    public static final int btn_pressed_lev3 = 0x7f02007b;
    public static final int btn_ques_screen_normal_new = 0x7f02007c;
    public static final int btn_ques_screen_pressed_new = 0x7f02007d;
    public static final int btn_reduce_bg = 0x7f02007e;
    public static final int btn_reduce_normal = 0x7f02007f;
    public static final int btn_reduce_pressed = 0x7f020080;
    public static final int btn_return = 0x7f020081;
    public static final int btn_return_normal = 0x7f020082;
    public static final int btn_return_pressed = 0x7f020083;
    public static final int btn_scan_cancel = 0x7f020084;
    public static final int btn_scan_cancel_cut = 0x7f020085;
    public static final int btn_scan_cancel_normal = 0x7f020086;
    public static final int btn_scan_cancel_pressed = 0x7f020087;
    public static final int btn_scan_confirm = 0x7f020088;
    public static final int btn_scan_cut = 0x7f020089;
    public static final int btn_scan_ok_normal = 0x7f02008a;
    public static final int btn_scan_ok_pressed = 0x7f02008b;
    public static final int btn_scanfile_back = 0x7f02008c;
    public static final int btn_scanfile_back_normal = 0x7f02008d;
    public static final int btn_scanfile_back_pressed = 0x7f02008e;
    public static final int btn_send_audio_bg = 0x7f02008f;
    public static final int btn_send_audio_normal = 0x7f020090;
    public static final int btn_send_audio_pressed = 0x7f020091;
    public static final int btn_send_msg_bg = 0x7f020092;
    public static final int btn_send_msg_normal = 0x7f020093;
    public static final int btn_send_msg_pressed = 0x7f020094;
    public static final int btn_start_screening = 0x7f020095;
    public static final int btn_stk_split_1 = 0x7f020096;
    public static final int btn_stk_split_2 = 0x7f020097;
    public static final int btn_sure_bg = 0x7f020098;
    public static final int btn_sure_change_bg = 0x7f020099;
    public static final int btn_sure_change_normal = 0x7f02009a;
    public static final int btn_sure_change_pressed = 0x7f02009b;
    public static final int btn_sure_normal = 0x7f02009c;
    public static final int btn_sure_pressed = 0x7f02009d;
    public static final int btn_take_picture = 0x7f02009e;
    public static final int btn_take_picture_normal = 0x7f02009f;
    public static final int btn_take_picture_pressed = 0x7f0200a0;
    public static final int btn_text_input = 0x7f0200a1;
    public static final int btn_top_back_normal = 0x7f0200a2;
    public static final int btn_top_back_pressed = 0x7f0200a3;
    public static final int btn_unfold_bg = 0x7f0200a4;
    public static final int btn_unfold_normal = 0x7f0200a5;
    public static final int btn_unfold_pressed = 0x7f0200a6;
    public static final int btn_upgrade_bg = 0x7f0200a7;
    public static final int btn_upgrade_normal = 0x7f0200a8;
    public static final int btn_upgrade_pressed = 0x7f0200a9;
    public static final int btn_view_data_bg = 0x7f0200aa;
    public static final int btn_view_data_normal = 0x7f0200ab;
    public static final int btn_view_data_pressed = 0x7f0200ac;
    public static final int btn_yellow = 0x7f0200ad;
    public static final int btn_yellow_normal = 0x7f0200ae;
    public static final int btn_yellow_pressed = 0x7f0200af;
    /**
     * Btnsubject comes after the whole btn_ block and gets 0x7f0200b0, one past btn_yellow_pressed
     * (0x7f0200af). This is because '_' sorts before 's' at the fourth character. Buttontab
     * follows it at 0x7f0200b1.
     */
    public static final int btnsubject = 0x7f0200b0;
    public static final int buttontab = 0x7f0200b1;
    public static final int cb_big_check_bg = 0x7f0200b2;
    public static final int cb_big_check_checked = 0x7f0200b3;
    public static final int cb_big_check_normal = 0x7f0200b4;
    public static final int cb_check_bg = 0x7f0200b5;
    public static final int cb_check_checked = 0x7f0200b6;
    public static final int cb_check_normal = 0x7f0200b7;
    public static final int chatfrom_bg = 0x7f0200b8;
    public static final int chatfrom_bg_focused = 0x7f0200b9;
    public static final int chatfrom_bg_normal = 0x7f0200ba;
    public static final int chatfrom_bg_pressed = 0x7f0200bb;
    public static final int chatto_bg_focused = 0x7f0200bc;
    public static final int chatto_bg_normal = 0x7f0200bd;
    public static final int chatto_bg_pressed = 0x7f0200be;
    /**
     * In the check_box_selector group, the parse variants sit between the plain letters: a at
     * 0x7f0200bf, aparse at 0x7f0200c0, b at 0x7f0200c1, and so on up to dparse at 0x7f0200c6. As
     * a result, letter b is not a + 1 in this table, so no code should step from one letter to the
     * next by adding to an id.
     */
    public static final int check_box_selector_a = 0x7f0200bf;
    public static final int check_box_selector_aparse = 0x7f0200c0;
    public static final int check_box_selector_b = 0x7f0200c1;
    public static final int check_box_selector_bparse = 0x7f0200c2;
    public static final int check_box_selector_c = 0x7f0200c3;
    public static final int check_box_selector_cparse = 0x7f0200c4;
    public static final int check_box_selector_d = 0x7f0200c5;
    public static final int check_box_selector_dparse = 0x7f0200c6;
    public static final int checkbox_bg = 0x7f0200c7;
    public static final int checkbox_checked = 0x7f0200c8;
    public static final int checkbox_normal = 0x7f0200c9;
    public static final int class_student_bg = 0x7f0200ca;
    public static final int click_btn_stk_split = 0x7f0200cb;
    public static final int color_download_tab_menu = 0x7f0200cc;
    public static final int color_spinner = 0x7f0200cd;
    public static final int comment_top = 0x7f0200ce;
    public static final int contract_btn_lev1 = 0x7f0200cf;
    public static final int contract_btn_lev2 = 0x7f0200d0;
    public static final int contract_btn_normal_lev1 = 0x7f0200d1;
    public static final int contract_btn_normal_lev2 = 0x7f0200d2;
    public static final int contract_btn_pressed_lev1 = 0x7f0200d3;
    public static final int contract_btn_pressed_lev2 = 0x7f0200d4;
    public static final int corners_bg = 0x7f0200d5;
    public static final int correct_name_bg = 0x7f0200d6;
    public static final int custom_tab_indicator = 0x7f0200d7;
    public static final int custom_tab_indicator_divider = 0x7f0200d8;
    public static final int custom_tab_indicator_selected = 0x7f0200d9;
    public static final int custom_tab_indicator_selected_focused = 0x7f0200da;
    public static final int custom_tab_indicator_selected_pressed = 0x7f0200db;
    public static final int custom_tab_indicator_unselected = 0x7f0200dc;
    public static final int custom_tab_indicator_unselected_focused = 0x7f0200dd;
    public static final int custom_tab_indicator_unselected_pressed = 0x7f0200de;
    public static final int default_ptr_flip = 0x7f0200df;
    public static final int default_ptr_rotate = 0x7f0200e0;
    public static final int delete = 0x7f0200e1;
    public static final int dili_normal = 0x7f0200e2;
    public static final int dili_pressed = 0x7f0200e3;
    public static final int doctorial_hat = 0x7f0200e4;
    public static final int doctorial_hat_normal = 0x7f0200e5;
    public static final int doctorial_hat_pressed = 0x7f0200e6;
    public static final int dot_focus = 0x7f0200e7;
    public static final int dot_normal = 0x7f0200e8;
    public static final int down = 0x7f0200e9;
    public static final int downed = 0x7f0200ea;
    public static final int download_cancel_selector = 0x7f0200eb;
    public static final int download_cancel_selector_item = 0x7f0200ec;
    public static final int edt_present_content = 0x7f0200ed;
    public static final int emotionstore_progresscancelbtn = 0x7f0200ee;
    public static final int end_scan = 0x7f0200ef;
    public static final int endscan_selector = 0x7f0200f0;
    public static final int error = 0x7f0200f1;
    public static final int fcheckbox_bg = 0x7f0200f2;
    public static final int fcheckbox_checked = 0x7f0200f3;
    public static final int fcheckbox_normal = 0x7f0200f4;
    public static final int filter_bottom_normal = 0x7f0200f5;
    public static final int filter_bottom_pressed = 0x7f0200f6;
    public static final int filter_bottom_selector = 0x7f0200f7;
    public static final int filter_fold = 0x7f0200f8;
    public static final int filter_item_normal = 0x7f0200f9;
    public static final int filter_item_pressed = 0x7f0200fa;
    public static final int filter_item_selector = 0x7f0200fb;
    public static final int filter_soft_list_normal = 0x7f0200fc;
    public static final int filter_soft_list_pressed = 0x7f0200fd;
    public static final int filter_unfold = 0x7f0200fe;
    public static final int focus_btn = 0x7f0200ff;
    public static final int focus_select = 0x7f020100;
    public static final int folder = 0x7f020101;
    public static final int free = 0x7f020102;
    /**
     * Gray is listed alphabetically after free (0x7f020102), but it holds 0x7f020290, a value from
     * the range kept for the color-named fields. Green follows it at 0x7f020291.
     */
    public static final int gray = 0x7f020290;
    public static final int green = 0x7f020291;
    /**
     * Green_point takes 0x7f020103, which continues from free (0x7f020102), because the sorted run
     * ignores the gray and green lines listed just above it.
     */
    public static final int green_point = 0x7f020103;
    public static final int gv_item_checked = 0x7f020104;
    public static final int gv_item_normal = 0x7f020105;
    public static final int gv_item_selector = 0x7f020106;
    public static final int handpaper_btn = 0x7f020107;
    public static final int homework_see_window = 0x7f020108;
    public static final int huaxue_normal = 0x7f020109;
    public static final int huaxue_pressed = 0x7f02010a;
    public static final int hx = 0x7f02010b;
    public static final int ic_delete = 0x7f02010c;
    public static final int ic_expand = 0x7f02010d;
    public static final int ic_launcher = 0x7f02010e;
    public static final int ic_recording_green = 0x7f02010f;
    public static final int ic_recording_red = 0x7f020110;
    public static final int ic_recording_yellow = 0x7f020111;
    /**
     * Ic_launcher (0x7f02010e), icon (0x7f020112) and launcher_icon (0x7f020173) are three
     * different constants. Picking one of them selects that id alone, not a shared entry.
     */
    public static final int icon = 0x7f020112;
    public static final int icon_famous_paper = 0x7f020113;
    public static final int icon_my_account = 0x7f020114;
    public static final int icon_my_class = 0x7f020115;
    public static final int icon_my_favorite = 0x7f020116;
    public static final int icon_my_msg = 0x7f020117;
    public static final int icon_my_prepare_lesson = 0x7f020118;
    public static final int icon_my_set = 0x7f020119;
    public static final int icon_my_teach_material = 0x7f02011a;
    public static final int icon_my_textbook = 0x7f02011b;
    public static final int icon_my_version = 0x7f02011c;
    public static final int icon_my_video = 0x7f02011d;
    public static final int icon_pointdown = 0x7f02011e;
    public static final int icon_pointup = 0x7f02011f;
    public static final int icon_quespointselected_no = 0x7f020120;
    public static final int icon_quespointselected_yes = 0x7f020121;
    public static final int icon_view_details = 0x7f020122;
    public static final int iconpoint_selector = 0x7f020123;
    public static final int image_doctorial_hat = 0x7f020124;
    public static final int img_all_student_submitted = 0x7f020125;
    public static final int img_fold_bg = 0x7f020126;
    public static final int img_fold_normal = 0x7f020127;
    public static final int img_fold_pressed = 0x7f020128;
    public static final int img_new_build_toast = 0x7f020129;
    public static final int img_no_student_submitted = 0x7f02012a;
    public static final int img_scanshow = 0x7f02012b;
    public static final int img_submitted_on_time = 0x7f02012c;
    public static final int img_unfold_bg = 0x7f02012d;
    public static final int img_unfold_normal = 0x7f02012e;
    public static final int img_unfold_pressed = 0x7f02012f;
    public static final int imgfilter_normal = 0x7f020130;
    public static final int imgfilter_pressed = 0x7f020131;
    public static final int imgfilter_selector = 0x7f020132;
    public static final int imv_download_group_tab = 0x7f020133;
    public static final int imv_scan_line = 0x7f020134;
    public static final int indicator_arrow = 0x7f020135;
    public static final int indicator_bg_bottom = 0x7f020136;
    public static final int indicator_bg_top = 0x7f020137;
    public static final int information_normal = 0x7f020138;
    public static final int information_pressed = 0x7f020139;
    public static final int ios7_btn = 0x7f02013a;
    public static final int ios7_switch_off = 0x7f02013b;
    public static final int ios7_switch_on = 0x7f02013c;
    public static final int iv_above_ques_bg = 0x7f02013d;
    public static final int iv_above_ques_normal = 0x7f02013e;
    public static final int iv_above_ques_pressed = 0x7f02013f;
    public static final int iv_auth_code = 0x7f020140;
    public static final int iv_back_bg = 0x7f020141;
    public static final int iv_back_normal = 0x7f020142;
    public static final int iv_back_pressed = 0x7f020143;
    public static final int iv_check_box_normal = 0x7f020144;
    public static final int iv_clock_bg = 0x7f020145;
    public static final int iv_confirm_password = 0x7f020146;
    public static final int iv_delete_bg = 0x7f020147;
    public static final int iv_delete_normal = 0x7f020148;
    public static final int iv_delete_pressed = 0x7f020149;
    public static final int iv_delete_teach_material = 0x7f02014a;
    public static final int iv_list_bg = 0x7f02014b;
    public static final int iv_list_normal = 0x7f02014c;
    public static final int iv_list_pressed = 0x7f02014d;
    public static final int iv_next_ques_bg = 0x7f02014e;
    public static final int iv_next_ques_normal = 0x7f02014f;
    public static final int iv_next_ques_pressed = 0x7f020150;
    public static final int iv_password = 0x7f020151;
    public static final int iv_pause_normal = 0x7f020152;
    public static final int iv_pause_pressed = 0x7f020153;
    public static final int iv_pause_voice_bg = 0x7f020154;
    public static final int iv_personal_center_normal = 0x7f020155;
    public static final int iv_personal_center_pressed = 0x7f020156;
    public static final int iv_phone_number = 0x7f020157;
    public static final int iv_play_normal = 0x7f020158;
    public static final int iv_play_pressed = 0x7f020159;
    public static final int iv_play_voice_bg = 0x7f02015a;
    public static final int iv_scan_book_bg = 0x7f02015b;
    public static final int iv_scan_book_normal = 0x7f02015c;
    public static final int iv_scan_book_pressed = 0x7f02015d;
    public static final int iv_text_bg = 0x7f02015e;
    public static final int iv_text_normal = 0x7f02015f;
    public static final int iv_text_pressed = 0x7f020160;
    public static final int iv_username = 0x7f020161;
    public static final int iv_view_data_normal = 0x7f020162;
    public static final int iv_view_data_pressed = 0x7f020163;
    public static final int jt_right = 0x7f020164;
    public static final int knowledgepoint_set = 0x7f020165;
    public static final int knowledgepoint_set_check = 0x7f020166;
    public static final int knowledgepoint_set_uncheck = 0x7f020167;
    public static final int knowledgetree_connection = 0x7f020168;
    /**
     * The knowledgetree_ names fill 0x7f020168 through 0x7f02016f in name order. For example,
     * knowledgetree_expanded is 0x7f020169, between knowledgetree_connection and the
     * halfconnection pair.
     */
    public static final int knowledgetree_expanded = 0x7f020169;
    public static final int knowledgetree_halfconnection_leaf = 0x7f02016a;
    public static final int knowledgetree_halfconnection_root = 0x7f02016b;
    public static final int knowledgetree_leaf = 0x7f02016c;
    public static final int knowledgetree_rootexpanded = 0x7f02016d;
    public static final int knowledgetree_rootunexpanded = 0x7f02016e;
    public static final int knowledgetree_unexpanded = 0x7f02016f;
    public static final int large_checkbox_bg = 0x7f020170;
    public static final int large_checkbox_checked = 0x7f020171;
    public static final int large_checkbox_normal = 0x7f020172;
    public static final int launcher_icon = 0x7f020173;
    public static final int lblslistconsumetype1_back = 0x7f020174;
    public static final int led_close = 0x7f020175;
    public static final int led_open = 0x7f020176;
    public static final int ling = 0x7f020177;
    public static final int lishi_normal = 0x7f020178;
    public static final int lishi_pressed = 0x7f020179;
    /**
     * List_devider (0x7f02017a) and list_divider (0x7f02017b) are two separate constants with
     * neighbouring ids. A reference resolves only to the exact name written, and neither one
     * stands in for the other.
     */
    public static final int list_devider = 0x7f02017a;
    public static final int list_divider = 0x7f02017b;
    public static final int listview_bg = 0x7f02017c;
    public static final int listview_item_bg = 0x7f02017d;
    public static final int listview_item_pressed = 0x7f02017e;
    public static final int listview_item_selector = 0x7f02017f;
    public static final int log_out_normal = 0x7f020180;
    public static final int log_out_pressed = 0x7f020181;
    public static final int logo = 0x7f020182;
    public static final int lv_searchtopic_topiclist_divider = 0x7f020183;
    public static final int lv_softlist_classname_item_bg = 0x7f020184;
    public static final int lv_softlist_classname_item_normal = 0x7f020185;
    public static final int lv_softlist_classname_item_pressed = 0x7f020186;
    public static final int lv_softlist_softlist_divider = 0x7f020187;
    public static final int lv_softlist_softlist_item_bg = 0x7f020188;
    public static final int lv_softlist_softlist_item_normal = 0x7f020189;
    public static final int lv_softlist_softlist_item_pressed = 0x7f02018a;
    public static final int main_dili_newselector = 0x7f02018b;
    public static final int main_huaxue_newselector = 0x7f02018c;
    public static final int main_information_newselector = 0x7f02018d;
    public static final int main_lishi_newselector = 0x7f02018e;
    public static final int main_science_newselector = 0x7f02018f;
    public static final int main_shengwu_newselector = 0x7f020190;
    public static final int main_shuxue_newselector = 0x7f020191;
    public static final int main_volume_newselector = 0x7f020192;
    public static final int main_wuli_newselector = 0x7f020193;
    public static final int main_yingyu_newselector = 0x7f020194;
    public static final int main_yuwen_newselector = 0x7f020195;
    public static final int main_zhengzhi_newselector = 0x7f020196;
    public static final int manual_choose_btn = 0x7f020197;
    public static final int manual_choose_focused = 0x7f020198;
    public static final int manual_choose_normal = 0x7f020199;
    public static final int manual_choose_pressed = 0x7f02019a;
    /**
     * Mic_1 through mic_5 hold 0x7f02019b through 0x7f02019f, so in this table mic_3 equals mic_1
     * + 2. Nothing in the class keeps that spacing fixed, though. A name added later that sorts
     * between them would shift the numbers, so a level from 1 to 5 should be mapped to these
     * fields by name.
     */
    public static final int mic_1 = 0x7f02019b;
    public static final int mic_2 = 0x7f02019c;
    public static final int mic_3 = 0x7f02019d;
    public static final int mic_4 = 0x7f02019e;
    public static final int mic_5 = 0x7f02019f;
    public static final int mm_title_back_btn = 0x7f0201a0;
    public static final int mm_title_back_focused = 0x7f0201a1;
    public static final int mm_title_back_normal = 0x7f0201a2;
    public static final int mm_title_back_pressed = 0x7f0201a3;
    public static final int mmtitle_bg_alpha = 0x7f0201a4;
    public static final int more_item_bg = 0x7f0201a5;
    public static final int move_next = 0x7f0201a6;
    public static final int my_img_no_teach = 0x7f0201a7;
    public static final int new_background = 0x7f0201a8;
    public static final int newhomework_bg = 0x7f0201a9;
    public static final int no_class_and_student = 0x7f0201aa;
    public static final int no_download_data = 0x7f0201ab;
    public static final int no_img = 0x7f0201ac;
    public static final int no_my_favorite_icon = 0x7f0201ad;
    public static final int no_my_message = 0x7f0201ae;
    public static final int no_prepare_lessons = 0x7f0201af;
    public static final int open_close_bottom = 0x7f0201b0;
    /**
     * The multi-choice buttons list the four normal letters first, at 0x7f0201b1 to 0x7f0201b4.
     * After them come the pressed ones, each followed by its parse variant, from pressed_a at
     * 0x7f0201b5 to pressed_dparse at 0x7f0201bc. The single-choice group further down has the
     * same layout at 0x7f0201c3 to 0x7f0201ce.
     */
    public static final int option_btn_multi_normal_a = 0x7f0201b1;
    public static final int option_btn_multi_normal_b = 0x7f0201b2;
    public static final int option_btn_multi_normal_c = 0x7f0201b3;
    public static final int option_btn_multi_normal_d = 0x7f0201b4;
    public static final int option_btn_multi_pressed_a = 0x7f0201b5;
    public static final int option_btn_multi_pressed_aparse = 0x7f0201b6;
    public static final int option_btn_multi_pressed_b = 0x7f0201b7;
    public static final int option_btn_multi_pressed_bparse = 0x7f0201b8;
    public static final int option_btn_multi_pressed_c = 0x7f0201b9;
    public static final int option_btn_multi_pressed_cparse = 0x7f0201ba;
    public static final int option_btn_multi_pressed_d = 0x7f0201bb;
    public static final int option_btn_multi_pressed_dparse = 0x7f0201bc;
    public static final int option_btn_normal_no = 0x7f0201bd;
    public static final int option_btn_normal_yes = 0x7f0201be;
    public static final int option_btn_pressed_no = 0x7f0201bf;
    public static final int option_btn_pressed_noparse = 0x7f0201c0;
    public static final int option_btn_pressed_yes = 0x7f0201c1;
    public static final int option_btn_pressed_yesparse = 0x7f0201c2;
    public static final int option_btn_single_normal_a = 0x7f0201c3;
    public static final int option_btn_single_normal_b = 0x7f0201c4;
    public static final int option_btn_single_normal_c = 0x7f0201c5;
    public static final int option_btn_single_normal_d = 0x7f0201c6;
    public static final int option_btn_single_pressed_a = 0x7f0201c7;
    public static final int option_btn_single_pressed_aparse = 0x7f0201c8;
    public static final int option_btn_single_pressed_b = 0x7f0201c9;
    public static final int option_btn_single_pressed_bparse = 0x7f0201ca;
    public static final int option_btn_single_pressed_c = 0x7f0201cb;
    public static final int option_btn_single_pressed_cparse = 0x7f0201cc;
    public static final int option_btn_single_pressed_d = 0x7f0201cd;
    public static final int option_btn_single_pressed_dparse = 0x7f0201ce;
    public static final int out_login_normal = 0x7f0201cf;
    public static final int page_white_mp3 = 0x7f0201d0;
    public static final int page_white_mp4 = 0x7f0201d1;
    public static final int page_white_pdf = 0x7f0201d2;
    public static final int page_white_pictures = 0x7f0201d3;
    public static final int page_white_ppt = 0x7f0201d4;
    public static final int page_white_rar = 0x7f0201d5;
    public static final int page_white_word = 0x7f0201d6;
    public static final int page_white_words = 0x7f0201d7;
    public static final int page_white_zip = 0x7f0201d8;
    public static final int paper_detail_knowledge_bg = 0x7f0201d9;
    public static final int passed = 0x7f0201da;
    public static final int pause = 0x7f0201db;
    public static final int person_head = 0x7f0201dc;
    public static final int point_check = 0x7f0201dd;
    public static final int point_uncheck = 0x7f0201de;
    public static final int progress_bar = 0x7f0201df;
    public static final int progressbar = 0x7f0201e0;
    public static final int progressbar_back = 0x7f0201e1;
    public static final int progressbar_complete = 0x7f0201e2;
    public static final int ques_optios = 0x7f0201e3;
    public static final int ques_optios_judge_no = 0x7f0201e4;
    public static final int ques_optios_judge_yes = 0x7f0201e5;
    public static final int ques_optios_single_a = 0x7f0201e6;
    public static final int ques_optios_single_b = 0x7f0201e7;
    public static final int ques_optios_single_c = 0x7f0201e8;
    public static final int ques_optios_single_d = 0x7f0201e9;
    public static final int ques_optios_subjective_no = 0x7f0201ea;
    public static final int ques_optios_subjective_yes = 0x7f0201eb;
    public static final int quespointcheck_selector = 0x7f0201ec;
    public static final int radio_button_bg = 0x7f0201ed;
    public static final int radiobutton_checked = 0x7f0201ee;
    public static final int radiobutton_click_nj = 0x7f0201ef;
    public static final int radiobutton_normal = 0x7f0201f0;
    public static final int rb_homework_bg = 0x7f0201f1;
    public static final int rb_homework_normal = 0x7f0201f2;
    public static final int rb_homework_pressed = 0x7f0201f3;
    public static final int rb_more_bg = 0x7f0201f4;
    public static final int rb_more_normal = 0x7f0201f5;
    public static final int rb_more_pressed = 0x7f0201f6;
    public static final int rb_prepare_lessons_bg = 0x7f0201f7;
    public static final int rb_prepare_lessons_normal = 0x7f0201f8;
    public static final int rb_prepare_lessons_pressed = 0x7f0201f9;
    public static final int rb_view_data_bg = 0x7f0201fa;
    public static final int rb_watch_video_bg = 0x7f0201fb;
    public static final int rb_watch_video_normal = 0x7f0201fc;
    public static final int rb_watch_video_pressed = 0x7f0201fd;
    public static final int rec_blue = 0x7f0201fe;
    public static final int rec_green = 0x7f0201ff;
    public static final int rec_red = 0x7f020200;
    public static final int rec_yellow = 0x7f020201;
    /**
     * Red is listed between rec_yellow (0x7f020201) and right_top_image (0x7f020202), yet it holds
     * 0x7f020292, from the range kept for the color-named fields. So right_top_image is rec_yellow
     * plus 1, not red plus 1.
     */
    public static final int red = 0x7f020292;
    public static final int right_top_image = 0x7f020202;
    public static final int right_triangle = 0x7f020203;
    public static final int right_triangle_gray = 0x7f020204;
    public static final int running_fail = 0x7f020205;
    public static final int scananswer_tiphorizontal = 0x7f020206;
    public static final int scananswer_tipvertical = 0x7f020207;
    public static final int scheckbox_bg = 0x7f020208;
    public static final int scheckbox_checked = 0x7f020209;
    public static final int scheckbox_normal = 0x7f02020a;
    public static final int science_normal = 0x7f02020b;
    public static final int science_pressed = 0x7f02020c;
    public static final int search_bar_edit_normal = 0x7f02020d;
    public static final int search_bar_edit_pressed = 0x7f02020e;
    public static final int search_bar_edit_selector = 0x7f02020f;
    public static final int search_bar_icon_normal = 0x7f020210;
    public static final int second_fold = 0x7f020211;
    public static final int second_unfold = 0x7f020212;
    public static final int shengwu_normal = 0x7f020213;
    public static final int shengwu_pressed = 0x7f020214;
    public static final int show_head_toast_bg = 0x7f020215;
    public static final int shuxue_normal = 0x7f020216;
    public static final int shuxue_pressed = 0x7f020217;
    public static final int sidebar_background = 0x7f020218;
    public static final int sound_pressed = 0x7f020219;
    public static final int sp_category_normal = 0x7f02021a;
    public static final int sp_category_pressed = 0x7f02021b;
    /**
     * The sp_gray group mirrors btn_gray, with the same five suffixes including _foused, at
     * 0x7f02021c through 0x7f020220. Its ids are separate from the btn_gray ones, so one group
     * cannot stand in for the other.
     */
    public static final int sp_gray = 0x7f02021c;
    public static final int sp_gray_disabled = 0x7f02021d;
    public static final int sp_gray_foused = 0x7f02021e;
    public static final int sp_gray_normal = 0x7f02021f;
    public static final int sp_gray_pressed = 0x7f020220;
    public static final int sp_open = 0x7f020221;
    public static final int sp_open_one = 0x7f020222;
    public static final int sp_open_two = 0x7f020223;
    public static final int special = 0x7f020224;
    public static final int spinner_selector = 0x7f020225;
    public static final int state = 0x7f020226;
    public static final int state_focused = 0x7f020227;
    public static final int state_pressed = 0x7f020228;
    public static final int student_item_bg = 0x7f020229;
    public static final int subjective_option_btn_normal_no = 0x7f02022a;
    public static final int subjective_option_btn_normal_yes = 0x7f02022b;
    public static final int subjective_option_btn_pressed_no = 0x7f02022c;
    public static final int subjective_option_btn_pressed_noparse = 0x7f02022d;
    public static final int subjective_option_btn_pressed_yes = 0x7f02022e;
    public static final int subjective_option_btn_pressed_yesparse = 0x7f02022f;
    public static final int tcheckbox_bg = 0x7f020230;
    public static final int tcheckbox_checked = 0x7f020231;
    public static final int tcheckbox_normal = 0x7f020232;
    public static final int teach_background = 0x7f020233;
    public static final int teach_backgrounds = 0x7f020234;
    public static final int teach_dili = 0x7f020235;
    public static final int teach_huaxue = 0x7f020236;
    public static final int teach_kexue = 0x7f020237;
    public static final int teach_lishi = 0x7f020238;
    public static final int teach_material_type_bg = 0x7f020239;
    public static final int teach_material_type_normal = 0x7f02023a;
    public static final int teach_material_type_pressed = 0x7f02023b;
    public static final int teach_shengwu = 0x7f02023c;
    public static final int teach_shuxue = 0x7f02023d;
    public static final int teach_taojuan = 0x7f02023e;
    public static final int teach_wuli = 0x7f02023f;
    public static final int teach_xinxi = 0x7f020240;
    public static final int teach_yingyu = 0x7f020241;
    public static final int teach_yuwen = 0x7f020242;
    public static final int teach_zhengzhi = 0x7f020243;
    public static final int text_bg = 0x7f020244;
    public static final int title_bg = 0x7f020245;
    public static final int toast_frame = 0x7f020246;
    /**
     * Transparent holds 0x7f020293 and is the fifth of the seven color-named values. The sorted
     * run goes straight from toast_frame (0x7f020246) to tree_ec (0x7f020247).
     */
    public static final int transparent = 0x7f020293;
    public static final int tree_ec = 0x7f020247;
    public static final int tree_ex = 0x7f020248;
    public static final int tree_list_line = 0x7f020249;
    public static final int tv_filepath_back = 0x7f02024a;
    public static final int unfold_btn_lev1 = 0x7f02024b;
    public static final int unfold_btn_lev2 = 0x7f02024c;
    public static final int unfold_btn_normal_lev1 = 0x7f02024d;
    public static final int unfold_btn_normal_lev2 = 0x7f02024e;
    public static final int unfold_btn_pressed_lev1 = 0x7f02024f;
    public static final int unfold_btn_pressed_lev2 = 0x7f020250;
    public static final int user_center_background_new = 0x7f020251;
    public static final int user_center_function_list_background_selector = 0x7f020252;
    public static final int video_btn_down = 0x7f020253;
    public static final int video_btn_normal = 0x7f020254;
    public static final int video_btn_not_pressed = 0x7f020255;
    public static final int video_btn_on = 0x7f020256;
    public static final int video_btn_pressed = 0x7f020257;
    public static final int video_download = 0x7f020258;
    public static final int video_download_normal = 0x7f020259;
    public static final int video_download_pressed = 0x7f02025a;
    public static final int video_layout_bg = 0x7f02025b;
    public static final int video_play = 0x7f02025c;
    public static final int video_play_normal = 0x7f02025d;
    public static final int video_play_pressed = 0x7f02025e;
    public static final int view_homework_left = 0x7f02025f;
    public static final int view_homework_right = 0x7f020260;
    public static final int view_list_left = 0x7f020261;
    public static final int view_list_right = 0x7f020262;
    /**
     * Voice_aninmation1 to voice_aninmation3 are spelled as declared, and they hold the
     * consecutive values 0x7f020263 to 0x7f020265. Voice_play_bg follows at 0x7f020266.
     */
    public static final int voice_aninmation1 = 0x7f020263;
    public static final int voice_aninmation2 = 0x7f020264;
    public static final int voice_aninmation3 = 0x7f020265;
    public static final int voice_play_bg = 0x7f020266;
    public static final int voice_play_normal = 0x7f020267;
    public static final int voice_play_pressed = 0x7f020268;
    public static final int voice_record_bg = 0x7f020269;
    public static final int voice_record_delete_normal = 0x7f02026a;
    public static final int voice_record_delete_pressed = 0x7f02026b;
    public static final int voice_record_normal = 0x7f02026c;
    public static final int voice_record_play_bg = 0x7f02026d;
    public static final int voice_record_play_normal = 0x7f02026e;
    public static final int voice_record_play_pressed = 0x7f02026f;
    public static final int voice_record_pressed = 0x7f020270;
    public static final int voice_record_stop_bg = 0x7f020271;
    public static final int voice_record_stop_normal = 0x7f020272;
    public static final int voice_record_stop_pressed = 0x7f020273;
    public static final int voice_stop = 0x7f020274;
    public static final int volume_normal = 0x7f020275;
    public static final int volume_pressed = 0x7f020276;
    /**
     * The vpi__ names contain a double underscore, and they come after volume_pressed (0x7f020276)
     * because 'p' sorts after 'o'. They fill 0x7f020277 through 0x7f02027d, and wait follows at
     * 0x7f02027e.
     */
    public static final int vpi__tab_indicator = 0x7f020277;
    public static final int vpi__tab_selected_focused_holo = 0x7f020278;
    public static final int vpi__tab_selected_holo = 0x7f020279;
    public static final int vpi__tab_selected_pressed_holo = 0x7f02027a;
    public static final int vpi__tab_unselected_focused_holo = 0x7f02027b;
    public static final int vpi__tab_unselected_holo = 0x7f02027c;
    public static final int vpi__tab_unselected_pressed_holo = 0x7f02027d;
    public static final int wait = 0x7f02027e;
    public static final int welcome = 0x7f02027f;
    public static final int welcome_word = 0x7f020280;
    public static final int wheel_bg = 0x7f020281;
    public static final int wheel_val = 0x7f020282;
    /**
     * White holds 0x7f020294, from the range kept for the color-named fields. The sorted run goes
     * from wheel_val (0x7f020282) straight to wuli_normal (0x7f020283).
     */
    public static final int white = 0x7f020294;
    public static final int wuli_normal = 0x7f020283;
    public static final int wuli_pressed = 0x7f020284;
    /**
     * Yellow holds 0x7f020295, which is the largest value in this class. Yellow_point, the next
     * field, sits back in the sorted run at 0x7f020285, one past wuli_pressed (0x7f020284).
     */
    public static final int yellow = 0x7f020295;
    public static final int yellow_point = 0x7f020285;
    public static final int yesorno_no = 0x7f020286;
    public static final int yesorno_yes = 0x7f020287;
    public static final int yingyu_normal = 0x7f020288;
    public static final int yingyu_pressed = 0x7f020289;
    public static final int yuwen_normal = 0x7f02028a;
    public static final int yuwen_pressed = 0x7f02028b;
    public static final int zhengzhi_normal = 0x7f02028c;
    public static final int zhengzhi_pressed = 0x7f02028d;
    /**
     * Zhishidian_divider ends the sorted run at 0x7f02028e, whose low part 0x28e is 654 in
     * decimal. This gives 655 sorted values from 0 through 654. Adding the seven color-named
     * fields makes 662 constants in all, and the values in use run from 0x7f020000 to 0x7f020295.
     */
    public static final int zhishidian_divider = 0x7f02028e;
}
