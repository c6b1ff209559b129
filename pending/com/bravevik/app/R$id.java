package com.bravevik.app;

/**
 * Every field is a static final int set from a literal, so the Java compiler copies the number
 * into each class that reads it. A class compiled against an older copy of this table keeps the
 * old numbers until it is recompiled, and then the same name can point at a different view.
 * Because the fields are constant expressions they can also be used as case labels in a switch,
 * and that stops compiling if the final modifier or the literal is removed.
 */
public final class R$id {
    /**
     * The values follow the Android resource id layout 0xPPTTEEEE. Here 0x7f is the package byte,
     * 0x0a is the type byte shared by every field in this class, and the low 16 bits are the entry
     * index. For example 0x7f0a071a has entry 0x071a, which is 1818. The top byte is 0x7f, so
     * every value is positive and nonzero and can never equal the "no resource" value 0 or
     * View.NO_ID, which is -1.
     */
    public static final int neverCompleteToStart = 0x7f0a071a;
    public static final int noScroll = 0x7f0a071b;
    /**
     * Entries are numbered in plain byte order of their names: uppercase letters come before the
     * underscore, and the underscore comes before lowercase letters. For example noScroll is
     * 0x071b, noState is 0x071c and no_more is 0x071d.
     */
    public static final int noState = 0x7f0a071c;
    public static final int no_more = 0x7f0a071d;
    public static final int node_progress_bar = 0x7f0a071e;
    public static final int none = 0x7f0a071f;
    public static final int normal = 0x7f0a0720;
    public static final int north = 0x7f0a0721;
    public static final int notification_background = 0x7f0a0722;
    public static final int notification_common_iv = 0x7f0a0723;
    public static final int notification_common_tv = 0x7f0a0724;
    public static final int notification_experience_pb = 0x7f0a0725;
    public static final int notification_experience_tv = 0x7f0a0726;
    public static final int notification_experience_tv_desc = 0x7f0a0727;
    public static final int notification_main_column = 0x7f0a0728;
    public static final int notification_main_column_container = 0x7f0a0729;
    public static final int nowrap = 0x7f0a072a;
    public static final int nsv = 0x7f0a072b;
    public static final int nsv_gym = 0x7f0a072c;
    public static final int nsv_proj = 0x7f0a072d;
    public static final int off = 0x7f0a072e;
    public static final int on = 0x7f0a072f;
    public static final int onAttachStateChangeListener = 0x7f0a0730;
    public static final int onDateChanged = 0x7f0a0731;
    public static final int onInterceptTouchReturnSwipe = 0x7f0a0732;
    public static final int one = 0x7f0a0733;
    /**
     * only_month_view at 0x0734 and only_week_view at 0x0735 are adjacent only through name order.
     * Code must not treat one as the other plus one.
     */
    public static final int only_month_view = 0x7f0a0734;
    public static final int only_week_view = 0x7f0a0735;
    public static final int open_header_view = 0x7f0a0736;
    public static final int open_loading_group = 0x7f0a0737;
    public static final int open_rl_container = 0x7f0a0738;
    public static final int operationPanel = 0x7f0a0739;
    public static final int outline = 0x7f0a073a;
    public static final int outside = 0x7f0a073b;
    public static final int outward = 0x7f0a073c;
    public static final int oval = 0x7f0a073d;
    public static final int overlap_avatar_fl = 0x7f0a073e;
    public static final int overlap_avatar_item_iv = 0x7f0a073f;
    public static final int overlap_avatar_item_tv = 0x7f0a0740;
    public static final int overlap_img_fl = 0x7f0a0741;
    public static final int overlap_img_item_iv = 0x7f0a0742;
    public static final int overlap_img_item_tv = 0x7f0a0743;
    public static final int overshoot = 0x7f0a0744;
    /**
     * The p1, p2 and p3 groups each hold six names, so matching fields currently sit 6 apart. For
     * example the cross_door_left entries are 0x0745, 0x074b and 0x0751. That stride holds only
     * while each group keeps the same six names, so look each id up by name rather than computing
     * it.
     */
    public static final int p1_cross_door_left = 0x7f0a0745;
    public static final int p1_cross_door_right = 0x7f0a0746;
    public static final int p1_desert_bg = 0x7f0a0747;
    public static final int p1_first_floor = 0x7f0a0748;
    public static final int p1_grass_bg = 0x7f0a0749;
    public static final int p1_second_floor = 0x7f0a074a;
    public static final int p2_cross_door_left = 0x7f0a074b;
    public static final int p2_cross_door_right = 0x7f0a074c;
    public static final int p2_desert_bg = 0x7f0a074d;
    public static final int p2_first_floor = 0x7f0a074e;
    public static final int p2_grass_bg = 0x7f0a074f;
    public static final int p2_second_floor = 0x7f0a0750;
    public static final int p3_cross_door_left = 0x7f0a0751;
    public static final int p3_cross_door_right = 0x7f0a0752;
    public static final int p3_desert_bg = 0x7f0a0753;
    public static final int p3_first_floor = 0x7f0a0754;
    public static final int p3_grass_bg = 0x7f0a0755;
    public static final int p3_second_floor = 0x7f0a0756;
    public static final int pac_man_moon_cake_bg = 0x7f0a0757;
    public static final int pac_man_moon_cake_text = 0x7f0a0758;
    public static final int packed = 0x7f0a0759;
    /**
     * page_1_cv, page_2_cv and page_3_cv currently run 0x075a to 0x075c. A name such as page_10_cv
     * would sort between page_1_cv and page_2_cv and break any index arithmetic on them.
     */
    public static final int page_1_cv = 0x7f0a075a;
    public static final int page_2_cv = 0x7f0a075b;
    public static final int page_3_cv = 0x7f0a075c;
    public static final int parallax = 0x7f0a075d;
    public static final int parent = 0x7f0a075e;
    public static final int parentPanel = 0x7f0a075f;
    public static final int parentRelative = 0x7f0a0760;
    public static final int parent_layout = 0x7f0a0761;
    public static final int parent_matrix = 0x7f0a0762;
    public static final int participantBibNumber = 0x7f0a0763;
    public static final int participantName = 0x7f0a0764;
    public static final int participantPhoto = 0x7f0a0765;
    public static final int participantsList = 0x7f0a0766;
    public static final int password_toggle = 0x7f0a0767;
    public static final int path = 0x7f0a0768;
    public static final int pathRelative = 0x7f0a0769;
    public static final int pb_gym = 0x7f0a076a;
    public static final int pb_homework = 0x7f0a076b;
    public static final int pb_loading = 0x7f0a076c;
    public static final int pb_medal = 0x7f0a076d;
    public static final int pb_prescription = 0x7f0a076e;
    public static final int pb_progress = 0x7f0a076f;
    public static final int pb_speed = 0x7f0a0770;
    public static final int pb_video = 0x7f0a0771;
    public static final int peekHeight = 0x7f0a0772;
    public static final int people = 0x7f0a0773;
    public static final int people_group = 0x7f0a0774;
    public static final int people_light = 0x7f0a0775;
    public static final int people_rl = 0x7f0a0776;
    public static final int people_shield = 0x7f0a0777;
    public static final int people_spark = 0x7f0a0778;
    public static final int people_tail = 0x7f0a0779;
    public static final int percent = 0x7f0a077a;
    public static final int performance = 0x7f0a077b;
    public static final int personal_bar = 0x7f0a077c;
    public static final int personal_desc = 0x7f0a077d;
    public static final int personal_recommend_switch = 0x7f0a077e;
    public static final int personal_title = 0x7f0a077f;
    public static final int personal_titlebar = 0x7f0a0780;
    public static final int phone_area_item_code = 0x7f0a0781;
    public static final int phone_area_item_name = 0x7f0a0782;
    public static final int phone_area_item_tick = 0x7f0a0783;
    public static final int phoneno_area_desc = 0x7f0a0784;
    public static final int phoneno_area_iv_close = 0x7f0a0785;
    public static final int phoneno_area_rv = 0x7f0a0786;
    public static final int physics_body = 0x7f0a0787;
    public static final int picTextView = 0x7f0a0788;
    public static final int pin = 0x7f0a0789;
    public static final int place_holder = 0x7f0a078a;
    public static final int plan_info_desc_content = 0x7f0a078b;
    public static final int plan_info_desc_title = 0x7f0a078c;
    public static final int plan_info_iv_assist = 0x7f0a078d;
    public static final int plan_info_iv_bg = 0x7f0a078e;
    public static final int plan_info_iv_close = 0x7f0a078f;
    public static final int plan_info_iv_coach = 0x7f0a0790;
    public static final int plan_info_list_state = 0x7f0a0791;
    public static final int plan_info_list_title = 0x7f0a0792;
    public static final int plan_info_list_title_desc = 0x7f0a0793;
    public static final int plan_info_ll_assist_service = 0x7f0a0794;
    public static final int plan_info_ll_share = 0x7f0a0795;
    public static final int plan_info_rv_list = 0x7f0a0796;
    public static final int plan_info_title_divider = 0x7f0a0797;
    public static final int plan_info_tv_apply = 0x7f0a0798;
    public static final int plan_info_tv_assist_service = 0x7f0a0799;
    public static final int plan_info_tv_coach = 0x7f0a079a;
    public static final int plan_info_tv_detail = 0x7f0a079b;
    public static final int plan_info_tv_name = 0x7f0a079c;
    public static final int plan_info_tv_package_tip = 0x7f0a079d;
    public static final int plan_info_tv_period = 0x7f0a079e;
    public static final int plan_info_tv_share = 0x7f0a079f;
    public static final int plan_info_tv_type = 0x7f0a07a0;
    public static final int plan_play_iv_bg = 0x7f0a07a1;
    public static final int plan_play_iv_close = 0x7f0a07a2;
    public static final int plan_play_iv_light = 0x7f0a07a3;
    public static final int plan_play_list = 0x7f0a07a4;
    public static final int plan_play_tv_lesson = 0x7f0a07a5;
    /**
     * playerView and player_view are two separate ids, 0x07a6 and 0x07a7. Looking up a view with
     * one never finds a view declared with the other.
     */
    public static final int playerView = 0x7f0a07a6;
    public static final int player_view = 0x7f0a07a7;
    public static final int playgroundView = 0x7f0a07a8;
    public static final int pns_nav_return = 0x7f0a07a9;
    public static final int pns_nav_title = 0x7f0a07aa;
    public static final int pns_optional_layer_container = 0x7f0a07ab;
    public static final int pns_protocol_checkbox = 0x7f0a07ac;
    public static final int pns_protocol_textview = 0x7f0a07ad;
    public static final int pooling_container_listener_holder_tag = 0x7f0a07ae;
    public static final int popup_bottom_root = 0x7f0a07af;
    public static final int popup_cl_selected = 0x7f0a07b0;
    public static final int popup_dialog_content = 0x7f0a07b1;
    public static final int popup_item_iv_type = 0x7f0a07b2;
    public static final int popup_item_tv_type = 0x7f0a07b3;
    public static final int popup_iv_arrow = 0x7f0a07b4;
    public static final int popup_iv_selected = 0x7f0a07b5;
    public static final int popup_lv_content = 0x7f0a07b6;
    public static final int popup_tv_selected = 0x7f0a07b7;
    public static final int popup_tv_title = 0x7f0a07b8;
    public static final int pose_bottom_left_light = 0x7f0a07b9;
    public static final int pose_bottom_right_light = 0x7f0a07ba;
    public static final int pose_contain_cl = 0x7f0a07bb;
    /**
     * pose_fade_frame_0 at 0x07bc and pose_frame_1 through pose_frame_4 at 0x07bd to 0x07c0 happen
     * to form one run. Any new name that sorts between pose_fade_frame_0 and pose_frame_1 splits
     * that run.
     */
    public static final int pose_fade_frame_0 = 0x7f0a07bc;
    public static final int pose_frame_1 = 0x7f0a07bd;
    public static final int pose_frame_2 = 0x7f0a07be;
    public static final int pose_frame_3 = 0x7f0a07bf;
    public static final int pose_frame_4 = 0x7f0a07c0;
    public static final int pose_game_score_bar = 0x7f0a07c1;
    public static final int pose_people = 0x7f0a07c2;
    public static final int pose_result = 0x7f0a07c3;
    public static final int pose_status = 0x7f0a07c4;
    public static final int pose_status_cv = 0x7f0a07c5;
    public static final int pose_top_left_light = 0x7f0a07c6;
    public static final int pose_top_right_light = 0x7f0a07c7;
    public static final int position = 0x7f0a07c8;
    public static final int postLayout = 0x7f0a07c9;
    public static final int poster_iv_qrcode = 0x7f0a07ca;
    public static final int pre_align_view_left = 0x7f0a07cb;
    public static final int pre_align_view_right = 0x7f0a07cc;
    public static final int privacy_iv_radio = 0x7f0a07cd;
    public static final int privacy_titlebar = 0x7f0a07ce;
    public static final int privacy_tv_desc = 0x7f0a07cf;
    public static final int privacy_tv_enter = 0x7f0a07d0;
    public static final int privacy_tv_exit = 0x7f0a07d1;
    public static final int privacy_tv_title = 0x7f0a07d2;
    public static final int privacy_tv_url_desc = 0x7f0a07d3;
    public static final int profile_edit_avatar_iv = 0x7f0a07d4;
    public static final int profile_edit_avatar_iv_desc = 0x7f0a07d5;
    public static final int profile_edit_avatar_tv = 0x7f0a07d6;
    public static final int profile_edit_cl_body_data = 0x7f0a07d7;
    public static final int profile_edit_cl_clazz = 0x7f0a07d8;
    public static final int profile_edit_cl_gender = 0x7f0a07d9;
    public static final int profile_edit_cl_nickname = 0x7f0a07da;
    public static final int profile_edit_cl_real_name = 0x7f0a07db;
    public static final int profile_edit_cl_school = 0x7f0a07dc;
    public static final int profile_edit_cl_tv_name = 0x7f0a07dd;
    public static final int profile_edit_element_arrow = 0x7f0a07de;
    public static final int profile_edit_element_desc = 0x7f0a07df;
    public static final int profile_edit_element_empty_desc = 0x7f0a07e0;
    public static final int profile_edit_element_name = 0x7f0a07e1;
    public static final int profile_edit_name_arrow = 0x7f0a07e2;
    public static final int profile_edit_titlebar = 0x7f0a07e3;
    public static final int profile_edit_tv_name = 0x7f0a07e4;
    public static final int profile_edit_tv_save = 0x7f0a07e5;
    /**
     * progressBar at 0x07e6 and progress_bar at 0x07ee are different ids despite the similar
     * names. The same applies to progressBarBackground and the other camel-case progress fields
     * against their underscore forms.
     */
    public static final int progressBar = 0x7f0a07e6;
    public static final int progressBarBackground = 0x7f0a07e7;
    public static final int progressBarContainer = 0x7f0a07e8;
    public static final int progressBarFill = 0x7f0a07e9;
    public static final int progressBarThumb = 0x7f0a07ea;
    public static final int progressBg = 0x7f0a07eb;
    public static final int progressContainer = 0x7f0a07ec;
    public static final int progressIndicator = 0x7f0a07ed;
    public static final int progress_bar = 0x7f0a07ee;
    public static final int progress_circular = 0x7f0a07ef;
    public static final int progress_exit = 0x7f0a07f0;
    public static final int progress_horizontal = 0x7f0a07f1;
    public static final int progress_level = 0x7f0a07f2;
    public static final int progress_ready = 0x7f0a07f3;
    public static final int progress_view = 0x7f0a07f4;
    public static final int progress_view_fake = 0x7f0a07f5;
    public static final int ptr_classic_header_rotate_view = 0x7f0a07f6;
    public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0a07f7;
    public static final int ptr_classic_header_rotate_view_header_text = 0x7f0a07f8;
    public static final int ptr_classic_header_rotate_view_header_title = 0x7f0a07f9;
    public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0a07fa;
    public static final int punch_spv = 0x7f0a07fb;
    public static final int pv_mask = 0x7f0a07fc;
    public static final int pv_photo = 0x7f0a07fd;
    public static final int pv_sports = 0x7f0a07fe;
    public static final int questionNameContainer = 0x7f0a07ff;
    public static final int radar_marker_tv = 0x7f0a0800;
    public static final int radio = 0x7f0a0801;
    public static final int rangeSegmentedContainer = 0x7f0a0802;
    public static final int range_mode = 0x7f0a0803;
    public static final int rank_item_fl_index = 0x7f0a0804;
    public static final int rank_item_iv_arrow = 0x7f0a0805;
    public static final int rank_item_iv_avatar = 0x7f0a0806;
    public static final int rank_item_iv_famer = 0x7f0a0807;
    public static final int rank_item_iv_medal = 0x7f0a0808;
    public static final int rank_item_iv_ropeless = 0x7f0a0809;
    public static final int rank_item_iv_top_3 = 0x7f0a080a;
    public static final int rank_item_iv_video = 0x7f0a080b;
    public static final int rank_item_tv_cls = 0x7f0a080c;
    public static final int rank_item_tv_index = 0x7f0a080d;
    public static final int rank_item_tv_level = 0x7f0a080e;
    public static final int rank_item_tv_name = 0x7f0a080f;
    public static final int rank_item_tv_score = 0x7f0a0810;
    public static final int rank_list_footer_tv = 0x7f0a0811;
    public static final int rank_list_footer_tv_more = 0x7f0a0812;
    public static final int rank_op_cl_hide_video = 0x7f0a0813;
    public static final int rank_op_cl_private = 0x7f0a0814;
    public static final int rank_op_cl_public = 0x7f0a0815;
    public static final int rank_op_cl_school = 0x7f0a0816;
    public static final int rank_op_iv_check = 0x7f0a0817;
    public static final int rank_op_titlebar = 0x7f0a0818;
    public static final int rank_op_tv_check_desc = 0x7f0a0819;
    public static final int rank_op_tv_check_divider = 0x7f0a081a;
    public static final int rank_op_tv_check_title = 0x7f0a081b;
    public static final int rank_op_tv_set_ok = 0x7f0a081c;
    public static final int ratio = 0x7f0a081d;
    public static final int record_break_iv = 0x7f0a081e;
    public static final int record_break_tv = 0x7f0a081f;
    public static final int record_divider = 0x7f0a0820;
    public static final int record_stats_calorie_count_unit = 0x7f0a0821;
    public static final int record_stats_calorie_title = 0x7f0a0822;
    public static final int record_stats_cl_calorie = 0x7f0a0823;
    public static final int record_stats_cl_drill = 0x7f0a0824;
    public static final int record_stats_cl_jump = 0x7f0a0825;
    public static final int record_stats_container = 0x7f0a0826;
    public static final int record_stats_divider_1 = 0x7f0a0827;
    public static final int record_stats_drill_bar_chart = 0x7f0a0828;
    public static final int record_stats_drill_chart_time = 0x7f0a0829;
    public static final int record_stats_drill_count_unit = 0x7f0a082a;
    public static final int record_stats_drill_title = 0x7f0a082b;
    public static final int record_stats_empty_desc = 0x7f0a082c;
    public static final int record_stats_jump_bar_chart = 0x7f0a082d;
    public static final int record_stats_jump_chart_time = 0x7f0a082e;
    public static final int record_stats_jump_title = 0x7f0a082f;
    public static final int record_stats_ll_chart = 0x7f0a0830;
    public static final int record_stats_ll_drill_legend = 0x7f0a0831;
    public static final int record_stats_ll_jump_legend = 0x7f0a0832;
    public static final int record_stats_loading_pb = 0x7f0a0833;
    public static final int record_stats_rv_drills = 0x7f0a0834;
    public static final int record_stats_tablayout = 0x7f0a0835;
    public static final int record_stats_titlebar = 0x7f0a0836;
    public static final int record_stats_tv_calorie_count = 0x7f0a0837;
    public static final int record_stats_tv_drill_count = 0x7f0a0838;
    public static final int record_stats_tv_jump_count = 0x7f0a0839;
    public static final int rectangles = 0x7f0a083a;
    /**
     * recycler_view at 0x083b and recyclerview at 0x083c are different ids. A view tagged with one
     * is not found by a lookup using the other.
     */
    public static final int recycler_view = 0x7f0a083b;
    public static final int recyclerview = 0x7f0a083c;
    public static final int reddot_iv = 0x7f0a083d;
    public static final int reddot_tip = 0x7f0a083e;
    public static final int refresh_status_textview = 0x7f0a083f;
    public static final int region_fast_learn = 0x7f0a0840;
    public static final int region_how_to_use = 0x7f0a0841;
    public static final int restart = 0x7f0a0842;
    public static final int resultsLabel = 0x7f0a0843;
    public static final int reverse = 0x7f0a0844;
    public static final int reverseSawtooth = 0x7f0a0845;
    public static final int rhv_his_icon_border = 0x7f0a0846;
    public static final int rhv_my_icon_border = 0x7f0a0847;
    public static final int rhv_score_background = 0x7f0a0848;
    public static final int right = 0x7f0a0849;
    /**
     * rightToLeft at 0x084a and right_to_left at 0x084e are distinct ids, even though they spell
     * the same words. Which spelling a view was declared with decides which one finds it.
     */
    public static final int rightToLeft = 0x7f0a084a;
    public static final int right_hand = 0x7f0a084b;
    public static final int right_icon = 0x7f0a084c;
    public static final int right_side = 0x7f0a084d;
    public static final int right_to_left = 0x7f0a084e;
    public static final int rl_share = 0x7f0a084f;
    public static final int rl_submit = 0x7f0a0850;
    public static final int root = 0x7f0a0851;
    public static final int root_fl = 0x7f0a0852;
    public static final int root_fl_course_play = 0x7f0a0853;
    public static final int rotate_scroll_wheel = 0x7f0a0854;
    public static final int round = 0x7f0a0855;
    public static final int round_tv = 0x7f0a0856;
    public static final int rounded = 0x7f0a0857;
    public static final int row = 0x7f0a0858;
    public static final int row_index_key = 0x7f0a0859;
    /**
     * row, row_index_key and row_reverse are three unrelated entries that sit next to each other
     * only because their names share a prefix.
     */
    public static final int row_reverse = 0x7f0a085a;
    public static final int rtv_msg_tip = 0x7f0a085b;
    public static final int rule_footer_desc_iv_state = 0x7f0a085c;
    public static final int rule_footer_desc_tv_state = 0x7f0a085d;
    public static final int rule_list_item_header_title = 0x7f0a085e;
    public static final int rule_list_item_tv = 0x7f0a085f;
    public static final int rv_apply_records = 0x7f0a0860;
    public static final int rv_banner = 0x7f0a0861;
    public static final int rv_calendar = 0x7f0a0862;
    public static final int rv_checkbox = 0x7f0a0863;
    public static final int rv_choose_player = 0x7f0a0864;
    public static final int rv_content = 0x7f0a0865;
    public static final int rv_courses = 0x7f0a0866;
    public static final int rv_current = 0x7f0a0867;
    public static final int rv_description = 0x7f0a0868;
    public static final int rv_drill = 0x7f0a0869;
    /**
     * rv_drill and rv_drills differ only by the final letter and are adjacent values, 0x0869 and
     * 0x086a. A typo between them still compiles and silently targets the other view. The same
     * holds for rv_medal and rv_medals, rv_record and rv_records, and rv_rank and rv_rank_list.
     */
    public static final int rv_drills = 0x7f0a086a;
    public static final int rv_evaluation = 0x7f0a086b;
    public static final int rv_exercise = 0x7f0a086c;
    public static final int rv_fav = 0x7f0a086d;
    public static final int rv_frames = 0x7f0a086e;
    public static final int rv_future = 0x7f0a086f;
    public static final int rv_group = 0x7f0a0870;
    public static final int rv_gym = 0x7f0a0871;
    public static final int rv_history = 0x7f0a0872;
    public static final int rv_honor_list = 0x7f0a0873;
    public static final int rv_indicator = 0x7f0a0874;
    public static final int rv_items = 0x7f0a0875;
    public static final int rv_list = 0x7f0a0876;
    public static final int rv_live_drill_list = 0x7f0a0877;
    public static final int rv_match = 0x7f0a0878;
    public static final int rv_medal = 0x7f0a0879;
    public static final int rv_medals = 0x7f0a087a;
    public static final int rv_members = 0x7f0a087b;
    public static final int rv_message = 0x7f0a087c;
    public static final int rv_permission = 0x7f0a087d;
    public static final int rv_practice = 0x7f0a087e;
    public static final int rv_progress = 0x7f0a087f;
    public static final int rv_rank = 0x7f0a0880;
    public static final int rv_rank_list = 0x7f0a0881;
    public static final int rv_recent = 0x7f0a0882;
    public static final int rv_recommend = 0x7f0a0883;
    public static final int rv_record = 0x7f0a0884;
    public static final int rv_records = 0x7f0a0885;
    public static final int rv_result = 0x7f0a0886;
    public static final int rv_stages = 0x7f0a0887;
    public static final int rv_star = 0x7f0a0888;
    public static final int rv_stickers = 0x7f0a0889;
    public static final int rv_task = 0x7f0a088a;
    public static final int sat = 0x7f0a088b;
    public static final int save_non_transition_alpha = 0x7f0a088c;
    public static final int save_overlay_view = 0x7f0a088d;
    public static final int sawtooth = 0x7f0a088e;
    public static final int scale = 0x7f0a088f;
    public static final int scale_scroll_wheel = 0x7f0a0890;
    public static final int school_add_et_name = 0x7f0a0891;
    public static final int school_add_titlebar = 0x7f0a0892;
    public static final int school_add_tv_finish = 0x7f0a0893;
    public static final int school_add_tv_location = 0x7f0a0894;
    public static final int school_header_fl_add = 0x7f0a0895;
    public static final int school_header_tv_add = 0x7f0a0896;
    public static final int school_header_tv_desc = 0x7f0a0897;
    public static final int school_header_tv_name = 0x7f0a0898;
    public static final int school_header_tv_title_add = 0x7f0a0899;
    public static final int school_header_tv_title_search = 0x7f0a089a;
    public static final int school_item_arrow = 0x7f0a089b;
    public static final int school_item_rv = 0x7f0a089c;
    public static final int school_item_title = 0x7f0a089d;
    public static final int school_item_tv_location = 0x7f0a089e;
    public static final int school_item_tv_name = 0x7f0a089f;
    public static final int school_level_adapter_item_tv = 0x7f0a08a0;
    public static final int school_level_bubble_view = 0x7f0a08a1;
    public static final int screen = 0x7f0a08a2;
    public static final int scroll = 0x7f0a08a3;
    public static final int scrollContentContainer = 0x7f0a08a4;
    public static final int scrollIndicatorDown = 0x7f0a08a5;
    public static final int scrollIndicatorUp = 0x7f0a08a6;
    public static final int scrollView = 0x7f0a08a7;
    public static final int scrollable = 0x7f0a08a8;
    /**
     * searchBar at 0x08a9 and search_bar at 0x08ae are separate ids, as are searchButton at 0x08aa
     * and search_button at 0x08af. Mixing the two spellings finds no view rather than the intended
     * one.
     */
    public static final int searchBar = 0x7f0a08a9;
    public static final int searchButton = 0x7f0a08aa;
    public static final int searchDivider = 0x7f0a08ab;
    public static final int searchProgress = 0x7f0a08ac;
    public static final int search_badge = 0x7f0a08ad;
    public static final int search_bar = 0x7f0a08ae;
    public static final int search_button = 0x7f0a08af;
    public static final int search_close_btn = 0x7f0a08b0;
    public static final int search_edit_frame = 0x7f0a08b1;
    public static final int search_go_btn = 0x7f0a08b2;
    public static final int search_mag_icon = 0x7f0a08b3;
    public static final int search_plate = 0x7f0a08b4;
    public static final int search_src_text = 0x7f0a08b5;
    public static final int search_voice_btn = 0x7f0a08b6;
    public static final int seekBarProgress = 0x7f0a08b7;
    public static final int selectLayout = 0x7f0a08b8;
    public static final int select_dialog_listview = 0x7f0a08b9;
    public static final int selected = 0x7f0a08ba;
    public static final int selection_type = 0x7f0a08bb;
    public static final int separatorLine = 0x7f0a08bc;
    public static final int setting_item_about = 0x7f0a08bd;
    public static final int setting_item_exit_login = 0x7f0a08be;
    public static final int setting_item_privacy = 0x7f0a08bf;
    public static final int setting_item_protocol = 0x7f0a08c0;
    public static final int setting_item_rank_op = 0x7f0a08c1;
    public static final int setting_item_risk = 0x7f0a08c2;
    public static final int setting_titlebar = 0x7f0a08c3;
    public static final int share_view = 0x7f0a08c4;
    public static final int sharedValueSet = 0x7f0a08c5;
    public static final int sharedValueUnset = 0x7f0a08c6;
    public static final int shortcut = 0x7f0a08c7;
    public static final int showCustom = 0x7f0a08c8;
    public static final int showHome = 0x7f0a08c9;
    public static final int showTitle = 0x7f0a08ca;
    public static final int shrink = 0x7f0a08cb;
    public static final int sides = 0x7f0a08cc;
    public static final int sin = 0x7f0a08cd;
    public static final int single_mode = 0x7f0a08ce;
    public static final int skeletonModelView = 0x7f0a08cf;
    public static final int skeletonView = 0x7f0a08d0;
    public static final int skipCollapsed = 0x7f0a08d1;
    public static final int skipped = 0x7f0a08d2;
    public static final int slide = 0x7f0a08d3;
    public static final int smart_refresh_footer = 0x7f0a08d4;
    public static final int smart_refresh_layout = 0x7f0a08d5;
    public static final int sms_code_root = 0x7f0a08d6;
    public static final int sms_code_titlebar = 0x7f0a08d7;
    public static final int sms_ll_code = 0x7f0a08d8;
    /**
     * The six code fields hold consecutive values from 0x08d9 to 0x08de only because no other name
     * currently sorts between them. A name such as sms_tv_code_10 would sort between _1 and _2 and
     * shift _2 through _5 up by one. Code that finds these ids by adding an offset to _0 would
     * then pick the wrong view.
     */
    public static final int sms_tv_code_0 = 0x7f0a08d9;
    public static final int sms_tv_code_1 = 0x7f0a08da;
    public static final int sms_tv_code_2 = 0x7f0a08db;
    public static final int sms_tv_code_3 = 0x7f0a08dc;
    public static final int sms_tv_code_4 = 0x7f0a08dd;
    public static final int sms_tv_code_5 = 0x7f0a08de;
    public static final int sms_tv_resend = 0x7f0a08df;
    public static final int sms_tv_tile = 0x7f0a08e0;
    public static final int sms_tv_title_desc = 0x7f0a08e1;
    public static final int snackbar_action = 0x7f0a08e2;
    public static final int snackbar_text = 0x7f0a08e3;
    public static final int snap = 0x7f0a08e4;
    /**
     * snap and snapMargins are adjacent because uppercase M sorts after the end of the shorter
     * name. A prefix match on a name never implies any relation between the ids.
     */
    public static final int snapMargins = 0x7f0a08e5;
    public static final int society_panel_cancel = 0x7f0a08e6;
    public static final int society_panel_dding = 0x7f0a08e7;
    public static final int society_panel_item_iv = 0x7f0a08e8;
    public static final int society_panel_item_tv = 0x7f0a08e9;
    /**
     * This is the last entry in the range. The entries run without a gap from 0x071a to 0x08ea.
     * That is a difference of 0x1d0, or 464, which matches the 465 fields declared here. Adding or
     * removing one name therefore renumbers every entry whose name sorts after it. Stored, logged
     * or transmitted ids stop matching once the table changes, so only the field names stay
     * stable.
     */
    public static final int society_panel_moments = 0x7f0a08ea;
}
