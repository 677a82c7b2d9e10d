/*
 * Maps string resource names to int identifiers that Android lookups such as
 * Context.getString(int) and Resources.getString(int) accept. There are no methods: callers read a
 * constant and hand it to the platform, which returns the text. All 591 fields share the upper
 * half 0x7f08. Their low halves run from 0x0000 to 0x024e, and each low half is used exactly once.
 * Fields are listed in ASCII order of their names, and values rise in step with that order, except
 * for seven entries that hold 0x0000 through 0x0006. Each field is a static final int set from a
 * literal, so javac copies the number into every class that reads it, and a changed value reaches
 * only callers that are recompiled.
 */
package com.callalio.xueyiwork.teacher;

/**
 * Final, so no subclass can add entries or hide these fields. No constructor is declared, so Java
 * supplies a public no-argument one, but an instance would hold no state and every member is read
 * statically.
 */
public final class R$string {
    /**
     * Names that start with an uppercase letter sort before all lowercase ones in ASCII, which is
     * why this entry and the eight after it come before accuracy. Its value, 0x7f080007, starts
     * the ascending run that the rest of the table follows, apart from the seven low entries.
     */
    public static final int FamouExamSetupGradeSelect = 0x7f080007;
    public static final int FamouExamSetupProvince = 0x7f080008;
    public static final int FamouExamSetupSubject = 0x7f080009;
    public static final int FamouExamSetupTitle = 0x7f08000a;
    public static final int FamouExamSetupTypeSelect = 0x7f08000b;
    public static final int FamouExamSetupYear = 0x7f08000c;
    /**
     * The field holds only the identifier of a string entry. The text it refers to is fetched at
     * run time through a resource lookup and is not stored in this int.
     */
    public static final int UMENG_APPKEY = 0x7f08000d;
    public static final int UMENG_CHANNEL = 0x7f08000e;
    /**
     * This entry (0x7f08000f) and channelID (0x7f08004c) both end in channelID but hold unrelated
     * values. Passing one where the other was meant still compiles, because both are plain ints.
     */
    public static final int UMENG_channelID = 0x7f08000f;
    /**
     * This is the first lowercase name. Its low half is 0x10 because the nine uppercase entries
     * before it took 0x07 through 0x0f.
     */
    public static final int accuracy = 0x7f080010;
    public static final int accuracy_rate = 0x7f080011;
    public static final int action_settings = 0x7f080012;
    public static final int add_prepare_lessons = 0x7f080013;
    public static final int add_prepare_lessons_failure = 0x7f080014;
    public static final int add_prepare_lessons_success = 0x7f080015;
    public static final int add_student_and_class = 0x7f080016;
    public static final int add_teach_material = 0x7f080017;
    public static final int add_teach_material_failure = 0x7f080018;
    public static final int add_teach_material_info3 = 0x7f080019;
    public static final int add_textbook = 0x7f08001a;
    /**
     * An uppercase letter inside a name does not move the entry to the front, because comparison
     * goes character by character. add_te sorts before add_to since 'e' precedes 'o', so this
     * field follows add_textbook (0x1a) and takes 0x1b.
     */
    public static final int add_to_Favorites = 0x7f08001b;
    public static final int add_toturial_book_failure = 0x7f08001c;
    public static final int add_toturial_book_success = 0x7f08001d;
    public static final int affirm_pay_result = 0x7f08001e;
    public static final int after_scan_one = 0x7f08001f;
    public static final int after_submit = 0x7f080020;
    public static final int after_submit_open = 0x7f080021;
    public static final int all_cancel = 0x7f080022;
    public static final int all_pause = 0x7f080023;
    public static final int all_ques_count = 0x7f080024;
    public static final int all_start = 0x7f080025;
    public static final int all_student_mastery_the_knowledge = 0x7f080026;
    public static final int all_student_submitted = 0x7f080027;
    public static final int all_video = 0x7f080028;
    public static final int allow = 0x7f080029;
    public static final int allow_to_scan = 0x7f08002a;
    public static final int analyze = 0x7f08002b;
    public static final int answer_questions = 0x7f08002c;
    public static final int any_time_update = 0x7f08002d;
    /**
     * As a constant variable, this field can serve as a case label in a switch over resource IDs.
     * The table's distinct values mean no two such labels collide.
     */
    public static final int app_name = 0x7f08002e;
    public static final int app_name_ver = 0x7f08002f;
    public static final int arrange_again = 0x7f080030;
    public static final int arrange_failure = 0x7f080031;
    public static final int arrange_homework = 0x7f080032;
    public static final int arrange_homework_failure = 0x7f080033;
    public static final int arrange_homework_success = 0x7f080034;
    public static final int arrange_info = 0x7f080035;
    public static final int arranged = 0x7f080036;
    public static final int at_once = 0x7f080037;
    /**
     * Each validation outcome has its own ID: auth_code_is_null is 0x38 and auth_code_length_error
     * is 0x39. A caller reporting one of these cases must pick the matching field, because the
     * table defines no shared code for the group.
     */
    public static final int auth_code_is_null = 0x7f080038;
    public static final int auth_code_length_error = 0x7f080039;
    public static final int auto_update = 0x7f08003a;
    /**
     * This entry holds the lowest value in the table, 0x7f080000, yet it stands in name order
     * between auto_update (0x3a) and back_is_null (0x3b). The seven low values go to back,
     * manual_choose, one, scan_text, scan_title, title and two, and these are themselves in name
     * order.
     */
    public static final int back = 0x7f080000;
    public static final int back_is_null = 0x7f08003b;
    public static final int bindclass_str = 0x7f08003c;
    public static final int btnSetupSelectConfirm = 0x7f08003d;
    public static final int btn_back_old_ques = 0x7f08003e;
    public static final int btn_sure_change_ques = 0x7f08003f;
    public static final int buhege = 0x7f080040;
    public static final int can_not_scan = 0x7f080041;
    public static final int cancel = 0x7f080042;
    public static final int cancel_download = 0x7f080043;
    public static final int cancel_id = 0x7f080044;
    public static final int cancel_set_network = 0x7f080045;
    public static final int cb_select_all_complex = 0x7f080046;
    public static final int cb_select_all_easy = 0x7f080047;
    public static final int cb_select_all_middle = 0x7f080048;
    /**
     * This short name is its own entry, separate from cha_student_list (0x4a) and
     * no_cha_student_list (0x112). Code must choose the field directly rather than build an ID
     * from a shared stem.
     */
    public static final int cha = 0x7f080049;
    public static final int cha_student_list = 0x7f08004a;
    public static final int change_set = 0x7f08004b;
    public static final int channelID = 0x7f08004c;
    public static final int check_all = 0x7f08004d;
    public static final int check_for_update = 0x7f08004e;
    public static final int check_result = 0x7f08004f;
    public static final int child_ques = 0x7f080050;
    public static final int choice_question = 0x7f080051;
    public static final int choose_classify = 0x7f080052;
    public static final int choose_homework = 0x7f080053;
    public static final int choose_material_version = 0x7f080054;
    public static final int choose_subject = 0x7f080055;
    public static final int choose_teach_material_type = 0x7f080056;
    public static final int choose_video_level = 0x7f080057;
    public static final int class_has_no_student = 0x7f080058;
    public static final int class_has_no_student_please_add = 0x7f080059;
    public static final int class_notice = 0x7f08005a;
    public static final int class_number = 0x7f08005b;
    public static final int classify_ques_count = 0x7f08005c;
    public static final int classify_ti = 0x7f08005d;
    public static final int common = 0x7f08005e;
    public static final int content_btn_analysis = 0x7f08005f;
    public static final int content_btn_change_ques = 0x7f080060;
    public static final int content_btn_delete = 0x7f080061;
    public static final int content_btn_move = 0x7f080062;
    public static final int continue_buy = 0x7f080063;
    public static final int continue_without_wifi = 0x7f080064;
    public static final int cooperation_is_due = 0x7f080065;
    public static final int correct_no_class_info = 0x7f080066;
    public static final int correct_set = 0x7f080067;
    public static final int create_homework_failure = 0x7f080068;
    public static final int custom_make_homework = 0x7f080069;
    /**
     * The error entries are separate IDs: data_error is 0x6a, data_list_is_null is 0x6b and
     * data_parse_error is 0x6c. Their neighbouring values come only from their names sorting
     * together, so no range check over them marks a category.
     */
    public static final int data_error = 0x7f08006a;
    public static final int data_list_is_null = 0x7f08006b;
    public static final int data_parse_error = 0x7f08006c;
    public static final int date = 0x7f08006d;
    public static final int deal_msg_fail = 0x7f08006e;
    /**
     * The field is a resource identifier, not a version number. Comparing it with a numeric
     * version would compare unrelated values; the text it names must be read through a resource
     * lookup first.
     */
    public static final int debug_version_code = 0x7f08006f;
    public static final int delete = 0x7f080070;
    public static final int delete_all = 0x7f080071;
    public static final int delete_all_information = 0x7f080072;
    public static final int delete_book_or_not = 0x7f080073;
    public static final int delete_failure = 0x7f080074;
    public static final int delete_favorite_lessons_failure = 0x7f080075;
    public static final int delete_favorite_lessons_success = 0x7f080076;
    public static final int delete_homework_failure = 0x7f080077;
    public static final int delete_homework_success = 0x7f080078;
    public static final int delete_information = 0x7f080079;
    public static final int delete_prepare_lessons_failure = 0x7f08007a;
    public static final int delete_prepare_lessons_success = 0x7f08007b;
    public static final int delete_scan_result = 0x7f08007c;
    public static final int delete_success = 0x7f08007d;
    public static final int delete_teach_material_failure = 0x7f08007e;
    public static final int description = 0x7f08007f;
    public static final int details = 0x7f080080;
    public static final int dialog_negative_btn = 0x7f080081;
    public static final int dialog_negative_btnnosave = 0x7f080082;
    public static final int dialog_positive_btn = 0x7f080083;
    public static final int dialog_positive_btnsave = 0x7f080084;
    public static final int diff_statistics = 0x7f080085;
    /**
     * Three names share this stem and have consecutive values: 0x86, 0x87 and 0x88. They are
     * adjacent only because their names sort together, and no declared link joins them, so code
     * should name each field rather than add 1 to another.
     */
    public static final int dili = 0x7f080086;
    public static final int dili_str = 0x7f080087;
    public static final int dili_teach_material = 0x7f080088;
    public static final int do_not_get_correlate_information = 0x7f080089;
    public static final int do_not_get_data = 0x7f08008a;
    public static final int do_wrong = 0x7f08008b;
    public static final int document_make_homework = 0x7f08008c;
    /**
     * Each kind of document parsing failure has its own entry: config at 0x8d, read_write at 0x8e
     * and sax at 0x8f. Mapping an exception type to a message means choosing among these three
     * fields.
     */
    public static final int document_parse_config_error = 0x7f08008d;
    public static final int document_parse_read_write_error = 0x7f08008e;
    public static final int document_parse_sax_error = 0x7f08008f;
    public static final int download_error = 0x7f080090;
    public static final int download_finished_or_inexistence = 0x7f080091;
    public static final int download_now = 0x7f080092;
    public static final int download_slide_position = 0x7f080093;
    public static final int download_time = 0x7f080094;
    public static final int duration = 0x7f080095;
    public static final int edit = 0x7f080096;
    public static final int edit_error = 0x7f080097;
    public static final int end_time = 0x7f080098;
    public static final int error_information = 0x7f080099;
    public static final int every_ques = 0x7f08009a;
    public static final int exit_program = 0x7f08009b;
    public static final int finish = 0x7f08009c;
    public static final int finish_student_count = 0x7f08009d;
    public static final int finish_time = 0x7f08009e;
    public static final int forget_password = 0x7f08009f;
    /**
     * The number in the name is not in the value. forty_eight_hour_open holds 0x7f0800a0, an
     * identifier, so any duration has to come from somewhere other than this field.
     */
    public static final int forty_eight_hour_open = 0x7f0800a0;
    public static final int full_mark_str = 0x7f0800a1;
    public static final int gap_filling = 0x7f0800a2;
    /**
     * 'A' (65) sorts before '_' (95), so this name comes before get_auth_code_after_120s. It takes
     * 0x7f0800a3, one below that entry's 0xa4.
     */
    public static final int getAuthNum_str = 0x7f0800a3;
    public static final int get_auth_code_after_120s = 0x7f0800a4;
    public static final int get_auth_code_again = 0x7f0800a5;
    public static final int get_auth_code_failure = 0x7f0800a6;
    public static final int get_auth_code_success = 0x7f0800a7;
    public static final int get_big_homework_list_failure = 0x7f0800a8;
    public static final int get_data_failure = 0x7f0800a9;
    public static final int get_voice = 0x7f0800aa;
    public static final int give_up_upgrade = 0x7f0800ab;
    public static final int grade = 0x7f0800ac;
    public static final int has_no_more_data = 0x7f0800ad;
    public static final int has_no_new_homework = 0x7f0800ae;
    public static final int has_no_printed_homework = 0x7f0800af;
    public static final int has_no_wrong_ques = 0x7f0800b0;
    public static final int hege = 0x7f0800b1;
    public static final int hello_world = 0x7f0800b2;
    public static final int high_grade = 0x7f0800b3;
    public static final int high_level = 0x7f0800b4;
    public static final int hint = 0x7f0800b5;
    public static final int home_title = 0x7f0800b6;
    public static final int homework = 0x7f0800b7;
    public static final int homework_content_changed = 0x7f0800b8;
    public static final int homework_info = 0x7f0800b9;
    public static final int homework_name = 0x7f0800ba;
    public static final int homework_title_is_null = 0x7f0800bb;
    public static final int huaxue = 0x7f0800bc;
    public static final int huaxue_str = 0x7f0800bd;
    public static final int huaxue_teach_material = 0x7f0800be;
    public static final int ic_email = 0x7f0800bf;
    public static final int ic_folder = 0x7f0800c0;
    public static final int ic_keyboard_arrow_down = 0x7f0800c1;
    public static final int ic_keyboard_arrow_right = 0x7f0800c2;
    public static final int ic_videocam = 0x7f0800c3;
    public static final int include_types = 0x7f0800c4;
    public static final int infomation = 0x7f0800c5;
    public static final int information = 0x7f0800c6;
    public static final int intro = 0x7f0800c7;
    public static final int is_arranging = 0x7f0800c8;
    /**
     * is_loading (0xc9) and isloading (0xca) are two entries with different values. The underscore
     * alone tells the names apart, and either one compiles where the other was meant.
     */
    public static final int is_loading = 0x7f0800c9;
    public static final int isloading = 0x7f0800ca;
    public static final int item_digit = 0x7f0800cb;
    public static final int item_english = 0x7f0800cc;
    public static final int item_no = 0x7f0800cd;
    public static final int item_numProblem = 0x7f0800ce;
    public static final int judge_ques_no = 0x7f0800cf;
    public static final int judge_ques_yes = 0x7f0800d0;
    public static final int junior_high_school = 0x7f0800d1;
    /**
     * Values follow spelling, not meaning. junior_three (0xd3) comes before junior_two (0xd4), so
     * code that steps through grades must list the fields in its own order rather than walk the
     * values.
     */
    public static final int junior_one = 0x7f0800d2;
    public static final int junior_three = 0x7f0800d3;
    public static final int junior_two = 0x7f0800d4;
    public static final int kexue_teach_material = 0x7f0800d5;
    public static final int keyboard = 0x7f0800d6;
    public static final int knowledge_point_ques_count = 0x7f0800d7;
    public static final int knowledgepoint_set = 0x7f0800d8;
    public static final int lblUsePicture = 0x7f0800d9;
    /**
     * less_sixty_student_list (0xda) sorts before less_thirty_student_list (0xdb) because 's'
     * precedes 't'. The numbers written in the names play no part in the order of the values.
     */
    public static final int less_sixty_student_list = 0x7f0800da;
    public static final int less_thirty_student_list = 0x7f0800db;
    public static final int level = 0x7f0800dc;
    public static final int liang = 0x7f0800dd;
    public static final int liang_student_list = 0x7f0800de;
    public static final int line = 0x7f0800df;
    public static final int lishi = 0x7f0800e0;
    public static final int lishi_str = 0x7f0800e1;
    public static final int lishi_teach_material = 0x7f0800e2;
    public static final int load_data_failure = 0x7f0800e3;
    public static final int load_failure = 0x7f0800e4;
    public static final int load_ques_failure = 0x7f0800e5;
    public static final int loading_info = 0x7f0800e6;
    public static final int loading_str = 0x7f0800e7;
    public static final int loading_update_content = 0x7f0800e8;
    public static final int local_video = 0x7f0800e9;
    public static final int log_out = 0x7f0800ea;
    public static final int login = 0x7f0800eb;
    public static final int login_btn_str = 0x7f0800ec;
    public static final int login_str = 0x7f0800ed;
    public static final int low_grade = 0x7f0800ee;
    /**
     * This is the second low value, 0x7f080001. It sits by name between low_grade (0xee) and
     * mastery_all_knowledge (0xef), whose values stay consecutive around it.
     */
    public static final int manual_choose = 0x7f080001;
    public static final int mastery_all_knowledge = 0x7f0800ef;
    public static final int material_description = 0x7f0800f0;
    public static final int menu_settings = 0x7f0800f1;
    public static final int message = 0x7f0800f2;
    public static final int midle_grade = 0x7f0800f3;
    public static final int mine_fragment = 0x7f0800f4;
    public static final int minute = 0x7f0800f5;
    public static final int more = 0x7f0800f6;
    public static final int more_sixty_student_list = 0x7f0800f7;
    public static final int my_class_bottom_info = 0x7f0800f8;
    public static final int my_famous_paper = 0x7f0800f9;
    public static final int my_favorite = 0x7f0800fa;
    public static final int my_information = 0x7f0800fb;
    public static final int my_prepare_lesson = 0x7f0800fc;
    public static final int my_set = 0x7f0800fd;
    public static final int my_teach_material_book = 0x7f0800fe;
    /**
     * This field and debug_version_code (0x6f) are separate identifiers. Whatever text each one
     * names is read through resources, and the ints themselves hold no version data.
     */
    public static final int my_version_code = 0x7f0800ff;
    public static final int my_video = 0x7f080100;
    public static final int my_video_list = 0x7f080101;
    public static final int need_to_consolidate_knowledge = 0x7f080102;
    public static final int need_to_review_question = 0x7f080103;
    public static final int net_notconnect = 0x7f080104;
    public static final int network_error = 0x7f080105;
    public static final int never_open = 0x7f080106;
    public static final int never_update = 0x7f080107;
    public static final int new_build = 0x7f080108;
    public static final int new_build_time = 0x7f080109;
    public static final int new_homework = 0x7f08010a;
    public static final int new_repeat_pwd_different = 0x7f08010b;
    public static final int next_auto_login = 0x7f08010c;
    public static final int next_homework = 0x7f08010d;
    public static final int next_login_auto_str = 0x7f08010e;
    public static final int next_page = 0x7f08010f;
    public static final int no_arranged_homework = 0x7f080110;
    public static final int no_category_info = 0x7f080111;
    public static final int no_cha_student_list = 0x7f080112;
    public static final int no_class_info = 0x7f080113;
    public static final int no_comment = 0x7f080114;
    public static final int no_data = 0x7f080115;
    public static final int no_description = 0x7f080116;
    public static final int no_downloaded_data = 0x7f080117;
    public static final int no_downloading_data = 0x7f080118;
    public static final int no_homework_data_info = 0x7f080119;
    public static final int no_less_sixty_student_list = 0x7f08011a;
    public static final int no_less_thirty_student_list = 0x7f08011b;
    public static final int no_liang_student_list = 0x7f08011c;
    public static final int no_more_ques = 0x7f08011d;
    public static final int no_more_sixty_student_list = 0x7f08011e;
    public static final int no_my_favorite = 0x7f08011f;
    public static final int no_my_message = 0x7f080120;
    public static final int no_my_prepare_lessons = 0x7f080121;
    public static final int no_my_set = 0x7f080122;
    public static final int no_not_submit_student_list = 0x7f080123;
    public static final int no_other_homework = 0x7f080124;
    public static final int no_prepare_lessons = 0x7f080125;
    /**
     * The trailing digit makes this a different entry from no_prepare_lessons: 0x126 here, 0x125
     * there. Which string a caller gets depends on that digit alone.
     */
    public static final int no_prepare_lessons2 = 0x7f080126;
    public static final int no_printed_homework = 0x7f080127;
    public static final int no_ques_info = 0x7f080128;
    public static final int no_ques_point_info = 0x7f080129;
    public static final int no_ques_type_info = 0x7f08012a;
    public static final int no_student_info = 0x7f08012b;
    public static final int no_student_list = 0x7f08012c;
    public static final int no_student_submitted = 0x7f08012d;
    public static final int no_student_wrong = 0x7f08012e;
    public static final int no_submit_student_list = 0x7f08012f;
    public static final int no_teach_material = 0x7f080130;
    public static final int no_teach_material_info = 0x7f080131;
    /**
     * no_teach_material_info (0x131), no_teach_material_info2 (0x132) and no_teach_material_info3
     * (0x133) are three independent IDs. The suffix is part of the name, not an index that can be
     * added to the first field.
     */
    public static final int no_teach_material_info2 = 0x7f080132;
    public static final int no_teach_material_info3 = 0x7f080133;
    public static final int no_textbook = 0x7f080134;
    public static final int no_this_student = 0x7f080135;
    public static final int no_tr_homework = 0x7f080136;
    public static final int no_use_homework = 0x7f080137;
    public static final int no_wrong_ques = 0x7f080138;
    public static final int no_wrong_scan_result = 0x7f080139;
    public static final int no_you_student_list = 0x7f08013a;
    public static final int no_zhong_student_list = 0x7f08013b;
    public static final int not_allow = 0x7f08013c;
    public static final int not_get_data = 0x7f08013d;
    public static final int not_save = 0x7f08013e;
    public static final int not_submit_student_list = 0x7f08013f;
    public static final int not_submitted_fragment = 0x7f080140;
    public static final int not_submitted_homework = 0x7f080141;
    public static final int not_teacher_account = 0x7f080142;
    public static final int not_updated_yet = 0x7f080143;
    public static final int not_wifi_network = 0x7f080144;
    public static final int off_line_mode_no_data = 0x7f080145;
    /**
     * This is the third low value, 0x7f080002, placed between off_line_mode_no_data (0x145) and
     * only_on_wifi (0x146). It identifies a resource and is not the number one, so arithmetic on
     * it produces no meaningful count.
     */
    public static final int one = 0x7f080002;
    public static final int only_on_wifi = 0x7f080146;
    public static final int open = 0x7f080147;
    public static final int open_answer_time = 0x7f080148;
    /**
     * The four option entries run from 0x149 to 0x14c in letter order. Mapping an index to one of
     * them is done more reliably with an explicit array of these fields than by adding the index
     * to option_a, since the run holds only while no other name sorts among them.
     */
    public static final int option_a = 0x7f080149;
    public static final int option_b = 0x7f08014a;
    public static final int option_c = 0x7f08014b;
    public static final int option_d = 0x7f08014c;
    public static final int other_homework = 0x7f08014d;
    public static final int package_one = 0x7f08014e;
    public static final int package_two = 0x7f08014f;
    public static final int parse_auth_code_error = 0x7f080150;
    public static final int password = 0x7f080151;
    public static final int pause = 0x7f080152;
    public static final int pause_download = 0x7f080153;
    public static final int pay = 0x7f080154;
    public static final int pay_failure = 0x7f080155;
    public static final int pay_success = 0x7f080156;
    public static final int percent_of_pass = 0x7f080157;
    public static final int personal_center = 0x7f080158;
    public static final int personal_center_upgrade_info = 0x7f080159;
    public static final int phoneNum_ = 0x7f08015a;
    public static final int phone_num_is_null = 0x7f08015b;
    public static final int phone_num_length_error = 0x7f08015c;
    public static final int picker_title = 0x7f08015d;
    public static final int please_add_teach_material = 0x7f08015e;
    public static final int please_choose_class = 0x7f08015f;
    public static final int please_choose_class_student = 0x7f080160;
    public static final int please_choose_correct_ques = 0x7f080161;
    public static final int please_choose_grade = 0x7f080162;
    public static final int please_choose_subject = 0x7f080163;
    public static final int please_set_end_time = 0x7f080164;
    public static final int please_set_open_answer_time = 0x7f080165;
    public static final int please_set_start_time = 0x7f080166;
    public static final int point = 0x7f080167;
    public static final int point_is_null = 0x7f080168;
    public static final int prepare_lessons = 0x7f080169;
    public static final int preparelesson_download = 0x7f08016a;
    public static final int preparelesson_downloaded = 0x7f08016b;
    public static final int preparelesson_downloading = 0x7f08016c;
    public static final int preparelesson_preview = 0x7f08016d;
    public static final int press_to_send_audio = 0x7f08016e;
    public static final int preview = 0x7f08016f;
    public static final int printed = 0x7f080170;
    public static final int progress_title_repair_data = 0x7f080171;
    public static final int property_info = 0x7f080172;
    public static final int pull_to_refresh = 0x7f080173;
    /**
     * The from_bottom labels sort before the plain pull_label, refreshing_label and release_label
     * entries because 'f' precedes 'p'. This gives the seven pull_to_refresh fields the values
     * 0x173 through 0x179, with the bare pull_to_refresh first.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080174;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080175;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f080176;
    public static final int pull_to_refresh_pull_label = 0x7f080177;
    public static final int pull_to_refresh_refreshing_label = 0x7f080178;
    public static final int pull_to_refresh_release_label = 0x7f080179;
    public static final int putNum_str = 0x7f08017a;
    public static final int putPwd_str = 0x7f08017b;
    public static final int pwdAgain_str = 0x7f08017c;
    public static final int pwd_illegal = 0x7f08017d;
    public static final int pwd_is_null = 0x7f08017e;
    public static final int pwd_length_error = 0x7f08017f;
    public static final int pwd_no = 0x7f080180;
    public static final int ques_back_dialog_msgques = 0x7f080181;
    public static final int ques_classified_statistic = 0x7f080182;
    public static final int ques_classify = 0x7f080183;
    public static final int ques_count = 0x7f080184;
    public static final int ques_option_inorder = 0x7f080185;
    public static final int ques_point_statistics = 0x7f080186;
    public static final int ques_type_is_null = 0x7f080187;
    public static final int quit_or_new_build = 0x7f080188;
    public static final int read_data_error = 0x7f080189;
    public static final int refreshing = 0x7f08018a;
    public static final int regester_inputlimit = 0x7f08018b;
    public static final int register_btn_str = 0x7f08018c;
    public static final int register_failure = 0x7f08018d;
    public static final int register_http_return_content = 0x7f08018e;
    public static final int register_illegal_state = 0x7f08018f;
    public static final int register_link_servers_error = 0x7f080190;
    public static final int register_ok = 0x7f080191;
    /**
     * register_ok (0x191), register_ok_str (0x192) and register_ok_str2 (0x193) each name a
     * separate string. Choosing the wrong one compiles and only shows up as different text on
     * screen.
     */
    public static final int register_ok_str = 0x7f080192;
    public static final int register_ok_str2 = 0x7f080193;
    public static final int register_request_servers_error = 0x7f080194;
    public static final int register_server_return_error = 0x7f080195;
    public static final int register_servers_read_write_error = 0x7f080196;
    public static final int register_servers_return_read_write_error = 0x7f080197;
    public static final int register_str = 0x7f080198;
    public static final int register_success = 0x7f080199;
    public static final int release_to_refresh = 0x7f08019a;
    public static final int remark_info = 0x7f08019b;
    public static final int repeat_pwd_is_null = 0x7f08019c;
    public static final int replace = 0x7f08019d;
    public static final int replace_homework_failure = 0x7f08019e;
    public static final int replace_or_save_as = 0x7f08019f;
    public static final int report_details_level = 0x7f0801a0;
    public static final int retry_listfoot = 0x7f0801a1;
    public static final int root_name = 0x7f0801a2;
    public static final int s_value = 0x7f0801a3;
    public static final int save = 0x7f0801a4;
    public static final int save_as = 0x7f0801a5;
    public static final int save_as_info = 0x7f0801a6;
    public static final int save_homework_failure = 0x7f0801a7;
    public static final int scan_again = 0x7f0801a8;
    public static final int scan_permission_ask = 0x7f0801a9;
    public static final int scan_permission_info = 0x7f0801aa;
    public static final int scan_result = 0x7f0801ab;
    public static final int scan_result_is_null = 0x7f0801ac;
    public static final int scan_student_name = 0x7f0801ad;
    public static final int scan_student_number = 0x7f0801ae;
    /**
     * scan_text and scan_title take 0x03 and 0x04, the fourth and fifth low values.
     * scan_student_number just before them has 0x1ae and school just after them has 0x1af, so the
     * ascending run skips over them without a gap.
     */
    public static final int scan_text = 0x7f080003;
    public static final int scan_title = 0x7f080004;
    public static final int school = 0x7f0801af;
    public static final int science = 0x7f0801b0;
    public static final int screen = 0x7f0801b1;
    public static final int search_server_data_error = 0x7f0801b2;
    public static final int search_server_data_error_io = 0x7f0801b3;
    public static final int search_server_data_error_sax = 0x7f0801b4;
    public static final int search_title = 0x7f0801b5;
    public static final int send_msg = 0x7f0801b6;
    public static final int send_msg_title = 0x7f0801b7;
    public static final int send_phone_num_get_auth_code = 0x7f0801b8;
    public static final int send_phone_num_to_servers = 0x7f0801b9;
    public static final int senior_high_school = 0x7f0801ba;
    /**
     * As with the junior entries, senior_three (0x1bc) sorts before senior_two (0x1bd). Any
     * ordering by grade has to be written out by the caller.
     */
    public static final int senior_one = 0x7f0801bb;
    public static final int senior_three = 0x7f0801bc;
    public static final int senior_two = 0x7f0801bd;
    public static final int serve_type = 0x7f0801be;
    public static final int setPwd_str = 0x7f0801bf;
    public static final int set_end_time = 0x7f0801c0;
    public static final int set_homework_info = 0x7f0801c1;
    public static final int set_network = 0x7f0801c2;
    public static final int set_position = 0x7f0801c3;
    public static final int set_ques_answer = 0x7f0801c4;
    public static final int set_ques_count = 0x7f0801c5;
    public static final int set_ques_number_info = 0x7f0801c6;
    public static final int set_scan_failure = 0x7f0801c7;
    public static final int set_scan_limit_info = 0x7f0801c8;
    public static final int set_start_time = 0x7f0801c9;
    public static final int set_view_time = 0x7f0801ca;
    public static final int shengwu = 0x7f0801cb;
    public static final int shengwu_str = 0x7f0801cc;
    public static final int shengwu_teach_material = 0x7f0801cd;
    public static final int shuxue = 0x7f0801ce;
    public static final int shuxue_str = 0x7f0801cf;
    public static final int shuxue_teach_material = 0x7f0801d0;
    public static final int solving_question = 0x7f0801d1;
    public static final int start_download = 0x7f0801d2;
    public static final int start_get_auth_code = 0x7f0801d3;
    /**
     * The name is used as it stands. Any code that refers to it must match this exact spelling, or
     * it will not compile, since no other field has a similar name.
     */
    public static final int start_tiem_late_than_end_time = 0x7f0801d4;
    public static final int start_time = 0x7f0801d5;
    public static final int str_camera_focus_false = 0x7f0801d6;
    public static final int str_change_ques_title = 0x7f0801d7;
    public static final int str_homework_info = 0x7f0801d8;
    public static final int str_homework_remark = 0x7f0801d9;
    public static final int str_new_ques_title = 0x7f0801da;
    public static final int str_no_datas = 0x7f0801db;
    public static final int str_topic_answer_free_present_addvoice = 0x7f0801dc;
    public static final int stuNo_str = 0x7f0801dd;
    public static final int student_list = 0x7f0801de;
    public static final int student_name = 0x7f0801df;
    public static final int student_not_bind = 0x7f0801e0;
    public static final int student_number = 0x7f0801e1;
    public static final int student_report = 0x7f0801e2;
    public static final int students_name_str = 0x7f0801e3;
    public static final int study_level = 0x7f0801e4;
    public static final int subject = 0x7f0801e5;
    public static final int subjective_ques_no = 0x7f0801e6;
    public static final int subjective_ques_yes = 0x7f0801e7;
    public static final int subjective_ques_yes_know = 0x7f0801e8;
    public static final int submit = 0x7f0801e9;
    public static final int submit_student_list = 0x7f0801ea;
    public static final int submitted_fragment = 0x7f0801eb;
    public static final int submitted_homework = 0x7f0801ec;
    public static final int sum = 0x7f0801ed;
    public static final int sumbit_register_str = 0x7f0801ee;
    public static final int sure = 0x7f0801ef;
    public static final int sure_delete = 0x7f0801f0;
    public static final int sure_delete_all = 0x7f0801f1;
    public static final int sure_delete_homework = 0x7f0801f2;
    public static final int sure_delete_information = 0x7f0801f3;
    public static final int sure_exit = 0x7f0801f4;
    public static final int sync_user_status_error = 0x7f0801f5;
    public static final int taojuan = 0x7f0801f6;
    public static final int taojuan_teach_material = 0x7f0801f7;
    public static final int teach_material_info_str = 0x7f0801f8;
    public static final int teacher_upgrade_to_premium = 0x7f0801f9;
    public static final int this_class_no_student_info = 0x7f0801fa;
    public static final int ti = 0x7f0801fb;
    public static final int time = 0x7f0801fc;
    public static final int time_error = 0x7f0801fd;
    /**
     * This is the sixth low value, 0x7f080005. It falls by name between time_error (0x1fd) and
     * title_activity_add_prepare_lessons (0x1fe), while title_is_null further on holds 0x202.
     */
    public static final int title = 0x7f080005;
    public static final int title_activity_add_prepare_lessons = 0x7f0801fe;
    public static final int title_activity_my_prepare_lessons = 0x7f0801ff;
    public static final int title_activity_soft_prepare_lessons_list = 0x7f080200;
    public static final int title_activity_soft_prepare_lessons_version = 0x7f080201;
    public static final int title_is_null = 0x7f080202;
    public static final int total_ques_count = 0x7f080203;
    public static final int transcoding = 0x7f080204;
    public static final int try_again_after = 0x7f080205;
    public static final int tutorial_book_homework = 0x7f080206;
    public static final int twelve_hour_open = 0x7f080207;
    public static final int twenty_four_hour_open = 0x7f080208;
    /**
     * This is the last low value, 0x7f080006, between twenty_four_hour_open (0x208) and
     * type_statistics (0x209). Counting back, one, manual_choose, scan_text, scan_title, title and
     * this field gives the seven entries outside the ascending run.
     */
    public static final int two = 0x7f080006;
    public static final int type_statistics = 0x7f080209;
    public static final int unused = 0x7f08020a;
    public static final int update = 0x7f08020b;
    public static final int update_database_failure = 0x7f08020c;
    public static final int update_database_time = 0x7f08020d;
    public static final int update_homework = 0x7f08020e;
    public static final int update_now = 0x7f08020f;
    public static final int update_scan_result = 0x7f080210;
    public static final int update_scan_result_failure = 0x7f080211;
    public static final int update_set_homework_failure = 0x7f080212;
    public static final int updated_at = 0x7f080213;
    public static final int updated_just_now = 0x7f080214;
    public static final int updating_database = 0x7f080215;
    public static final int upgrade = 0x7f080216;
    public static final int upgrade_advanced_info = 0x7f080217;
    public static final int upgrade_info = 0x7f080218;
    public static final int upgrade_to_member = 0x7f080219;
    public static final int upload = 0x7f08021a;
    public static final int upload_video_list = 0x7f08021b;
    public static final int useful_life_info = 0x7f08021c;
    /**
     * usernaem_length_error (0x21d) and username_length_error (0x221) are separate entries four
     * values apart. The spelling of the name decides which string a caller receives, and both
     * compile.
     */
    public static final int usernaem_length_error = 0x7f08021d;
    public static final int username = 0x7f08021e;
    public static final int username_illegal = 0x7f08021f;
    public static final int username_is_null = 0x7f080220;
    public static final int username_length_error = 0x7f080221;
    public static final int username_or_pwd_error = 0x7f080222;
    public static final int username_pwd_is_same = 0x7f080223;
    public static final int version = 0x7f080224;
    public static final int video = 0x7f080225;
    public static final int video_desc = 0x7f080226;
    public static final int video_display = 0x7f080227;
    public static final int video_error = 0x7f080228;
    public static final int video_info = 0x7f080229;
    public static final int video_title = 0x7f08022a;
    public static final int video_uri_error = 0x7f08022b;
    public static final int videoinfo_hint = 0x7f08022c;
    public static final int view_analyze = 0x7f08022d;
    public static final int view_answer_time = 0x7f08022e;
    public static final int view_answer_time_info = 0x7f08022f;
    public static final int view_class = 0x7f080230;
    public static final int view_data = 0x7f080231;
    public static final int view_textbook_info = 0x7f080232;
    public static final int volume = 0x7f080233;
    public static final int waiting = 0x7f080234;
    public static final int warm_prompt = 0x7f080235;
    /**
     * The field holds an identifier, not an address. Any URL text comes from the resource entry
     * that this number names, read at run time.
     */
    public static final int web_url = 0x7f080236;
    public static final int wrong_student_list = 0x7f080237;
    public static final int wrong_type = 0x7f080238;
    public static final int wuli = 0x7f080239;
    public static final int wuli_str = 0x7f08023a;
    public static final int wuli_teach_material = 0x7f08023b;
    public static final int xinxi = 0x7f08023c;
    public static final int xinxi_teach_material = 0x7f08023d;
    public static final int xinxijishu = 0x7f08023e;
    public static final int year = 0x7f08023f;
    public static final int yingyu = 0x7f080240;
    public static final int yingyu_str = 0x7f080241;
    public static final int yingyu_teach_material = 0x7f080242;
    public static final int you = 0x7f080243;
    public static final int you_student_list = 0x7f080244;
    public static final int yuan = 0x7f080245;
    public static final int yuwen = 0x7f080246;
    public static final int yuwen_str = 0x7f080247;
    public static final int yuwen_teach_material = 0x7f080248;
    public static final int zhengzhi = 0x7f080249;
    public static final int zhengzhi_str = 0x7f08024a;
    public static final int zhengzhi_teach_material = 0x7f08024b;
    public static final int zhong = 0x7f08024c;
    public static final int zhong_student_list = 0x7f08024d;
    /**
     * This is the last name and the highest value, 0x7f08024e. 0x24e is 590, and with the low half
     * starting at 0 that gives 591 values for 591 fields. An ID outside this set makes
     * Resources.getString throw Resources.NotFoundException.
     */
    public static final int zuhe = 0x7f08024e;
}
