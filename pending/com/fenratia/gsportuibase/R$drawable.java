package com.fenratia.gsportuibase;

/**
 * Holds the int IDs of the drawable resources, one public constant per drawable name. R$drawable
 * is the binary name of a class named drawable nested in R, and code refers to these as
 * R.drawable.<name>. The numbers must match the resource table packed with the same build.
 * Changing one here does not move a drawable; it only makes the ID point at a different entry or
 * at none, and then lookups through Resources fail with Resources.NotFoundException. The class is
 * final so nothing can subclass it and add members under its name.
 */
public final class R$drawable {
  /**
   * Each ID follows the Android resource layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
   * entry index. For 0x7f080178 that is package 0x7f (the app's own package, where the framework
   * uses 0x01), type 0x08, and entry 0x0178 = 376. Every constant in this class has type byte
   * 0x08, so all of them name the same resource type and can be passed to drawable lookups.
   * Because the package byte is never 0, no ID here equals 0, which Android reserves as "no
   * resource".
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080178;
  public static final int abc_action_bar_item_background_material = 0x7f080179;
  public static final int abc_btn_borderless_material = 0x7f08017a;
  public static final int abc_btn_check_material = 0x7f08017b;
  public static final int abc_btn_check_material_anim = 0x7f08017c;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08017d;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08017e;
  public static final int abc_btn_colored_material = 0x7f08017f;
  public static final int abc_btn_default_mtrl_shape = 0x7f080180;
  public static final int abc_btn_radio_material = 0x7f080181;
  public static final int abc_btn_radio_material_anim = 0x7f080182;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080183;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080184;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080185;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080186;
  public static final int abc_cab_background_internal_bg = 0x7f080187;
  public static final int abc_cab_background_top_material = 0x7f080188;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080189;
  public static final int abc_control_background_material = 0x7f08018a;
  public static final int abc_dialog_material_background = 0x7f08018b;
  public static final int abc_edit_text_material = 0x7f08018c;
  public static final int abc_ic_ab_back_material = 0x7f08018d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08018e;
  public static final int abc_ic_clear_material = 0x7f08018f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080190;
  public static final int abc_ic_go_search_api_material = 0x7f080191;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080192;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080193;
  public static final int abc_ic_menu_overflow_material = 0x7f080194;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080195;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080196;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080197;
  public static final int abc_ic_search_api_material = 0x7f080198;
  public static final int abc_ic_voice_search_api_material = 0x7f080199;
  public static final int abc_item_background_holo_dark = 0x7f08019a;
  public static final int abc_item_background_holo_light = 0x7f08019b;
  public static final int abc_list_divider_material = 0x7f08019c;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08019d;
  public static final int abc_list_focused_holo = 0x7f08019e;
  public static final int abc_list_longpressed_holo = 0x7f08019f;
  public static final int abc_list_pressed_holo_dark = 0x7f0801a0;
  public static final int abc_list_pressed_holo_light = 0x7f0801a1;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0801a2;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f0801a3;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f0801a4;
  public static final int abc_list_selector_disabled_holo_light = 0x7f0801a5;
  public static final int abc_list_selector_holo_dark = 0x7f0801a6;
  public static final int abc_list_selector_holo_light = 0x7f0801a7;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0801a8;
  public static final int abc_popup_background_mtrl_mult = 0x7f0801a9;
  public static final int abc_ratingbar_indicator_material = 0x7f0801aa;
  public static final int abc_ratingbar_material = 0x7f0801ab;
  public static final int abc_ratingbar_small_material = 0x7f0801ac;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0801ad;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0801ae;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0801af;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0801b0;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0801b1;
  public static final int abc_seekbar_thumb_material = 0x7f0801b2;
  public static final int abc_seekbar_tick_mark_material = 0x7f0801b3;
  public static final int abc_seekbar_track_material = 0x7f0801b4;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0801b5;
  public static final int abc_spinner_textfield_background_material = 0x7f0801b6;
  public static final int abc_star_black_48dp = 0x7f0801b7;
  public static final int abc_star_half_black_48dp = 0x7f0801b8;
  public static final int abc_switch_thumb_material = 0x7f0801b9;
  public static final int abc_switch_track_mtrl_alpha = 0x7f0801ba;
  public static final int abc_tab_indicator_material = 0x7f0801bb;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0801bc;
  public static final int abc_text_cursor_material = 0x7f0801bd;
  public static final int abc_text_select_handle_left_mtrl = 0x7f0801be;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f0801bf;
  public static final int abc_text_select_handle_right_mtrl = 0x7f0801c0;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0801c1;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0801c2;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0801c3;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0801c4;
  public static final int abc_textfield_search_material = 0x7f0801c5;
  public static final int abc_vector_test = 0x7f0801c6;
  /**
   * The step from 0x7f0801c6 to 0x7f0801d2 skips eleven entry numbers, and later steps skip more.
   * The IDs here are not a dense range. Never derive one drawable's ID by adding an offset to
   * another's, and never loop over a numeric span expecting each value to be a drawable named
   * here.
   */
  public static final int ai_fitness_drill_end_pk_result_bg_h = 0x7f0801d2;
  public static final int ai_fitness_drill_end_pk_result_bg_p = 0x7f0801d3;
  public static final int ai_fitness_pk_result_lose_h = 0x7f0801d5;
  public static final int ai_fitness_pk_result_right = 0x7f0801d6;
  public static final int ai_fitness_pk_result_win_h = 0x7f0801d7;
  public static final int avd_hide_password = 0x7f0801fc;
  public static final int avd_show_password = 0x7f0801fd;
  /**
   * Names are used exactly as declared, including the digits and hex-like parts. A name can only
   * be written in Java if it is a valid identifier, so a drawable whose file name breaks that rule
   * could not appear here.
   */
  public static final int bg_2d2f33_radius_32 = 0x7f080202;
  public static final int bg_ar_sticker = 0x7f08020f;
  public static final int bg_award = 0x7f080213;
  public static final int bg_bi_progress_left = 0x7f080215;
  public static final int bg_bi_progress_right = 0x7f080216;
  public static final int bg_black2_radius_16 = 0x7f080217;
  public static final int bg_black_6 = 0x7f080219;
  public static final int bg_black_a66_r12 = 0x7f08021b;
  public static final int bg_black_radius_10 = 0x7f080222;
  public static final int bg_black_radius_12 = 0x7f080223;
  public static final int bg_black_radius_16 = 0x7f080224;
  public static final int bg_black_radius_16_2 = 0x7f080225;
  public static final int bg_black_radius_16_3 = 0x7f080226;
  public static final int bg_black_radius_16_anim = 0x7f080227;
  public static final int bg_black_radius_16_border_4 = 0x7f080228;
  public static final int bg_black_radius_16_border_blue = 0x7f080229;
  public static final int bg_black_radius_16_border_golden = 0x7f08022a;
  public static final int bg_black_radius_16_border_orange = 0x7f08022b;
  public static final int bg_black_radius_16_border_red = 0x7f08022c;
  public static final int bg_black_radius_16_sixty_transparent = 0x7f08022d;
  public static final int bg_black_radius_24 = 0x7f08022e;
  public static final int bg_black_radius_37 = 0x7f08022f;
  public static final int bg_black_radius_40 = 0x7f080230;
  public static final int bg_black_radius_8 = 0x7f080231;
  public static final int bg_black_radius_8_2 = 0x7f080232;
  public static final int bg_black_radius_8_twenty = 0x7f080233;
  public static final int bg_black_tran_radius_16 = 0x7f080234;
  public static final int bg_blue_radius_12 = 0x7f080240;
  public static final int bg_blue_radius_16 = 0x7f080241;
  public static final int bg_blue_radius_16_border_4 = 0x7f080242;
  public static final int bg_blue_radius_16_gradient = 0x7f080243;
  public static final int bg_blue_radius_24 = 0x7f080244;
  public static final int bg_blue_radius_34 = 0x7f080245;
  public static final int bg_blue_radius_4 = 0x7f080247;
  public static final int bg_blue_stroke_3 = 0x7f080249;
  public static final int bg_bottom_top_shadow = 0x7f08024a;
  public static final int bg_circle_blue = 0x7f08027e;
  public static final int bg_circle_gray = 0x7f08027f;
  public static final int bg_circle_green = 0x7f080280;
  public static final int bg_circle_orange = 0x7f080281;
  public static final int bg_circle_red = 0x7f080282;
  public static final int bg_circle_white = 0x7f080283;
  public static final int bg_circle_white_20_percent = 0x7f080284;
  public static final int bg_circle_yellow = 0x7f080285;
  public static final int bg_cls_records_gradient = 0x7f080298;
  public static final int bg_dark_radius_12 = 0x7f0802b3;
  public static final int bg_dark_top_radius_16 = 0x7f0802b4;
  public static final int bg_disable_radius_34 = 0x7f0802bc;
  public static final int bg_drill_button = 0x7f0802c2;
  public static final int bg_drill_button_share = 0x7f0802c3;
  public static final int bg_drill_button_white = 0x7f0802c4;
  public static final int bg_drill_end_progressbar = 0x7f0802c6;
  public static final int bg_drill_end_report = 0x7f0802c7;
  public static final int bg_drill_feedback_item_off = 0x7f0802c8;
  public static final int bg_drill_feedback_item_on = 0x7f0802c9;
  public static final int bg_drill_top = 0x7f0802cf;
  public static final int bg_enable_20 = 0x7f0802d2;
  public static final int bg_enable_radius_19_stroke = 0x7f0802e0;
  public static final int bg_enable_radius_34 = 0x7f0802e2;
  public static final int bg_enable_stroke_34 = 0x7f0802e4;
  public static final int bg_gray_14 = 0x7f080306;
  public static final int bg_gray_left_radius_29 = 0x7f08030b;
  public static final int bg_gray_radius_10 = 0x7f08030e;
  public static final int bg_gray_radius_12 = 0x7f08030f;
  public static final int bg_gray_radius_12_2 = 0x7f080310;
  public static final int bg_gray_radius_16 = 0x7f080312;
  public static final int bg_gray_radius_16_2 = 0x7f080313;
  public static final int bg_gray_radius_18 = 0x7f080315;
  public static final int bg_gray_radius_24 = 0x7f080317;
  public static final int bg_gray_radius_34 = 0x7f080318;
  public static final int bg_gray_radius_34_2 = 0x7f080319;
  public static final int bg_gray_radius_4 = 0x7f08031c;
  public static final int bg_gray_radius_4_2 = 0x7f08031d;
  public static final int bg_gray_radius_6 = 0x7f08031e;
  public static final int bg_gray_radius_8 = 0x7f08031f;
  public static final int bg_gray_radius_8_2 = 0x7f080320;
  public static final int bg_green_radius_24 = 0x7f080339;
  public static final int bg_green_radius_8 = 0x7f08033a;
  public static final int bg_half_tran_radius_16 = 0x7f08036b;
  public static final int bg_half_tran_radius_8 = 0x7f08036c;
  public static final int bg_live_action_progress_background = 0x7f080391;
  public static final int bg_live_action_progress_green = 0x7f080392;
  public static final int bg_live_action_progress_red = 0x7f080393;
  public static final int bg_live_button = 0x7f080394;
  public static final int bg_live_radius_34_gradient = 0x7f080395;
  public static final int bg_orange_bottom_radius_12 = 0x7f0803b1;
  public static final int bg_orange_top_radius_12 = 0x7f0803b2;
  public static final int bg_pink_radius_10 = 0x7f0803be;
  public static final int bg_pink_radius_24 = 0x7f0803bf;
  public static final int bg_pink_radius_34 = 0x7f0803c0;
  public static final int bg_progressbar_move = 0x7f0803d6;
  public static final int bg_purple_radius_16 = 0x7f0803da;
  public static final int bg_purple_radius_24 = 0x7f0803db;
  public static final int bg_radius_bottom = 0x7f0803e0;
  public static final int bg_red_radius_16_border_4 = 0x7f0803eb;
  public static final int bg_red_radius_16_gradient = 0x7f0803ec;
  public static final int bg_retry_btn = 0x7f0803f0;
  public static final int bg_share_download = 0x7f080411;
  public static final int bg_share_fragment = 0x7f080412;
  public static final int bg_share_moments = 0x7f080413;
  public static final int bg_share_wechat = 0x7f080414;
  public static final int bg_summer_vocation_item_week = 0x7f080427;
  public static final int bg_tv_enable_r_29 = 0x7f080438;
  public static final int bg_verify_normal = 0x7f08043d;
  public static final int bg_verify_success = 0x7f08043e;
  public static final int bg_virtual_line_radius_8 = 0x7f080440;
  public static final int bg_white_bottom_radius_12 = 0x7f08044c;
  public static final int bg_white_r_18_s_yellow = 0x7f080456;
  public static final int bg_white_r_26_left = 0x7f08045a;
  public static final int bg_white_r_37_stroke_gray = 0x7f08045c;
  public static final int bg_white_r_4_s = 0x7f08045f;
  public static final int bg_white_r_80 = 0x7f080461;
  public static final int bg_white_radius_12 = 0x7f080464;
  public static final int bg_white_radius_12_stroke_red_2 = 0x7f080465;
  public static final int bg_white_radius_16 = 0x7f080466;
  public static final int bg_white_radius_16_stroke_red_2 = 0x7f080467;
  public static final int bg_white_radius_20 = 0x7f080468;
  public static final int bg_white_radius_20_stroke_8 = 0x7f080469;
  public static final int bg_white_radius_24 = 0x7f08046a;
  public static final int bg_white_radius_24_transparent_60 = 0x7f08046b;
  public static final int bg_white_radius_32 = 0x7f08046c;
  public static final int bg_white_radius_4 = 0x7f08046d;
  public static final int bg_white_radius_50 = 0x7f08046e;
  public static final int bg_white_radius_8 = 0x7f08046f;
  public static final int bg_white_top_radius_12 = 0x7f080475;
  public static final int bg_white_top_radius_16 = 0x7f080476;
  public static final int bg_white_top_radius_24 = 0x7f080477;
  public static final int bg_white_top_radius_32 = 0x7f080478;
  public static final int bg_white_top_radius_8 = 0x7f080479;
  public static final int bg_yellow_bottom_radius_8 = 0x7f08047f;
  public static final int bg_yellow_radius_16 = 0x7f080481;
  public static final int bg_yellow_radius_8 = 0x7f080482;
  public static final int bg_yellow_stroke_8 = 0x7f080487;
  public static final int btn_checkbox_checked_mtrl = 0x7f08048a;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08048b;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08048c;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08048d;
  public static final int btn_radio_off_mtrl = 0x7f08048e;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08048f;
  public static final int btn_radio_on_mtrl = 0x7f080490;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080491;
  public static final int design_fab_background = 0x7f0804b0;
  public static final int design_ic_visibility = 0x7f0804b1;
  public static final int design_ic_visibility_off = 0x7f0804b2;
  public static final int design_password_eye = 0x7f0804b3;
  public static final int design_snackbar_background = 0x7f0804b4;
  public static final int exo_controls_fastforward = 0x7f0804c3;
  public static final int exo_controls_fullscreen_enter = 0x7f0804c4;
  public static final int exo_controls_fullscreen_exit = 0x7f0804c5;
  public static final int exo_controls_next = 0x7f0804c6;
  public static final int exo_controls_pause = 0x7f0804c7;
  public static final int exo_controls_play = 0x7f0804c8;
  public static final int exo_controls_previous = 0x7f0804c9;
  public static final int exo_controls_repeat_all = 0x7f0804ca;
  public static final int exo_controls_repeat_off = 0x7f0804cb;
  public static final int exo_controls_repeat_one = 0x7f0804cc;
  public static final int exo_controls_rewind = 0x7f0804cd;
  public static final int exo_controls_shuffle_off = 0x7f0804ce;
  public static final int exo_controls_shuffle_on = 0x7f0804cf;
  public static final int exo_controls_vr = 0x7f0804d0;
  public static final int exo_edit_mode_logo = 0x7f0804d1;
  public static final int exo_ic_audiotrack = 0x7f0804d2;
  public static final int exo_ic_check = 0x7f0804d3;
  public static final int exo_ic_chevron_left = 0x7f0804d4;
  public static final int exo_ic_chevron_right = 0x7f0804d5;
  public static final int exo_ic_default_album_image = 0x7f0804d6;
  public static final int exo_ic_forward = 0x7f0804d7;
  public static final int exo_ic_fullscreen_enter = 0x7f0804d8;
  public static final int exo_ic_fullscreen_exit = 0x7f0804d9;
  public static final int exo_ic_pause_circle_filled = 0x7f0804da;
  public static final int exo_ic_play_circle_filled = 0x7f0804db;
  public static final int exo_ic_rewind = 0x7f0804dc;
  public static final int exo_ic_settings = 0x7f0804dd;
  public static final int exo_ic_skip_next = 0x7f0804de;
  public static final int exo_ic_skip_previous = 0x7f0804df;
  public static final int exo_ic_speed = 0x7f0804e0;
  public static final int exo_ic_subtitle_off = 0x7f0804e1;
  public static final int exo_ic_subtitle_on = 0x7f0804e2;
  public static final int exo_icon_circular_play = 0x7f0804e3;
  public static final int exo_icon_fastforward = 0x7f0804e4;
  public static final int exo_icon_fullscreen_enter = 0x7f0804e5;
  public static final int exo_icon_fullscreen_exit = 0x7f0804e6;
  public static final int exo_icon_next = 0x7f0804e7;
  public static final int exo_icon_pause = 0x7f0804e8;
  public static final int exo_icon_play = 0x7f0804e9;
  public static final int exo_icon_previous = 0x7f0804ea;
  public static final int exo_icon_repeat_all = 0x7f0804eb;
  public static final int exo_icon_repeat_off = 0x7f0804ec;
  public static final int exo_icon_repeat_one = 0x7f0804ed;
  public static final int exo_icon_rewind = 0x7f0804ee;
  public static final int exo_icon_shuffle_off = 0x7f0804ef;
  public static final int exo_icon_shuffle_on = 0x7f0804f0;
  public static final int exo_icon_stop = 0x7f0804f1;
  public static final int exo_icon_vr = 0x7f0804f2;
  public static final int exo_notification_fastforward = 0x7f080501;
  public static final int exo_notification_next = 0x7f080502;
  public static final int exo_notification_pause = 0x7f080503;
  public static final int exo_notification_play = 0x7f080504;
  public static final int exo_notification_previous = 0x7f080505;
  public static final int exo_notification_rewind = 0x7f080506;
  public static final int exo_notification_small_icon = 0x7f080507;
  public static final int exo_notification_stop = 0x7f080508;
  public static final int exo_rounded_rectangle = 0x7f080509;
  public static final int exo_styled_controls_audiotrack = 0x7f08050a;
  public static final int exo_styled_controls_check = 0x7f08050b;
  public static final int exo_styled_controls_fastforward = 0x7f08050c;
  public static final int exo_styled_controls_fullscreen_enter = 0x7f08050d;
  public static final int exo_styled_controls_fullscreen_exit = 0x7f08050e;
  public static final int exo_styled_controls_next = 0x7f08050f;
  public static final int exo_styled_controls_overflow_hide = 0x7f080510;
  public static final int exo_styled_controls_overflow_show = 0x7f080511;
  public static final int exo_styled_controls_pause = 0x7f080512;
  public static final int exo_styled_controls_play = 0x7f080513;
  public static final int exo_styled_controls_previous = 0x7f080514;
  public static final int exo_styled_controls_repeat_all = 0x7f080515;
  public static final int exo_styled_controls_repeat_off = 0x7f080516;
  public static final int exo_styled_controls_repeat_one = 0x7f080517;
  public static final int exo_styled_controls_rewind = 0x7f080518;
  public static final int exo_styled_controls_settings = 0x7f080519;
  public static final int exo_styled_controls_shuffle_off = 0x7f08051a;
  public static final int exo_styled_controls_shuffle_on = 0x7f08051b;
  public static final int exo_styled_controls_speed = 0x7f08051c;
  public static final int exo_styled_controls_subtitle_off = 0x7f08051d;
  public static final int exo_styled_controls_subtitle_on = 0x7f08051e;
  public static final int exo_styled_controls_vr = 0x7f08051f;
  public static final int friends_challenge_search_icon = 0x7f08052f;
  /**
   * Within each prefix group the entry numbers keep rising, as they do across the whole class. For
   * example, ic_achievement is 0x7f080554 and ic_video_tips is 0x7f0806bd, and icon_save_image
   * follows at 0x7f0806d7. "ic_" sorts before "icon" because '_' (0x5F) is less than 'o' (0x6F).
   */
  public static final int ic_achievement = 0x7f080554;
  public static final int ic_ar_sticker_black = 0x7f08056f;
  public static final int ic_ar_sticker_white = 0x7f080570;
  public static final int ic_call_answer = 0x7f08058e;
  public static final int ic_call_answer_low = 0x7f08058f;
  public static final int ic_call_answer_video = 0x7f080590;
  public static final int ic_call_answer_video_low = 0x7f080591;
  public static final int ic_call_decline = 0x7f080592;
  public static final int ic_call_decline_low = 0x7f080593;
  public static final int ic_camera_active = 0x7f080594;
  public static final int ic_camera_default = 0x7f080595;
  public static final int ic_clock_black_24dp = 0x7f0805a7;
  public static final int ic_close_half_transparent = 0x7f0805af;
  public static final int ic_drill_competition_cheat_black = 0x7f0805ca;
  public static final int ic_drill_competition_cheat_orange = 0x7f0805cb;
  public static final int ic_drill_warning = 0x7f0805d1;
  public static final int ic_fullmusic = 0x7f0805e5;
  public static final int ic_green_success = 0x7f0805ee;
  public static final int ic_institution_logo = 0x7f0805fd;
  public static final int ic_institution_verify = 0x7f080600;
  public static final int ic_keyboard_black_24dp = 0x7f080603;
  /**
   * Like every other ID here, this value holds only for the build it came from. Anything that must
   * outlive an app update, such as stored preferences, database rows or server payloads, should
   * keep the resource name rather than this int.
   */
  public static final int ic_launcher = 0x7f080605;
  public static final int ic_mtrl_checked_circle = 0x7f080618;
  public static final int ic_mtrl_chip_checked_black = 0x7f080619;
  public static final int ic_mtrl_chip_checked_circle = 0x7f08061a;
  public static final int ic_mtrl_chip_close_circle = 0x7f08061b;
  public static final int ic_mute = 0x7f08061c;
  public static final int ic_none = 0x7f08061f;
  public static final int ic_projection = 0x7f080641;
  public static final int ic_red_error = 0x7f08064e;
  public static final int ic_rythum = 0x7f080672;
  public static final int ic_rythum_light = 0x7f080673;
  public static final int ic_share_white = 0x7f080688;
  public static final int ic_soundonly = 0x7f08068c;
  public static final int ic_speed = 0x7f08068d;
  public static final int ic_speed_light = 0x7f08068e;
  public static final int ic_triangle_black = 0x7f0806af;
  public static final int ic_trophy = 0x7f0806b1;
  public static final int ic_video_download_white = 0x7f0806b8;
  public static final int ic_video_process = 0x7f0806ba;
  public static final int ic_video_share_white = 0x7f0806bc;
  public static final int ic_video_tips = 0x7f0806bd;
  public static final int icon_save_image = 0x7f0806d7;
  public static final int master_score_icon = 0x7f080753;
  public static final int material_cursor_drawable = 0x7f080757;
  public static final int material_ic_calendar_black_24dp = 0x7f080758;
  public static final int material_ic_clear_black_24dp = 0x7f080759;
  public static final int material_ic_edit_black_24dp = 0x7f08075a;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08075b;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08075c;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08075d;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08075e;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08075f;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080760;
  public static final int mtrl_dialog_background = 0x7f080763;
  public static final int mtrl_dropdown_arrow = 0x7f080764;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080765;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080766;
  public static final int mtrl_ic_cancel = 0x7f080767;
  public static final int mtrl_ic_error = 0x7f080768;
  public static final int mtrl_navigation_bar_item_background = 0x7f080769;
  public static final int mtrl_popupmenu_background = 0x7f08076a;
  public static final int mtrl_popupmenu_background_dark = 0x7f08076b;
  public static final int mtrl_tabs_default_indicator = 0x7f08076c;
  public static final int navigation_empty_icon = 0x7f08076d;
  public static final int notification_action_background = 0x7f08076f;
  public static final int notification_bg = 0x7f080770;
  public static final int notification_bg_low = 0x7f080771;
  public static final int notification_bg_low_normal = 0x7f080772;
  public static final int notification_bg_low_pressed = 0x7f080773;
  public static final int notification_bg_normal = 0x7f080774;
  public static final int notification_bg_normal_pressed = 0x7f080775;
  public static final int notification_icon_background = 0x7f080776;
  public static final int notification_template_icon_bg = 0x7f080777;
  public static final int notification_template_icon_low_bg = 0x7f080778;
  public static final int notification_tile_bg = 0x7f080779;
  public static final int notify_panel_notification_icon_bg = 0x7f08077a;
  public static final int oval_black = 0x7f080785;
  public static final int oval_black_alpha_40 = 0x7f080786;
  public static final int oval_black_alpha_60 = 0x7f080787;
  public static final int oval_black_alpha_90 = 0x7f080788;
  public static final int oval_blue = 0x7f080789;
  public static final int oval_dark_transparent = 0x7f08078a;
  public static final int oval_gray = 0x7f08078b;
  public static final int oval_green = 0x7f08078c;
  public static final int oval_grey_2 = 0x7f08078d;
  public static final int oval_purple = 0x7f08078e;
  public static final int oval_red = 0x7f08078f;
  public static final int oval_red2 = 0x7f080790;
  public static final int oval_red3 = 0x7f080791;
  public static final int oval_transparent_b1_gray = 0x7f080792;
  public static final int oval_transparent_b2_gray = 0x7f080793;
  public static final int oval_white = 0x7f080794;
  public static final int oval_white_b0dot5_gray = 0x7f080795;
  public static final int oval_white_transparent_60 = 0x7f080796;
  public static final int oval_yellow = 0x7f080797;
  public static final int rect_bg_437fec_r14 = 0x7f080820;
  public static final int rect_bg_gray_r16 = 0x7f080821;
  public static final int rect_black_alpha60_r16 = 0x7f080822;
  public static final int rect_black_r25 = 0x7f080823;
  public static final int rect_black_r26 = 0x7f080824;
  public static final int rect_black_r4 = 0x7f080825;
  public static final int rect_black_r6 = 0x7f080826;
  public static final int rect_dark_r19 = 0x7f080828;
  public static final int rect_f6181818_r16 = 0x7f080829;
  public static final int rect_gradient_gray = 0x7f08082c;
  public static final int rect_gradient_live_bottom = 0x7f08082d;
  public static final int rect_gradient_live_top = 0x7f08082e;
  public static final int rect_gradient_orange_a180 = 0x7f08082f;
  public static final int rect_gradient_orange_a90 = 0x7f080830;
  public static final int rect_gradient_red = 0x7f080831;
  public static final int rect_gradient_red_r42 = 0x7f080832;
  public static final int rect_gray_border_raduis_27 = 0x7f080834;
  public static final int rect_gray_left_radius_8 = 0x7f080835;
  public static final int rect_gray_r14 = 0x7f080836;
  public static final int rect_gray_r16 = 0x7f080837;
  public static final int rect_gray_r27 = 0x7f080838;
  public static final int rect_gray_r3 = 0x7f080839;
  public static final int rect_gray_r40 = 0x7f08083a;
  public static final int rect_gray_r6 = 0x7f08083b;
  public static final int rect_green_r16 = 0x7f08083c;
  public static final int rect_green_r3 = 0x7f08083d;
  public static final int rect_green_s12_r12 = 0x7f08083e;
  public static final int rect_half_transparent_r5 = 0x7f08083f;
  public static final int rect_level_progressbar = 0x7f080840;
  public static final int rect_light_radius_12 = 0x7f080841;
  public static final int rect_live_message_bg = 0x7f080842;
  public static final int rect_live_panel = 0x7f080843;
  public static final int rect_move_score_bg = 0x7f080844;
  public static final int rect_purple_card = 0x7f080846;
  public static final int rect_purple_left_radius_9 = 0x7f080847;
  public static final int rect_purple_r10 = 0x7f080848;
  public static final int rect_purple_r14 = 0x7f080849;
  public static final int rect_purple_r6 = 0x7f08084a;
  public static final int rect_purple_top_radius_24 = 0x7f08084b;
  public static final int rect_red_r14 = 0x7f08084c;
  public static final int rect_red_r40 = 0x7f08084d;
  public static final int rect_red_radius_16 = 0x7f08084e;
  public static final int rect_room_green = 0x7f08084f;
  public static final int rect_room_purple = 0x7f080850;
  public static final int rect_transparent_b2_red_r3 = 0x7f080851;
  public static final int rect_transparent_b2_white_r16 = 0x7f080852;
  public static final int rect_transparent_b2_white_r20 = 0x7f080853;
  public static final int rect_transparent_b2_white_r3 = 0x7f080854;
  public static final int rect_transparent_b2_white_r50 = 0x7f080855;
  public static final int rect_transparent_b3_white_r13 = 0x7f080856;
  public static final int rect_transparent_border_gray_raduis_37 = 0x7f080857;
  public static final int rect_white_b0dot5_gray_r12 = 0x7f080858;
  public static final int rect_white_b1_r40_gray = 0x7f080859;
  public static final int rect_white_b1_r8_gray = 0x7f08085a;
  public static final int rect_white_left_r20 = 0x7f08085b;
  /**
   * This pair shows how the entries are ordered. Names are compared character by character, so
   * rect_white_r1 (entry 0x085c) comes before rect_white_r12 (0x085d), which comes before
   * rect_white_r14 (0x085f), even though 12 and 14 are larger numbers than 1 would suggest. Since
   * the IDs rise in name order throughout this listing, adding a drawable whose name sorts earlier
   * can renumber every later entry. That is another reason stored IDs break across builds.
   */
  public static final int rect_white_r1 = 0x7f08085c;
  public static final int rect_white_r12 = 0x7f08085d;
  public static final int rect_white_r12_shadow = 0x7f08085e;
  public static final int rect_white_r14 = 0x7f08085f;
  public static final int rect_white_r16 = 0x7f080860;
  public static final int rect_white_r26_s2 = 0x7f080861;
  public static final int rect_white_r29 = 0x7f080862;
  public static final int rect_white_r8 = 0x7f080863;
  public static final int rect_white_s12_r12 = 0x7f080864;
  public static final int rect_white_s3_r8 = 0x7f080865;
  public static final int rect_white_s8_r12 = 0x7f080866;
  public static final int rect_white_top_radius_16 = 0x7f080867;
  public static final int rect_white_top_radius_24 = 0x7f080868;
  public static final int rect_white_top_radius_32 = 0x7f080869;
  public static final int rect_yellow_r6 = 0x7f08086a;
  public static final int rect_yellow_radius_40 = 0x7f08086b;
  public static final int ring_black_8 = 0x7f080870;
  public static final int ring_blue_8 = 0x7f080871;
  public static final int ring_gray_10 = 0x7f080872;
  public static final int ring_green_8 = 0x7f080873;
  public static final int ring_orange_8 = 0x7f080874;
  public static final int ring_purple_8 = 0x7f080875;
  public static final int ring_red_4 = 0x7f080876;
  public static final int ring_red_8 = 0x7f080877;
  public static final int ring_white_4 = 0x7f080878;
  public static final int ring_white_8 = 0x7f080879;
  public static final int ring_yellow_10 = 0x7f08087a;
  public static final int ring_yellow_8 = 0x7f08087b;
  public static final int selector_btn_blue = 0x7f0808a1;
  public static final int selector_rect_red_raduis_22 = 0x7f0808b1;
  public static final int selector_rect_red_raduis_37 = 0x7f0808b2;
  public static final int selector_rect_red_raduis_40 = 0x7f0808b3;
  public static final int selector_rect_red_raduis_8 = 0x7f0808b4;
  /**
   * The test_ entries are declared public static final like every other entry. Code anywhere in
   * the program can reference them, and their IDs are as much a part of the table as the rest.
   */
  public static final int test_custom_background = 0x7f080908;
  public static final int test_level_drawable = 0x7f080909;
  public static final int tooltip_frame_dark = 0x7f08093b;
  /**
   * This is the highest entry in the class: 0x093c = 2364. The entry field is 16 bits wide, so one
   * package and type can hold at most 0xFFFF + 1 = 65536 entries. The values in this class stay
   * far below that.
   */
  public static final int tooltip_frame_light = 0x7f08093c;

  /**
   * The private constructor means no code outside this class can create an instance. The class
   * serves only as a namespace for the static IDs, and every access goes through the class name,
   * for example R.drawable.oval_white.
   */
  private R$drawable() {}
}
