/*
 * Maps each layout resource name to an int ID in the 0x7f03 range. Code hands these IDs to
 * Activity.setContentView, LayoutInflater.inflate or View.inflate to build a view tree from the
 * matching layout XML. The low 16 bits run from 0x0000 upward in name order without gaps. So the
 * activity_* entries come first and the rest follow alphabetically, whether they are screens, list
 * rows, dialogs or fragments. The views inside each layout and their IDs are defined in the layout
 * XML, not by these numbers.
 */
package com.callalio.xueyiwork.teacher;

public final class R$layout {
    /**
     * Index 0 of this type: 0x7f030000 is 2130903040 in decimal, and every later layout ID adds
     * its index to that base.
     */
    public static final int activity_analyze_homework=0x7f030000;
    public static final int activity_arrange_homework=0x7f030001;
    public static final int activity_arrange_other_set=0x7f030002;
    public static final int activity_camera_preview=0x7f030003;
    public static final int activity_capture=0x7f030004;
    public static final int activity_change_ques=0x7f030005;
    public static final int activity_change_ques_title=0x7f030006;
    public static final int activity_choose_class=0x7f030007;
    public static final int activity_choose_package_type=0x7f030008;
    public static final int activity_choose_tr_type=0x7f030009;
    public static final int activity_class_notice_detail=0x7f03000a;
    public static final int activity_complete_count=0x7f03000b;
    /**
     * Passing an ID of another type here, such as one from R$dimen, to setContentView or inflate
     * throws Resources.NotFoundException, because the 0x03 byte is what marks a layout.
     */
    public static final int activity_correct_homework=0x7f03000c;
    public static final int activity_correct_set=0x7f03000d;
    public static final int activity_data_details=0x7f03000e;
    public static final int activity_download=0x7f03000f;
    public static final int activity_download_lessons=0x7f030010;
    public static final int activity_edit_video_info=0x7f030011;
    public static final int activity_famous_choosesubject=0x7f030012;
    public static final int activity_homework=0x7f030013;
    public static final int activity_homework_content=0x7f030014;
    public static final int activity_knowledgepoint=0x7f030015;
    public static final int activity_local_video=0x7f030016;
    public static final int activity_login=0x7f030017;
    public static final int activity_my_favorite=0x7f030018;
    public static final int activity_my_message=0x7f030019;
    public static final int activity_my_message_detail=0x7f03001a;
    public static final int activity_my_message_list_item=0x7f03001b;
    /**
     * activity_my_message_list_item2 sorts right after activity_my_message_list_item because it
     * extends that name. They are separate files with IDs 0x1b and 0x1c, so editing one layout
     * leaves the other as it was.
     */
    public static final int activity_my_message_list_item2=0x7f03001c;
    public static final int activity_my_prepare_lessons=0x7f03001d;
    public static final int activity_my_prepare_lessons2=0x7f03001e;
    public static final int activity_my_set=0x7f03001f;
    public static final int activity_my_teach_material=0x7f030020;
    public static final int activity_my_video=0x7f030021;
    public static final int activity_new_build=0x7f030022;
    public static final int activity_online_video=0x7f030023;
    public static final int activity_open_answer_time=0x7f030024;
    public static final int activity_other_set=0x7f030025;
    public static final int activity_paper_detail_every_year_to_exam=0x7f030026;
    public static final int activity_personal_center=0x7f030027;
    public static final int activity_qualification_rate=0x7f030028;
    public static final int activity_question_classify=0x7f030029;
    public static final int activity_record_video=0x7f03002a;
    public static final int activity_register=0x7f03002b;
    public static final int activity_result=0x7f03002c;
    /**
     * activity_result1 at 0x2d and activity_result at 0x2c are distinct layouts. The trailing
     * digit only places it after the shorter name.
     */
    public static final int activity_result1=0x7f03002d;
    public static final int activity_scan_result=0x7f03002e;
    public static final int activity_send_msg=0x7f03002f;
    public static final int activity_set_count=0x7f030030;
    public static final int activity_set_scan_permission=0x7f030031;
    public static final int activity_set_time=0x7f030032;
    public static final int activity_side_bar=0x7f030033;
    public static final int activity_soft_prepare_lessons_list=0x7f030034;
    public static final int activity_soft_prepare_lessons_version=0x7f030035;
    public static final int activity_standard=0x7f030036;
    public static final int activity_student_statistics=0x7f030037;
    public static final int activity_title=0x7f030038;
    public static final int activity_uploadvideo_player=0x7f030039;
    public static final int activity_uploadvideoinfo=0x7f03003a;
    public static final int activity_video=0x7f03003b;
    public static final int activity_video_player=0x7f03003c;
    public static final int activity_view_class=0x7f03003d;
    public static final int activity_view_data=0x7f03003e;
    public static final int activity_wrong_scan_result=0x7f03003f;
    public static final int activity_zxing_capture=0x7f030040;
    /**
     * First entry outside the activity_* run. Its index is 0x41, which is 65, so 65 activity_*
     * layouts occupy indexes 0 through 64.
     */
    public static final int arrange_homework_dialog=0x7f030041;
    public static final int basic_mingxiao=0x7f030042;
    public static final int bigquesfoldlayout=0x7f030043;
    public static final int chapter_childcontactor_item_layout=0x7f030044;
    public static final int chapter_list_item=0x7f030045;
    public static final int chatting_item_from=0x7f030046;
    public static final int chatting_item_msg_text_left=0x7f030047;
    public static final int chatting_item_to=0x7f030048;
    public static final int child_layout=0x7f030049;
    public static final int choose_class_item=0x7f03004a;
    public static final int choose_ques_count_dialog=0x7f03004b;
    public static final int choose_ques_type_dialog=0x7f03004c;
    public static final int choose_student_item=0x7f03004d;
    /**
     * Dialog.setContentView accepts this ID directly. Views inside the layout can be found through
     * the dialog only after that call has inflated them.
     */
    public static final int custom_dialog_layout=0x7f03004e;
    public static final int delete_homework_dialog=0x7f03004f;
    public static final int delete_ques_dialog=0x7f030050;
    public static final int dialog=0x7f030051;
    public static final int dialog_delete_scan_result=0x7f030052;
    public static final int dialog_network_type=0x7f030053;
    public static final int dialog_uploadvideo_potion=0x7f030054;
    public static final int dialog_video_potion=0x7f030055;
    public static final int dialog_voice=0x7f030056;
    public static final int dialogwebview=0x7f030057;
    public static final int downed_group=0x7f030058;
    public static final int download_manage_item=0x7f030059;
    public static final int exam_list=0x7f03005a;
    public static final int exercise_filter=0x7f03005b;
    public static final int famous_exam_setup=0x7f03005c;
    public static final int filter_adapter_list_item=0x7f03005d;
    /**
     * In Fragment.onCreateView, a fragment_* layout is inflated with its container and
     * attachToRoot set to false. The fragment machinery adds the returned view itself, and
     * attaching it as well would give the view a second parent and throw IllegalStateException.
     */
    public static final int fragment_arranged_homework=0x7f03005e;
    public static final int fragment_common_homework=0x7f03005f;
    public static final int fragment_data_detail=0x7f030060;
    public static final int fragment_document_homework=0x7f030061;
    public static final int fragment_downloading=0x7f030062;
    public static final int fragment_local_video_list=0x7f030063;
    public static final int fragment_manual_tr_homework=0x7f030064;
    public static final int fragment_more=0x7f030065;
    public static final int fragment_not_submitted=0x7f030066;
    public static final int fragment_online_video=0x7f030067;
    public static final int fragment_performance=0x7f030068;
    public static final int fragment_preparelesson=0x7f030069;
    public static final int fragment_printed_homework=0x7f03006a;
    public static final int fragment_ques_class_statistic=0x7f03006b;
    public static final int fragment_question_classify=0x7f03006c;
    public static final int fragment_student_report=0x7f03006d;
    public static final int fragment_submitted=0x7f03006e;
    public static final int fragment_unused_homework=0x7f03006f;
    public static final int fragment_upload_video_list=0x7f030070;
    public static final int fragment_view_class=0x7f030071;
    public static final int fragment_watch_video=0x7f030072;
    public static final int fragment_wrong_scan_result=0x7f030073;
    public static final int grade_group_item_layout=0x7f030074;
    public static final int group_layout=0x7f030075;
    public static final int head=0x7f030076;
    public static final int item_class_notice_detail=0x7f030077;
    public static final int item_local_video=0x7f030078;
    public static final int item_not_submitted_student=0x7f030079;
    public static final int item_recogdata=0x7f03007a;
    public static final int item_school_video=0x7f03007b;
    public static final int item_side_bar=0x7f03007c;
    public static final int item_spinner=0x7f03007d;
    public static final int item_submitted_student=0x7f03007e;
    public static final int item_teach_material_row=0x7f03007f;
    public static final int item_tr_type=0x7f030080;
    public static final int item_uploadvideo=0x7f030081;
    public static final int itemview=0x7f030082;
    public static final int knowledge_point_item=0x7f030083;
    public static final int layout_complex_ques_count=0x7f030084;
    public static final int layout_easy_ques_count=0x7f030085;
    public static final int layout_header_node=0x7f030086;
    public static final int layout_loading=0x7f030087;
    public static final int layout_middle_ques_count=0x7f030088;
    public static final int layout_title_bar=0x7f030089;
    public static final int listfoot=0x7f03008a;
    public static final int listfoot_mingxiao=0x7f03008b;
    public static final int listview_list=0x7f03008c;
    public static final int main=0x7f03008d;
    public static final int main_top_slideimage=0x7f03008e;
    public static final int mainfragmet_aty=0x7f03008f;
    public static final int manual_other_homework_item=0x7f030090;
    public static final int manual_tr_homework_item=0x7f030091;
    public static final int movie_recorder_view=0x7f030092;
    public static final int node_list_item=0x7f030093;
    /**
     * If a layout ID is given to RemoteViews, as notification layouts are, every view in it must
     * be a type RemoteViews supports. Otherwise inflation in the other process fails.
     */
    public static final int notification=0x7f030094;
    public static final int paper_detail_viewpager_layout=0x7f030095;
    public static final int paper_detail_viewpager_layout_every_exam=0x7f030096;
    /**
     * When a row layout is inflated in an adapter's getView, passing the parent with attachToRoot
     * false keeps the root's layout_* attributes. Passing null as the parent drops those
     * attributes and falls back to default layout params.
     */
    public static final int paper_list_item=0x7f030097;
    public static final int pay_external=0x7f030098;
    public static final int popwindow=0x7f030099;
    public static final int popwindow_list_item=0x7f03009a;
    public static final int pull_to_refresh=0x7f03009b;
    public static final int pull_to_refresh_header_horizontal=0x7f03009c;
    public static final int pull_to_refresh_header_vertical=0x7f03009d;
    public static final int ques_category_dialog=0x7f03009e;
    public static final int ques_judge_options=0x7f03009f;
    public static final int ques_mult_options=0x7f0300a0;
    public static final int ques_mult_optionsparse=0x7f0300a1;
    public static final int ques_single_options=0x7f0300a2;
    public static final int ques_subjective_options_every_exam=0x7f0300a3;
    public static final int ques_type_list_item=0x7f0300a4;
    public static final int quesinfo=0x7f0300a5;
    public static final int save_as_dialog=0x7f0300a6;
    public static final int scan_answer=0x7f0300a7;
    public static final int scan_file=0x7f0300a8;
    public static final int scan_file_item=0x7f0300a9;
    public static final int scanqr_activity=0x7f0300aa;
    public static final int select_class_item=0x7f0300ab;
    public static final int set_ques_num_item=0x7f0300ac;
    /**
     * This is the app's own simple_spinner_item at 0x7f0300ad, not
     * android.R.layout.simple_spinner_item. Using the wrong R class loads a different layout.
     * Given to an ArrayAdapter without a text view ID, either layout must have a TextView as its
     * root, or the adapter throws IllegalStateException.
     */
    public static final int simple_spinner_item=0x7f0300ad;
    public static final int soft_list=0x7f0300ae;
    public static final int soft_list_classname=0x7f0300af;
    public static final int soft_list_item=0x7f0300b0;
    public static final int softdownloadchapternode=0x7f0300b1;
    public static final int softdownloadlist=0x7f0300b2;
    public static final int softdownloadlistfilter=0x7f0300b3;
    public static final int spinner_text=0x7f0300b4;
    public static final int subject_choose=0x7f0300b5;
    public static final int sure_exit_dialog=0x7f0300b6;
    public static final int time_picker=0x7f0300b7;
    public static final int toast=0x7f0300b8;
    public static final int toast_vertical=0x7f0300b9;
    public static final int topic_answer_present_addvoice=0x7f0300ba;
    public static final int tree_list_item=0x7f0300bb;
    public static final int treeitemview=0x7f0300bc;
    public static final int uc_spinner_my_setup=0x7f0300bd;
    public static final int uc_spinner_setup=0x7f0300be;
    public static final int unified_exam_list_item=0x7f0300bf;
    public static final int unified_exam_list_item_no_down=0x7f0300c0;
    public static final int update_scan_result_dialog=0x7f0300c1;
    public static final int upgrade_dialog=0x7f0300c2;
    public static final int view_analyze_item=0x7f0300c3;
    public static final int view_answer_time_dialog=0x7f0300c4;
    public static final int view_chapter_item=0x7f0300c5;
    public static final int view_choose_ques=0x7f0300c6;
    public static final int view_classlist_studentlist=0x7f0300c7;
    public static final int view_data_item=0x7f0300c8;
    public static final int view_downed_file=0x7f0300c9;
    public static final int view_downed_file_readppt=0x7f0300ca;
    public static final int view_homework_item=0x7f0300cb;
    public static final int view_my_set_item=0x7f0300cc;
    public static final int view_other_homework_item=0x7f0300cd;
    public static final int view_ques_body_analysis=0x7f0300ce;
    public static final int view_ques_class_statistic_item=0x7f0300cf;
    public static final int view_ques_count_item=0x7f0300d0;
    public static final int view_ques_item=0x7f0300d1;
    public static final int view_roll_viewpager=0x7f0300d2;
    public static final int view_scan_result=0x7f0300d3;
    public static final int view_set_homework_item=0x7f0300d4;
    public static final int view_show_class_student=0x7f0300d5;
    public static final int view_soft=0x7f0300d6;
    public static final int view_student_answer=0x7f0300d7;
    public static final int view_student_item=0x7f0300d8;
    public static final int view_student_name_item=0x7f0300d9;
    public static final int view_student_name_list_item=0x7f0300da;
    public static final int view_student_report_item=0x7f0300db;
    public static final int view_subject_item=0x7f0300dc;
    public static final int view_teach_material=0x7f0300dd;
    public static final int view_wrong_category_item=0x7f0300de;
    public static final int vv=0x7f0300df;
    public static final int web_aty=0x7f0300e0;
    /**
     * Last index: 0xe1 is 225, so welcome is 2130903040 + 225 = 2130903265. This type uses indexes
     * 0 through 225.
     */
    public static final int welcome=0x7f0300e1;
}
