package com.fenratia.libgdx;

/**
 * Holds the integer IDs for the drawable resources used by this package, one public constant per
 * drawable name. Each value must equal the ID recorded for that name in the packaged resource
 * table. Android looks up resources by number, not by name, so a value changed here by hand makes
 * calls such as Resources.getDrawable either fail or return a different drawable. Keep the values
 * as the resource build assigns them.
 */
public final class R$drawable
{
    /**
     * The IDs follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
     * index. Every constant in this class shares the same top two bytes, so they all name entries
     * of one type in one package. Because these are static final int compile-time constants, Java
     * copies the number into each class that uses it. A class built against older values keeps
     * those older numbers until it is recompiled.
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
    /**
     * The entry index goes from 0x01b6 straight to 0x01b9 here. IDs are not guaranteed to be
     * consecutive, so code must never compute one drawable's ID from another's by adding or
     * subtracting, and must not loop over a numeric range to list them.
     */
    public static final int abc_switch_thumb_material = 0x7f0801b9;
    public static final int abc_switch_track_mtrl_alpha = 0x7f0801ba;
    public static final int abc_tab_indicator_material = 0x7f0801bb;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f0801bc;
    public static final int abc_text_cursor_material = 0x7f0801bd;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f0801c1;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f0801c2;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0801c3;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0801c4;
    public static final int abc_textfield_search_material = 0x7f0801c5;
    public static final int abc_vector_test = 0x7f0801c6;
    /**
     * Larger jumps in the entry index also appear from this point on. Each constant is correct
     * only on its own; the order of the fields carries no meaning, and neither does the distance
     * between two values.
     */
    public static final int avd_hide_password = 0x7f0801fc;
    public static final int avd_show_password = 0x7f0801fd;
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
    public static final int ic_clock_black_24dp = 0x7f0805a7;
    public static final int ic_keyboard_black_24dp = 0x7f080603;
    public static final int ic_mtrl_checked_circle = 0x7f080618;
    public static final int ic_mtrl_chip_checked_black = 0x7f080619;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08061a;
    public static final int ic_mtrl_chip_close_circle = 0x7f08061b;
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
    public static final int test_custom_background = 0x7f080908;
    public static final int tooltip_frame_dark = 0x7f08093b;
    public static final int tooltip_frame_light = 0x7f08093c;

    /**
     * The private constructor keeps the class from being instantiated, because it exists only as a
     * holder for the constants.
     */
    private R$drawable()
    {
    }
}
