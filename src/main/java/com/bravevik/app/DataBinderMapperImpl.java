/*
 * Picks the binding class to construct for an inflated layout root. A layout resource id is first
 * turned into a small index, 1 to 241, through layoutIds. getDataBinder then splits that index
 * into blocks of 50 and hands the upper three blocks to the static createBindingFor helpers.
 * Inside each case, the root view's tag string picks the exact class or raises an
 * IllegalArgumentException. getLayoutId goes the other way, from a tag string to a layout resource
 * id, through a second static table, and convertBrIdToString answers from a one-entry table. All
 * three tables are static and filled once during class initialization, and the methods shown only
 * read them afterwards.
 */
package com.bravevik.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The instance holds no fields of its own, so every instance behaves the same and shares the
 * static tables below, and each overridden method is final. A lookup that misses gives null from
 * getDataBinder or 0 from getLayoutId rather than throwing. A lookup that hits a known layout but
 * finds a missing or mismatching root tag throws instead, so a miss and a wrong tag are reported
 * in different ways.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the binding indices used by the dispatch below
  public static final SparseIntArray layoutIds = new SparseIntArray(240);

  static {
    // Block of indices 1 to 50. getDataBinder computes (index - 1) / 50, which is 0 for every
    // entry in this stretch, and resolves them in its first inline switch. For example,
    // activity_camera_rtc_push with index 1 gives (1 - 1) / 50 = 0.
    layoutIds.put(R.layout.activity_camera_rtc_push, 1);
    layoutIds.put(R.layout.activity_change_phone_complete, 2);
    layoutIds.put(R.layout.activity_cloud_test, 3);
    layoutIds.put(R.layout.activity_competition_face_capture, 4);
    layoutIds.put(R.layout.activity_drill_boxing_poster, 5);
    layoutIds.put(R.layout.activity_drill_poster, 6);
    layoutIds.put(R.layout.activity_face_recognition_camera, 7);
    layoutIds.put(R.layout.activity_fav_play, 8);
    layoutIds.put(R.layout.activity_game_lobby, 9);
    layoutIds.put(R.layout.activity_gym, 10);
    layoutIds.put(R.layout.activity_gym_detail, 11);
    layoutIds.put(R.layout.activity_home, 12);
    layoutIds.put(R.layout.activity_homework_tasks, 13);
    layoutIds.put(R.layout.activity_honor_list, 14);
    layoutIds.put(R.layout.activity_hw_punch, 15);
    layoutIds.put(R.layout.activity_hw_punch_rank, 16);
    layoutIds.put(R.layout.activity_info_and_right, 17);
    layoutIds.put(R.layout.activity_large_recess, 18);
    layoutIds.put(R.layout.activity_live_detail, 19);
    layoutIds.put(R.layout.activity_medal_detail, 20);
    layoutIds.put(R.layout.activity_name_edit, 21);
    layoutIds.put(R.layout.activity_privacy_item, 22);
    layoutIds.put(R.layout.activity_profile_new, 23);
    layoutIds.put(R.layout.activity_profile_school, 24);
    layoutIds.put(R.layout.activity_projection, 25);
    layoutIds.put(R.layout.activity_punch, 26);
    layoutIds.put(R.layout.activity_rope_video_analyze, 27);
    layoutIds.put(R.layout.activity_run_final, 28);
    layoutIds.put(R.layout.activity_run_outside, 29);
    layoutIds.put(R.layout.activity_run_outside_permission, 30);
    layoutIds.put(R.layout.activity_run_outside_setting, 31);
    layoutIds.put(R.layout.activity_school_notification, 32);
    layoutIds.put(R.layout.activity_setting, 33);
    layoutIds.put(R.layout.activity_start_page, 34);
    layoutIds.put(R.layout.activity_storage, 35);
    layoutIds.put(R.layout.activity_training_records, 36);
    layoutIds.put(R.layout.activity_training_records_by_month, 37);
    layoutIds.put(R.layout.activity_username_login, 38);
    layoutIds.put(R.layout.activity_video_push, 39);
    layoutIds.put(R.layout.activity_web, 40);
    layoutIds.put(R.layout.activity_wechat_setting, 41);
    layoutIds.put(R.layout.activity_whole_people_cloud_body_test, 42);
    layoutIds.put(R.layout.ai_fitness_progress_item, 43);
    layoutIds.put(R.layout.ai_homework_bg, 44);
    layoutIds.put(R.layout.badge_home_tab_red_mask, 45);
    layoutIds.put(R.layout.class_identification_guide_frag, 46);
    layoutIds.put(R.layout.class_identification_quit_confirm_dialog_frag, 47);
    layoutIds.put(R.layout.class_identification_student, 48);
    layoutIds.put(R.layout.class_identify_result_frag, 49);
    layoutIds.put(R.layout.class_member_item, 50);
    // Index 51 opens the second block, since (51 - 1) / 50 = 1; it is still resolved inline in
    // getDataBinder. Index 50 on the line above gives 49 / 50 = 0, so renumbering an entry across
    // this boundary moves the inner switch that must hold its case.
    layoutIds.put(R.layout.class_tab_frag, 51);
    layoutIds.put(R.layout.common_confirm_dialog2, 52);
    layoutIds.put(R.layout.dialog_competition_manual_entry, 53);
    layoutIds.put(R.layout.dialog_confirm_exit_match_live, 54);
    layoutIds.put(R.layout.dialog_drill_record_date_select, 55);
    layoutIds.put(R.layout.dialog_game_wait, 56);
    layoutIds.put(R.layout.dialog_hw_anti_cheat_intro, 57);
    layoutIds.put(R.layout.dialog_hw_cheat_penalty, 58);
    layoutIds.put(R.layout.dialog_hw_cheat_redo, 59);
    layoutIds.put(R.layout.dialog_hw_redo, 60);
    layoutIds.put(R.layout.dialog_live_appoint, 61);
    layoutIds.put(R.layout.dialog_live_report_arrival, 62);
    layoutIds.put(R.layout.dialog_permission_content, 63);
    layoutIds.put(R.layout.dialog_run_outside_gps, 64);
    layoutIds.put(R.layout.dialog_run_outside_permission, 65);
    layoutIds.put(R.layout.dialog_school_exercise_room_player, 66);
    layoutIds.put(R.layout.dialog_select_game_drill, 67);
    layoutIds.put(R.layout.dialog_video_analyze_fragment, 68);
    layoutIds.put(R.layout.drill_high_knees_rope_diagonal_ui, 69);
    layoutIds.put(R.layout.drill_high_knees_rope_ui, 70);
    layoutIds.put(R.layout.drill_jump_rope_change_ui, 71);
    layoutIds.put(R.layout.drill_jump_rope_close_ui, 72);
    layoutIds.put(R.layout.drill_jump_rope_fix_speed, 73);
    layoutIds.put(R.layout.drill_pendulum_rope_ui, 74);
    layoutIds.put(R.layout.drill_throw_rope_ui, 75);
    layoutIds.put(R.layout.footer_school_notification, 76);
    layoutIds.put(R.layout.frag_homework, 77);
    layoutIds.put(R.layout.frag_homework_current_task, 78);
    layoutIds.put(R.layout.frag_homework_history_task, 79);
    layoutIds.put(R.layout.frag_homework_presription, 80);
    // fragment_arena_match_result keeps one index, 81, although its binding class differs between
    // the plain and the layout-land variant. The choice between those two classes is made later
    // from the root tag, not from this table.
    layoutIds.put(R.layout.fragment_arena_match_result, 81);
    layoutIds.put(R.layout.fragment_avatar, 82);
    layoutIds.put(R.layout.fragment_course_feedback_finish_dialog, 83);
    layoutIds.put(R.layout.fragment_course_feedback_reason_sheet, 84);
    layoutIds.put(R.layout.fragment_course_feedback_sheet, 85);
    layoutIds.put(R.layout.fragment_delete_drill_video_bottom_sheet_dialog, 86);
    layoutIds.put(R.layout.fragment_download_apk_sheet, 87);
    layoutIds.put(R.layout.fragment_drill_detail_share_sheet, 88);
    layoutIds.put(R.layout.fragment_gender, 89);
    layoutIds.put(R.layout.fragment_gym, 90);
    layoutIds.put(R.layout.fragment_homework_special_select_dialog, 91);
    layoutIds.put(R.layout.fragment_homework_week_stats, 92);
    layoutIds.put(R.layout.fragment_nickname, 93);
    layoutIds.put(R.layout.fragment_permission_dialog, 94);
    layoutIds.put(R.layout.fragment_report_video_validity, 95);
    layoutIds.put(R.layout.fragment_select_identity, 96);
    layoutIds.put(R.layout.fragment_sheet_sports_cloud, 97);
    layoutIds.put(R.layout.fragment_single_item_select_sheet, 98);
    layoutIds.put(R.layout.fragment_snackbar, 99);
    layoutIds.put(R.layout.fragment_teacher_upgrade, 100);
    // Index 101 opens the third block, since (101 - 1) / 50 = 2. getDataBinder forwards this block
    // to createBindingFor101To150 instead of handling it inline.
    layoutIds.put(R.layout.fragment_training_records, 101);
    layoutIds.put(R.layout.fragment_training_videos_fav, 102);
    layoutIds.put(R.layout.fragment_vital_err_dialog, 103);
    layoutIds.put(R.layout.homework_calendar_item, 104);
    layoutIds.put(R.layout.homework_tab_frag, 105);
    layoutIds.put(R.layout.hw_punch_rank_item, 106);
    layoutIds.put(R.layout.item_class_recent_record, 107);
    layoutIds.put(R.layout.item_cloud_body_test, 108);
    layoutIds.put(R.layout.item_competition_participant, 109);
    layoutIds.put(R.layout.item_course_drill, 110);
    layoutIds.put(R.layout.item_course_play_thematic_plan, 111);
    layoutIds.put(R.layout.item_evaluation_desc, 112);
    layoutIds.put(R.layout.item_fav_video, 113);
    layoutIds.put(R.layout.item_footer, 114);
    layoutIds.put(R.layout.item_game_drill_select, 115);
    layoutIds.put(R.layout.item_game_lobby, 116);
    layoutIds.put(R.layout.item_game_lobby_name, 117);
    layoutIds.put(R.layout.item_game_pop_top, 118);
    layoutIds.put(R.layout.item_game_waiting, 119);
    layoutIds.put(R.layout.item_gym, 120);
    layoutIds.put(R.layout.item_gym_practice, 121);
    layoutIds.put(R.layout.item_gym_sub_drill, 122);
    layoutIds.put(R.layout.item_homework_apply_record, 123);
    layoutIds.put(R.layout.item_homework_prescription, 124);
    layoutIds.put(R.layout.item_homework_special, 125);
    layoutIds.put(R.layout.item_honor_list, 126);
    layoutIds.put(R.layout.item_honor_list_day, 127);
    layoutIds.put(R.layout.item_hw_cheat_frame, 128);
    layoutIds.put(R.layout.item_hw_cheat_redo, 129);
    layoutIds.put(R.layout.item_large_recess, 130);
    layoutIds.put(R.layout.item_large_recess_checkbox, 131);
    layoutIds.put(R.layout.item_live_series, 132);
    layoutIds.put(R.layout.item_match_foot, 133);
    layoutIds.put(R.layout.item_match_games, 134);
    layoutIds.put(R.layout.item_match_normal, 135);
    layoutIds.put(R.layout.item_medal_detail, 136);
    layoutIds.put(R.layout.item_permission, 137);
    layoutIds.put(R.layout.item_permission_desc, 138);
    layoutIds.put(R.layout.item_school_exercise_player_choose, 139);
    layoutIds.put(R.layout.item_school_notification_content, 140);
    layoutIds.put(R.layout.item_school_notification_pair, 141);
    layoutIds.put(R.layout.item_share_indicator, 142);
    layoutIds.put(R.layout.item_sit_and_reach_pose_explain, 143);
    layoutIds.put(R.layout.item_star, 144);
    layoutIds.put(R.layout.item_start_page_new_content, 145);
    layoutIds.put(R.layout.item_start_page_new_indicator, 146);
    layoutIds.put(R.layout.item_text, 147);
    layoutIds.put(R.layout.item_training_record_empty, 148);
    layoutIds.put(R.layout.item_video_push_msg1, 149);
    layoutIds.put(R.layout.item_work_main_banner, 150);
    // Index 151 opens the fourth block, since (151 - 1) / 50 = 3, which is forwarded to
    // createBindingFor151To200.
    layoutIds.put(R.layout.item_work_main_task, 151);
    layoutIds.put(R.layout.layout_account_and_bind, 152);
    layoutIds.put(R.layout.layout_all_record_list_group_title, 153);
    layoutIds.put(R.layout.layout_all_record_list_item, 154);
    layoutIds.put(R.layout.layout_annual_report_pose, 155);
    layoutIds.put(R.layout.layout_cat_base_blank, 156);
    layoutIds.put(R.layout.layout_chest_stretch, 157);
    layoutIds.put(R.layout.layout_class_grade_item, 158);
    layoutIds.put(R.layout.layout_cloud_body_test_footer, 159);
    layoutIds.put(R.layout.layout_course_end_pk_multi_result, 160);
    layoutIds.put(R.layout.layout_course_end_pk_result, 161);
    layoutIds.put(R.layout.layout_course_play_thematic_plan, 162);
    layoutIds.put(R.layout.layout_crunches_reverse, 163);
    layoutIds.put(R.layout.layout_dialog_club_key_input, 164);
    layoutIds.put(R.layout.layout_dialog_run_outside_share, 165);
    layoutIds.put(R.layout.layout_drill_anti_cheat_tag, 166);
    layoutIds.put(R.layout.layout_drill_course_end, 167);
    layoutIds.put(R.layout.layout_empty_error_view, 168);
    layoutIds.put(R.layout.layout_football_dribble_pole, 169);
    layoutIds.put(R.layout.layout_football_match_end, 170);
    layoutIds.put(R.layout.layout_football_video_push, 171);
    layoutIds.put(R.layout.layout_fragment_run_share_content, 172);
    layoutIds.put(R.layout.layout_fragment_run_share_content_food, 173);
    layoutIds.put(R.layout.layout_game_base_virtual_camera, 174);
    layoutIds.put(R.layout.layout_high_jump, 175);
    layoutIds.put(R.layout.layout_homework_list_footer, 176);
    layoutIds.put(R.layout.layout_homework_list_header, 177);
    layoutIds.put(R.layout.layout_homework_list_item, 178);
    layoutIds.put(R.layout.layout_jump_rope_video_result_land, 179);
    layoutIds.put(R.layout.layout_jump_rope_video_result_portrait, 180);
    layoutIds.put(R.layout.layout_jumprope_page_novice_item, 181);
    layoutIds.put(R.layout.layout_live_message_list_item, 182);
    layoutIds.put(R.layout.layout_live_rank_item, 183);
    layoutIds.put(R.layout.layout_loading_button, 184);
    layoutIds.put(R.layout.layout_me_poster_share, 185);
    layoutIds.put(R.layout.layout_my_records, 186);
    layoutIds.put(R.layout.layout_no_network, 187);
    layoutIds.put(R.layout.layout_pose, 188);
    // Index 189 is one of three layouts, together with 238 and 239, that the View[] overload of
    // getDataBinder also accepts. All three are constructed from a View array on both paths.
    layoutIds.put(R.layout.layout_poster_logo, 189);
    layoutIds.put(R.layout.layout_punch_item, 190);
    layoutIds.put(R.layout.layout_report_more_dialog, 191);
    layoutIds.put(R.layout.layout_running_man, 192);
    layoutIds.put(R.layout.layout_select_class_grade, 193);
    layoutIds.put(R.layout.layout_share, 194);
    layoutIds.put(R.layout.layout_share_sheet, 195);
    layoutIds.put(R.layout.layout_sit_and_reach_pose_detection, 196);
    layoutIds.put(R.layout.layout_sit_and_reach_pose_explain, 197);
    layoutIds.put(R.layout.layout_society_entrance, 198);
    layoutIds.put(R.layout.layout_society_panel_item, 199);
    layoutIds.put(R.layout.layout_sport_one_hour_card, 200);
    // Index 201 opens the fifth block, since (201 - 1) / 50 = 4, which is forwarded to
    // createBindingFor201To240. By the division this block spans 201 to 250, and the table ends at
    // 241.
    layoutIds.put(R.layout.layout_squat_parkour, 201);
    layoutIds.put(R.layout.layout_tiny_area, 202);
    layoutIds.put(R.layout.layout_txp_video_lesson_end, 203);
    layoutIds.put(R.layout.layout_wire_walking, 204);
    layoutIds.put(R.layout.new_splash_activity, 205);
    layoutIds.put(R.layout.online_match_enroll_dialog, 206);
    layoutIds.put(R.layout.online_match_enroll_info_dialog, 207);
    layoutIds.put(R.layout.online_match_enroll_info_item, 208);
    layoutIds.put(R.layout.online_match_entry_certificate, 209);
    layoutIds.put(R.layout.online_match_list_dialog, 210);
    layoutIds.put(R.layout.online_match_list_group, 211);
    layoutIds.put(R.layout.online_match_list_item, 212);
    layoutIds.put(R.layout.online_match_my_score_dialog, 213);
    layoutIds.put(R.layout.online_match_my_score_group_personal, 214);
    layoutIds.put(R.layout.online_match_my_score_group_team, 215);
    layoutIds.put(R.layout.online_match_my_score_item_personal, 216);
    layoutIds.put(R.layout.online_match_my_score_item_team, 217);
    layoutIds.put(R.layout.online_match_record_item, 218);
    layoutIds.put(R.layout.online_match_records_frag, 219);
    layoutIds.put(R.layout.online_match_web_bottom_enroll, 220);
    layoutIds.put(R.layout.online_match_web_bottom_view, 221);
    layoutIds.put(R.layout.pacman_reaction_bean, 222);
    layoutIds.put(R.layout.password_expire_layout, 223);
    layoutIds.put(R.layout.progress_dialog, 224);
    layoutIds.put(R.layout.report_ai_fitness_bottom, 225);
    layoutIds.put(R.layout.report_submit, 226);
    layoutIds.put(R.layout.share_image_activity, 227);
    layoutIds.put(R.layout.skeleton_analyze_dialog, 228);
    layoutIds.put(R.layout.skeleton_record_ui, 229);
    layoutIds.put(R.layout.skeleton_video_analyze, 230);
    layoutIds.put(R.layout.target_share_frag, 231);
    layoutIds.put(R.layout.test_activity_debug_util, 232);
    layoutIds.put(R.layout.test_dialog_password, 233);
    layoutIds.put(R.layout.training_records_item, 234);
    layoutIds.put(R.layout.vital_capacity_ui, 235);
    layoutIds.put(R.layout.vitalcap_drill_end, 236);
    layoutIds.put(R.layout.widget_comment, 237);
    layoutIds.put(R.layout.widget_live_video_view, 238);
    layoutIds.put(R.layout.widget_users, 239);
    // The entry after this one, course_drill_item with index 241, also falls in the fifth block
    // because (241 - 1) / 50 = 4, so its case sits in createBindingFor201To240.
    layoutIds.put(R.layout.widget_users_2, 240);
    // The live room's course drill row (CourseDrillAdapter inflates it).
    layoutIds.put(com.bravevik.app.R.layout.course_drill_item, 241);
  }

  /**
   * Lists the other mappers the data binding library also consults: the library's own base-adapter
   * mapper and two module mappers. The library merges these with this mapper, so a layout id
   * unknown here can still be resolved by one of them. Unknown here means getDataBinder returns
   * null and getLayoutId returns 0.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, so a caller that changes the returned list does not
    // affect any later call. The initial capacity matches the three entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenratia.gkiduibase.DataBinderMapperImpl());
    result.add(new com.fenratia.gsportuibase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a layout id and its inflated root view to a new binding. The index from layoutIds selects
   * a case, and the root tag then chooses among the classes that case knows. Indices 1 to 100 are
   * decided inline, and 101 to 241 go through the three static helpers. The result is null when
   * the layout id is not in layoutIds. It throws when the layout is known but the tag is missing
   * or names another layout or folder.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id never put into layoutIds, such as one belonging to another module's layout,
    // comes back as 0, and 0 is never used as an index.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only a positive index means this mapper owns the layout. The tag is not read otherwise, so
    // the root of a foreign layout, with or without a tag, falls through to the null at the end
    // instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag on a binding layout's root holds the resource folder and layout name with a _0
      // suffix, for example "layout/activity_home_0". It is the only thing that tells a plain root
      // from a layout-land root of the same layout id.
      final Object tag = view.getTag();
      // For an owned layout, a null tag can match no case. It is therefore rejected up front with
      // a RuntimeException, before any per-layout IllegalArgumentException could be raised.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Indices are dispatched in groups of 50
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 holds indices 1 to 50: integer division makes both (1 - 1) / 50 and (50 - 1) /
        // 50 equal to 0.
        case 0: {
          // Each case below compares the tag by exact string equality. It then either returns the
          // one binding class for that layout or throws. No case falls through into the next.
          switch(localizedLayoutId) {
            case 1: {
              // The string literal is the receiver of equals, so the comparison works even for a
              // null tag, although a null tag has already been rejected above.
              if ("layout/activity_camera_rtc_push_0".equals(tag)) {
                return new app.databinding.SurfaceBinding(component, view);
              }
              // The message repeats the tag that was received. For example, a root tagged
              // "layout/activity_home_0" arriving under index 1 is reported with that actual tag,
              // which shows which layout the view really came from.
              throw new IllegalArgumentException("The tag for activity_camera_rtc_push is invalid. Received: " + tag);
            }
            case 2: {
              if ("layout/activity_change_phone_complete_0".equals(tag)) {
                return new app.databinding.PhotoItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_change_phone_complete is invalid. Received: " + tag);
            }
            case 3: {
              if ("layout/activity_cloud_test_0".equals(tag)) {
                return new app.databinding.ActivityCloudTestBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_cloud_test is invalid. Received: " + tag);
            }
            case 4: {
              if ("layout/activity_competition_face_capture_0".equals(tag)) {
                return new app.databinding.CameraPreviewBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_competition_face_capture is invalid. Received: " + tag);
            }
            case 5: {
              if ("layout/activity_drill_boxing_poster_0".equals(tag)) {
                return new app.databinding.PosterPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_drill_boxing_poster is invalid. Received: " + tag);
            }
            case 6: {
              if ("layout/activity_drill_poster_0".equals(tag)) {
                return new app.databinding.ShareDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_drill_poster is invalid. Received: " + tag);
            }
            case 7: {
              if ("layout/activity_face_recognition_camera_0".equals(tag)) {
                return new app.databinding.CameraFaceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_face_recognition_camera is invalid. Received: " + tag);
            }
            case 8: {
              if ("layout/activity_fav_play_0".equals(tag)) {
                return new app.databinding.SocietyPanelLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_fav_play is invalid. Received: " + tag);
            }
            case 9: {
              if ("layout/activity_game_lobby_0".equals(tag)) {
                return new app.databinding.GameDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_game_lobby is invalid. Received: " + tag);
            }
            case 10: {
              if ("layout/activity_gym_0".equals(tag)) {
                return new app.databinding.FragmentImageTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_gym is invalid. Received: " + tag);
            }
            case 11: {
              if ("layout/activity_gym_detail_0".equals(tag)) {
                return new app.databinding.MainProfileBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_gym_detail is invalid. Received: " + tag);
            }
            // Worked trace: for the activity_home layout id, layoutIds gives 12, and (12 - 1) / 50
            // = 0 selects block 0. The tag "layout/activity_home_0" then returns a MainBinding. A
            // tag "layout-land/activity_home_0" would throw, because this case has a branch only
            // for the plain folder.
            case 12: {
              if ("layout/activity_home_0".equals(tag)) {
                return new app.databinding.MainBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            case 13: {
              if ("layout/activity_homework_tasks_0".equals(tag)) {
                return new app.databinding.ActivityHomeworkTasksBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_homework_tasks is invalid. Received: " + tag);
            }
            case 14: {
              if ("layout/activity_honor_list_0".equals(tag)) {
                return new app.databinding.ImageRecyclerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_honor_list is invalid. Received: " + tag);
            }
            case 15: {
              if ("layout/activity_hw_punch_0".equals(tag)) {
                return new app.databinding.UsersDetailBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_hw_punch is invalid. Received: " + tag);
            }
            case 16: {
              if ("layout/activity_hw_punch_rank_0".equals(tag)) {
                return new app.databinding.RankPanelBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_hw_punch_rank is invalid. Received: " + tag);
            }
            case 17: {
              if ("layout/activity_info_and_right_0".equals(tag)) {
                return new app.databinding.TitleBarLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_info_and_right is invalid. Received: " + tag);
            }
            case 18: {
              if ("layout/activity_large_recess_0".equals(tag)) {
                return new app.databinding.RecyclerPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_large_recess is invalid. Received: " + tag);
            }
            case 19: {
              if ("layout/activity_live_detail_0".equals(tag)) {
                return new app.databinding.LiveRoomBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_live_detail is invalid. Received: " + tag);
            }
            case 20: {
              if ("layout/activity_medal_detail_0".equals(tag)) {
                return new app.databinding.ProgressListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_medal_detail is invalid. Received: " + tag);
            }
            case 21: {
              if ("layout/activity_name_edit_0".equals(tag)) {
                return new app.databinding.SearchTitleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_name_edit is invalid. Received: " + tag);
            }
            case 22: {
              if ("layout/activity_privacy_item_0".equals(tag)) {
                return new app.databinding.TitleBarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_privacy_item is invalid. Received: " + tag);
            }
            case 23: {
              if ("layout/activity_profile_new_0".equals(tag)) {
                return new app.databinding.TitleBarPagerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_profile_new is invalid. Received: " + tag);
            }
            case 24: {
              if ("layout/activity_profile_school_0".equals(tag)) {
                return new app.databinding.ActivityProfileSchoolBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_profile_school is invalid. Received: " + tag);
            }
            case 25: {
              if ("layout/activity_projection_0".equals(tag)) {
                return new app.databinding.ScrollImageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_projection is invalid. Received: " + tag);
            }
            case 26: {
              if ("layout/activity_punch_0".equals(tag)) {
                return new app.databinding.PunchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_punch is invalid. Received: " + tag);
            }
            case 27: {
              if ("layout/activity_rope_video_analyze_0".equals(tag)) {
                return new app.databinding.ActivityRopeVideoAnalyzeBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_rope_video_analyze is invalid. Received: " + tag);
            }
            // Trace for a mismatched root: if the view passed with the activity_run_final layout
            // id carries "layout/activity_run_outside_0", the lookup still gives 28. The case is
            // picked by the layout id argument, never by the tag. The equals test then fails, and
            // the exception names activity_run_final and prints the received tag.
            case 28: {
              if ("layout/activity_run_final_0".equals(tag)) {
                return new app.databinding.MapViewBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_run_final is invalid. Received: " + tag);
            }
            case 29: {
              if ("layout/activity_run_outside_0".equals(tag)) {
                return new app.databinding.MapPanelBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_run_outside is invalid. Received: " + tag);
            }
            case 30: {
              if ("layout/activity_run_outside_permission_0".equals(tag)) {
                return new app.databinding.TextGridBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_run_outside_permission is invalid. Received: " + tag);
            }
            case 31: {
              if ("layout/activity_run_outside_setting_0".equals(tag)) {
                return new app.databinding.ActivityRunOutsideSettingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_run_outside_setting is invalid. Received: " + tag);
            }
            case 32: {
              if ("layout/activity_school_notification_0".equals(tag)) {
                return new app.databinding.ToolbarListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_school_notification is invalid. Received: " + tag);
            }
            case 33: {
              if ("layout/activity_setting_0".equals(tag)) {
                return new app.databinding.TitleFormBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case 34: {
              if ("layout/activity_start_page_0".equals(tag)) {
                return new app.databinding.VideoPagerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_start_page is invalid. Received: " + tag);
            }
            case 35: {
              if ("layout/activity_storage_0".equals(tag)) {
                return new app.databinding.ToolbarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_storage is invalid. Received: " + tag);
            }
            case 36: {
              if ("layout/activity_training_records_0".equals(tag)) {
                return new app.databinding.FragmentContainerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_training_records is invalid. Received: " + tag);
            }
            case 37: {
              if ("layout/activity_training_records_by_month_0".equals(tag)) {
                return new app.databinding.ActivityTrainingRecordsByMonthBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_training_records_by_month is invalid. Received: " + tag);
            }
            case 38: {
              if ("layout/activity_username_login_0".equals(tag)) {
                return new app.databinding.EditTitleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_username_login is invalid. Received: " + tag);
            }
            case 39: {
              if ("layout/activity_video_push_0".equals(tag)) {
                return new app.databinding.VideoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_video_push is invalid. Received: " + tag);
            }
            case 40: {
              if ("layout/activity_web_0".equals(tag)) {
                return new app.databinding.WebShareBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            }
            case 41: {
              if ("layout/activity_wechat_setting_0".equals(tag)) {
                return new app.databinding.SettingsSwitchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_wechat_setting is invalid. Received: " + tag);
            }
            case 42: {
              if ("layout/activity_whole_people_cloud_body_test_0".equals(tag)) {
                return new app.databinding.ActivityWholePeopleCloudBodyTestBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_whole_people_cloud_body_test is invalid. Received: " + tag);
            }
            case 43: {
              if ("layout/ai_fitness_progress_item_0".equals(tag)) {
                return new app.databinding.DividerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for ai_fitness_progress_item is invalid. Received: " + tag);
            }
            case 44: {
              if ("layout/ai_homework_bg_0".equals(tag)) {
                return new app.databinding.ProfileHeaderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for ai_homework_bg is invalid. Received: " + tag);
            }
            case 45: {
              if ("layout/badge_home_tab_red_mask_0".equals(tag)) {
                return new app.databinding.ImageOverlayBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for badge_home_tab_red_mask is invalid. Received: " + tag);
            }
            case 46: {
              if ("layout/class_identification_guide_frag_0".equals(tag)) {
                return new app.databinding.CardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for class_identification_guide_frag is invalid. Received: " + tag);
            }
            case 47: {
              if ("layout/class_identification_quit_confirm_dialog_frag_0".equals(tag)) {
                return new app.databinding.InfoCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for class_identification_quit_confirm_dialog_frag is invalid. Received: " + tag);
            }
            case 48: {
              if ("layout/class_identification_student_0".equals(tag)) {
                return new app.databinding.EditTextFormBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for class_identification_student is invalid. Received: " + tag);
            }
            case 49: {
              if ("layout/class_identify_result_frag_0".equals(tag)) {
                return new app.databinding.StatsItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for class_identify_result_frag is invalid. Received: " + tag);
            }
            // Last index of block 0: (50 - 1) / 50 = 0. Index 51 already belongs to the next
            // block, so a layout numbered 51 must not get its case in this switch.
            case 50: {
              if ("layout/class_member_item_0".equals(tag)) {
                return new app.databinding.ImagePairBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for class_member_item is invalid. Received: " + tag);
            }
          }
          // Reached only when the index has no case in this inner switch. Every index from 1 to 50
          // has one, so a lookup in this block returns or throws first. The break exists only to
          // lead to the final return null.
          break;
        }
        // Block 1 holds indices 51 to 100, since (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. They
        // are resolved in this second inline switch.
        case 1: {
          switch(localizedLayoutId) {
            case 51: {
              if ("layout/class_tab_frag_0".equals(tag)) {
                return new app.databinding.CollapsingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for class_tab_frag is invalid. Received: " + tag);
            }
            case 52: {
              if ("layout/common_confirm_dialog2_0".equals(tag)) {
                return new app.databinding.CommonConfirmDialog2BindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for common_confirm_dialog2 is invalid. Received: " + tag);
            }
            // Index 53 builds SearchInputBinding, while index 164 builds SearchInputBindingImpl.
            // These are two distinct classes, so each case keeps its own.
            case 53: {
              if ("layout/dialog_competition_manual_entry_0".equals(tag)) {
                return new app.databinding.SearchInputBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_competition_manual_entry is invalid. Received: " + tag);
            }
            case 54: {
              if ("layout/dialog_confirm_exit_match_live_0".equals(tag)) {
                return new app.databinding.DialogConfirmExitMatchLiveBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_confirm_exit_match_live is invalid. Received: " + tag);
            }
            case 55: {
              if ("layout/dialog_drill_record_date_select_0".equals(tag)) {
                return new app.databinding.DialogDrillRecordDateSelectBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_drill_record_date_select is invalid. Received: " + tag);
            }
            case 56: {
              if ("layout/dialog_game_wait_0".equals(tag)) {
                return new app.databinding.DialogGameWaitBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_game_wait is invalid. Received: " + tag);
            }
            case 57: {
              if ("layout/dialog_hw_anti_cheat_intro_0".equals(tag)) {
                return new app.databinding.ScrollFormBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_hw_anti_cheat_intro is invalid. Received: " + tag);
            }
            case 58: {
              if ("layout/dialog_hw_cheat_penalty_0".equals(tag)) {
                return new app.databinding.OrderItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_hw_cheat_penalty is invalid. Received: " + tag);
            }
            case 59: {
              if ("layout/dialog_hw_cheat_redo_0".equals(tag)) {
                return new app.databinding.DialogHwCheatRedoBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_hw_cheat_redo is invalid. Received: " + tag);
            }
            case 60: {
              if ("layout/dialog_hw_redo_0".equals(tag)) {
                return new app.databinding.SevenTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_hw_redo is invalid. Received: " + tag);
            }
            case 61: {
              if ("layout/dialog_live_appoint_0".equals(tag)) {
                return new app.databinding.DialogLiveAppointBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_live_appoint is invalid. Received: " + tag);
            }
            case 62: {
              if ("layout/dialog_live_report_arrival_0".equals(tag)) {
                return new app.databinding.DetailItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_live_report_arrival is invalid. Received: " + tag);
            }
            case 63: {
              if ("layout/dialog_permission_content_0".equals(tag)) {
                return new app.databinding.RecyclerTextPairBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_permission_content is invalid. Received: " + tag);
            }
            case 64: {
              if ("layout/dialog_run_outside_gps_0".equals(tag)) {
                return new app.databinding.ButtonPanelBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_run_outside_gps is invalid. Received: " + tag);
            }
            case 65: {
              if ("layout/dialog_run_outside_permission_0".equals(tag)) {
                return new app.databinding.DialogRunOutsidePermissionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_run_outside_permission is invalid. Received: " + tag);
            }
            case 66: {
              if ("layout/dialog_school_exercise_room_player_0".equals(tag)) {
                return new app.databinding.ScheduleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_school_exercise_room_player is invalid. Received: " + tag);
            }
            case 67: {
              if ("layout/dialog_select_game_drill_0".equals(tag)) {
                return new app.databinding.CardListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_select_game_drill is invalid. Received: " + tag);
            }
            case 68: {
              if ("layout/dialog_video_analyze_fragment_0".equals(tag)) {
                return new app.databinding.ActionBarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_video_analyze_fragment is invalid. Received: " + tag);
            }
            case 69: {
              if ("layout/drill_high_knees_rope_diagonal_ui_0".equals(tag)) {
                return new app.databinding.IconListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for drill_high_knees_rope_diagonal_ui is invalid. Received: " + tag);
            }
            case 70: {
              if ("layout/drill_high_knees_rope_ui_0".equals(tag)) {
                return new app.databinding.LottieLoadingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for drill_high_knees_rope_ui is invalid. Received: " + tag);
            }
            case 71: {
              if ("layout/drill_jump_rope_change_ui_0".equals(tag)) {
                return new app.databinding.ImageStripBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for drill_jump_rope_change_ui is invalid. Received: " + tag);
            }
            case 72: {
              if ("layout/drill_jump_rope_close_ui_0".equals(tag)) {
                return new app.databinding.ImageGridBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for drill_jump_rope_close_ui is invalid. Received: " + tag);
            }
            case 73: {
              if ("layout/drill_jump_rope_fix_speed_0".equals(tag)) {
                return new app.databinding.JumpRopeFixSpeedBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for drill_jump_rope_fix_speed is invalid. Received: " + tag);
            }
            case 74: {
              if ("layout/drill_pendulum_rope_ui_0".equals(tag)) {
                return new app.databinding.IconSpaceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for drill_pendulum_rope_ui is invalid. Received: " + tag);
            }
            case 75: {
              if ("layout/drill_throw_rope_ui_0".equals(tag)) {
                return new app.databinding.DrillThrowRopeUiBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for drill_throw_rope_ui is invalid. Received: " + tag);
            }
            case 76: {
              if ("layout/footer_school_notification_0".equals(tag)) {
                return new app.databinding.FooterSchoolNotificationBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for footer_school_notification is invalid. Received: " + tag);
            }
            // Trace: frag_homework has index 77, and (77 - 1) / 50 = 1, so this inline switch
            // handles it rather than a helper. The tag "layout/frag_homework_0" returns
            // FragHomeworkBindingImpl.
            case 77: {
              if ("layout/frag_homework_0".equals(tag)) {
                return new app.databinding.FragHomeworkBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for frag_homework is invalid. Received: " + tag);
            }
            case 78: {
              if ("layout/frag_homework_current_task_0".equals(tag)) {
                return new app.databinding.FragHomeworkCurrentTaskBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for frag_homework_current_task is invalid. Received: " + tag);
            }
            case 79: {
              if ("layout/frag_homework_history_task_0".equals(tag)) {
                return new app.databinding.ListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for frag_homework_history_task is invalid. Received: " + tag);
            }
            case 80: {
              if ("layout/frag_homework_presription_0".equals(tag)) {
                return new app.databinding.DetailPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for frag_homework_presription is invalid. Received: " + tag);
            }
            // First layout with two accepted tags: the plain folder gives LottieBinding and the
            // layout-land folder gives FragmentArenaMatchResultBindingLandImpl. Both tags map back
            // to the same layout id in InnerLayoutIdLookup, so both arrive here as index 81. Any
            // other tag throws.
            case 81: {
              if ("layout/fragment_arena_match_result_0".equals(tag)) {
                return new app.databinding.LottieBinding(component, view);
              }
              if ("layout-land/fragment_arena_match_result_0".equals(tag)) {
                return new app.databinding.FragmentArenaMatchResultBindingLandImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_arena_match_result is invalid. Received: " + tag);
            }
            case 82: {
              if ("layout/fragment_avatar_0".equals(tag)) {
                return new app.databinding.ThreeIconTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_avatar is invalid. Received: " + tag);
            }
            case 83: {
              if ("layout/fragment_course_feedback_finish_dialog_0".equals(tag)) {
                return new app.databinding.ItemIconTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_course_feedback_finish_dialog is invalid. Received: " + tag);
            }
            // Also accepts two tags: the plain one gives FlowGridBinding and the layout-land one
            // gives TeamPanelBindingImpl. Both come from the single index 84.
            case 84: {
              if ("layout/fragment_course_feedback_reason_sheet_0".equals(tag)) {
                return new app.databinding.FlowGridBinding(component, view);
              }
              if ("layout-land/fragment_course_feedback_reason_sheet_0".equals(tag)) {
                return new app.databinding.TeamPanelBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_course_feedback_reason_sheet is invalid. Received: " + tag);
            }
            // Here the layout-land tag is tested first. The two strings are distinct and compared
            // exactly, so swapping the two tests would not change which class a given tag
            // produces.
            case 85: {
              if ("layout-land/fragment_course_feedback_sheet_0".equals(tag)) {
                return new app.databinding.CardStatsBinding(component, view);
              }
              if ("layout/fragment_course_feedback_sheet_0".equals(tag)) {
                return new app.databinding.ItemStepBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_course_feedback_sheet is invalid. Received: " + tag);
            }
            case 86: {
              if ("layout/fragment_delete_drill_video_bottom_sheet_dialog_0".equals(tag)) {
                return new app.databinding.FragmentDeleteDrillVideoBottomSheetDialogBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_delete_drill_video_bottom_sheet_dialog is invalid. Received: " + tag);
            }
            case 87: {
              if ("layout/fragment_download_apk_sheet_0".equals(tag)) {
                return new app.databinding.FragmentDownloadApkSheetBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_download_apk_sheet is invalid. Received: " + tag);
            }
            case 88: {
              if ("layout/fragment_drill_detail_share_sheet_0".equals(tag)) {
                return new app.databinding.FragmentDrillDetailShareSheetBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_drill_detail_share_sheet is invalid. Received: " + tag);
            }
            case 89: {
              if ("layout/fragment_gender_0".equals(tag)) {
                return new app.databinding.FragmentGenderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_gender is invalid. Received: " + tag);
            }
            case 90: {
              if ("layout/fragment_gym_0".equals(tag)) {
                return new app.databinding.FragmentGymBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_gym is invalid. Received: " + tag);
            }
            case 91: {
              if ("layout/fragment_homework_special_select_dialog_0".equals(tag)) {
                return new app.databinding.ActionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_homework_special_select_dialog is invalid. Received: " + tag);
            }
            case 92: {
              if ("layout/fragment_homework_week_stats_0".equals(tag)) {
                return new app.databinding.FragmentHomeworkWeekStatsBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_homework_week_stats is invalid. Received: " + tag);
            }
            case 93: {
              if ("layout/fragment_nickname_0".equals(tag)) {
                return new app.databinding.FormInputBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_nickname is invalid. Received: " + tag);
            }
            case 94: {
              if ("layout/fragment_permission_dialog_0".equals(tag)) {
                return new app.databinding.RecyclerButtonBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_permission_dialog is invalid. Received: " + tag);
            }
            case 95: {
              if ("layout/fragment_report_video_validity_0".equals(tag)) {
                return new app.databinding.FragmentReportVideoValidityBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_report_video_validity is invalid. Received: " + tag);
            }
            case 96: {
              if ("layout/fragment_select_identity_0".equals(tag)) {
                return new app.databinding.InfoPanelBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_select_identity is invalid. Received: " + tag);
            }
            case 97: {
              if ("layout/fragment_sheet_sports_cloud_0".equals(tag)) {
                return new app.databinding.MemberCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sheet_sports_cloud is invalid. Received: " + tag);
            }
            case 98: {
              if ("layout/fragment_single_item_select_sheet_0".equals(tag)) {
                return new app.databinding.PickerDialogBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_single_item_select_sheet is invalid. Received: " + tag);
            }
            case 99: {
              if ("layout/fragment_snackbar_0".equals(tag)) {
                return new app.databinding.FragmentSnackbarBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_snackbar is invalid. Received: " + tag);
            }
            // Last index of block 1: (100 - 1) / 50 = 1. Index 101 gives 100 / 50 = 2 and is
            // handled by createBindingFor101To150, not here.
            case 100: {
              if ("layout/fragment_teacher_upgrade_0".equals(tag)) {
                return new app.databinding.InfoRowBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_teacher_upgrade is invalid. Received: " + tag);
            }
          }
          // As in block 0, every index from 51 to 100 has a case, so this break only leads to the
          // null return for an index that lacks one.
          break;
        }
        // Block 2, indices 101 to 150. The helper's result is returned unchanged, so its null for
        // an unlisted index becomes this method's result too. Its exceptions propagate to the
        // caller the same way.
        case 2: {
          return createBindingFor101To150(component, view, localizedLayoutId, tag);
        }
        // Block 3, indices 151 to 200. For example, layout_chest_stretch with index 157 arrives
        // here because (157 - 1) / 50 = 3.
        case 3: {
          return createBindingFor151To200(component, view, localizedLayoutId, tag);
        }
        // Block 4 spans 201 to 250 by the division; for example, 241 gives (241 - 1) / 50 = 4.
        // Only 201 to 241 have cases in the helper, so 242 to 250 would come back as null. There
        // is no case 5, so any larger index skips this switch and reaches the return below.
        case 4: {
          return createBindingFor201To240(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in layoutIds or the index has no case in its block. Null
    // signals that this mapper produced no binding for that layout id.
    return null;
  }

  /**
   * Resolves indices 101 to 150 for getDataBinder. It is public and static, so it can be called
   * without an instance, but it does no layoutIds lookup or null check of its own. A null tag
   * fails every equals test and ends in IllegalArgumentException with "Received: null". An index
   * outside 101 to 150 returns null.
   */
  public static ViewDataBinding createBindingFor101To150(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Same shape as the inline blocks: one case per index, with an exact tag match that returns
    // the binding or else a throw.
    switch(localizedLayoutId) {
      // (101 - 1) / 50 = 2 is what routes this first index of the block to this helper.
      case 101: {
        if ("layout/fragment_training_records_0".equals(tag)) {
          return new app.databinding.FragmentTrainingRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_training_records is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/fragment_training_videos_fav_0".equals(tag)) {
          return new app.databinding.RecyclerOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_training_videos_fav is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/fragment_vital_err_dialog_0".equals(tag)) {
          return new app.databinding.ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vital_err_dialog is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/homework_calendar_item_0".equals(tag)) {
          return new app.databinding.InfoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for homework_calendar_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/homework_tab_frag_0".equals(tag)) {
          return new app.databinding.SportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for homework_tab_frag is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/hw_punch_rank_item_0".equals(tag)) {
          return new app.databinding.ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hw_punch_rank_item is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/item_class_recent_record_0".equals(tag)) {
          return new app.databinding.SubtitleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_recent_record is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/item_cloud_body_test_0".equals(tag)) {
          return new app.databinding.ImageTextPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_body_test is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/item_competition_participant_0".equals(tag)) {
          return new app.databinding.ImageTextTripleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_competition_participant is invalid. Received: " + tag);
      }
      // item_course_drill here, index 110, and course_drill_item, index 241, are different layouts
      // with separate cases and different binding classes. A root whose tag names the other of the
      // two throws here.
      case 110: {
        if ("layout/item_course_drill_0".equals(tag)) {
          return new app.databinding.AvatarRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_drill is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/item_course_play_thematic_plan_0".equals(tag)) {
          return new app.databinding.StatusPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_play_thematic_plan is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/item_evaluation_desc_0".equals(tag)) {
          return new app.databinding.ItemEvaluationDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_evaluation_desc is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/item_fav_video_0".equals(tag)) {
          return new app.databinding.SingleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fav_video is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/item_footer_0".equals(tag)) {
          return new app.databinding.CaptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/item_game_drill_select_0".equals(tag)) {
          return new app.databinding.ItemGameDrillSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_drill_select is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/item_game_lobby_0".equals(tag)) {
          return new app.databinding.ImageLabelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_lobby is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/item_game_lobby_name_0".equals(tag)) {
          return new app.databinding.ItemGameLobbyNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_lobby_name is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/item_game_pop_top_0".equals(tag)) {
          return new app.databinding.ItemGamePopTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_pop_top is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/item_game_waiting_0".equals(tag)) {
          return new app.databinding.AvatarTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_waiting is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/item_gym_0".equals(tag)) {
          return new app.databinding.ProgressCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gym is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/item_gym_practice_0".equals(tag)) {
          return new app.databinding.PlainTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gym_practice is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/item_gym_sub_drill_0".equals(tag)) {
          return new app.databinding.IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gym_sub_drill is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/item_homework_apply_record_0".equals(tag)) {
          return new app.databinding.ItemHomeworkApplyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homework_apply_record is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/item_homework_prescription_0".equals(tag)) {
          return new app.databinding.ProgressDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homework_prescription is invalid. Received: " + tag);
      }
      // Trace: item_homework_special has index 125, and (125 - 1) / 50 = 2, so getDataBinder
      // forwards it with its tag to this helper. Here "layout/item_homework_special_0" returns
      // ItemHomeworkSpecialBindingImpl.
      case 125: {
        if ("layout/item_homework_special_0".equals(tag)) {
          return new app.databinding.ItemHomeworkSpecialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homework_special is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/item_honor_list_0".equals(tag)) {
          return new app.databinding.RecordListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_honor_list is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/item_honor_list_day_0".equals(tag)) {
          return new app.databinding.ImageFiveTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_honor_list_day is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/item_hw_cheat_frame_0".equals(tag)) {
          return new app.databinding.ImageTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hw_cheat_frame is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/item_hw_cheat_redo_0".equals(tag)) {
          return new app.databinding.BarrierListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hw_cheat_redo is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/item_large_recess_0".equals(tag)) {
          return new app.databinding.ItemLargeRecessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_large_recess is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/item_large_recess_checkbox_0".equals(tag)) {
          return new app.databinding.ItemLargeRecessCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_large_recess_checkbox is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/item_live_series_0".equals(tag)) {
          return new app.databinding.ImageTextStatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_series is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/item_match_foot_0".equals(tag)) {
          return new app.databinding.ItemMatchFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_foot is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/item_match_games_0".equals(tag)) {
          return new app.databinding.VideoControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_games is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/item_match_normal_0".equals(tag)) {
          return new app.databinding.ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_match_normal is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/item_medal_detail_0".equals(tag)) {
          return new app.databinding.ItemMedalDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_medal_detail is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/item_permission_0".equals(tag)) {
          return new app.databinding.ImageTextFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/item_permission_desc_0".equals(tag)) {
          return new app.databinding.IconTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_permission_desc is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/item_school_exercise_player_choose_0".equals(tag)) {
          return new app.databinding.CardDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_school_exercise_player_choose is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/item_school_notification_content_0".equals(tag)) {
          return new app.databinding.RankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_school_notification_content is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/item_school_notification_pair_0".equals(tag)) {
          return new app.databinding.TwoTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_school_notification_pair is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/item_share_indicator_0".equals(tag)) {
          return new app.databinding.HeaderSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_indicator is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/item_sit_and_reach_pose_explain_0".equals(tag)) {
          return new app.databinding.ItemSitAndReachPoseExplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sit_and_reach_pose_explain is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/item_star_0".equals(tag)) {
          return new app.databinding.ItemStarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_star is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/item_start_page_new_content_0".equals(tag)) {
          return new app.databinding.ItemStartPageNewContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_start_page_new_content is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/item_start_page_new_indicator_0".equals(tag)) {
          return new app.databinding.ItemStartPageNewIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_start_page_new_indicator is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/item_text_0".equals(tag)) {
          return new app.databinding.TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/item_training_record_empty_0".equals(tag)) {
          return new app.databinding.LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_training_record_empty is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/item_video_push_msg1_0".equals(tag)) {
          return new app.databinding.LinearImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_push_msg1 is invalid. Received: " + tag);
      }
      // Last index handled by this helper, since (150 - 1) / 50 = 2. Index 151 moves on to
      // createBindingFor151To200.
      case 150: {
        if ("layout/item_work_main_banner_0".equals(tag)) {
          return new app.databinding.ImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_main_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 101 to 150, because every listed case returns or throws.
    return null;
  }

  /**
   * Resolves indices 151 to 200 and is reached from getDataBinder when (index - 1) / 50 is 3. Like
   * the other helpers it trusts its arguments: the index is not checked against layoutIds. A null
   * or foreign tag ends in IllegalArgumentException for any listed index, and an unlisted index
   * returns null.
   */
  public static ViewDataBinding createBindingFor151To200(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 151: {
        if ("layout/item_work_main_task_0".equals(tag)) {
          return new app.databinding.ImageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_main_task is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/layout_account_and_bind_0".equals(tag)) {
          return new app.databinding.LayoutAccountAndBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_and_bind is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/layout_all_record_list_group_title_0".equals(tag)) {
          return new app.databinding.SimpleLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_record_list_group_title is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/layout_all_record_list_item_0".equals(tag)) {
          return new app.databinding.LayoutAllRecordListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_record_list_item is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/layout_annual_report_pose_0".equals(tag)) {
          return new app.databinding.LayoutAnnualReportPoseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_annual_report_pose is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/layout_cat_base_blank_0".equals(tag)) {
          return new app.databinding.FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cat_base_blank is invalid. Received: " + tag);
      }
      // Worked trace for a landscape root: getLayoutId("layout-land/layout_chest_stretch_0")
      // returns the layout_chest_stretch id, and layoutIds turns that into 157. Then (157 - 1) /
      // 50 = 3 routes the call here, and the second test returns
      // LayoutChestStretchBindingLandImpl. The plain tag stops at the first test and gives
      // LayoutChestStretchBindingImpl.
      case 157: {
        if ("layout/layout_chest_stretch_0".equals(tag)) {
          return new app.databinding.LayoutChestStretchBindingImpl(component, view);
        }
        if ("layout-land/layout_chest_stretch_0".equals(tag)) {
          return new app.databinding.LayoutChestStretchBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chest_stretch is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/layout_class_grade_item_0".equals(tag)) {
          return new app.databinding.ListImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_class_grade_item is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/layout_cloud_body_test_footer_0".equals(tag)) {
          return new app.databinding.HeaderTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cloud_body_test_footer is invalid. Received: " + tag);
      }
      // Two tags: the plain one gives RecyclerListBinding and the layout-land one gives
      // ListPageBinding. Another qualifier folder for this layout would need both a branch here
      // and a key in InnerLayoutIdLookup; without them, such a tag throws here and getLayoutId
      // returns 0 for it.
      case 160: {
        if ("layout/layout_course_end_pk_multi_result_0".equals(tag)) {
          return new app.databinding.RecyclerListBinding(component, view);
        }
        if ("layout-land/layout_course_end_pk_multi_result_0".equals(tag)) {
          return new app.databinding.ListPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_end_pk_multi_result is invalid. Received: " + tag);
      }
      // Two tags for index 161: the plain one gives VideoDetailBinding and the layout-land one
      // gives ListPanelBinding.
      case 161: {
        if ("layout/layout_course_end_pk_result_0".equals(tag)) {
          return new app.databinding.VideoDetailBinding(component, view);
        }
        if ("layout-land/layout_course_end_pk_result_0".equals(tag)) {
          return new app.databinding.ListPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_end_pk_result is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/layout_course_play_thematic_plan_0".equals(tag)) {
          return new app.databinding.RecyclerTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_play_thematic_plan is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/layout_crunches_reverse_0".equals(tag)) {
          return new app.databinding.CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_crunches_reverse is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/layout_dialog_club_key_input_0".equals(tag)) {
          return new app.databinding.SearchInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_club_key_input is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/layout_dialog_run_outside_share_0".equals(tag)) {
          return new app.databinding.ShareViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_run_outside_share is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/layout_drill_anti_cheat_tag_0".equals(tag)) {
          return new app.databinding.ImageLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drill_anti_cheat_tag is invalid. Received: " + tag);
      }
      // The layout-land tag is tested before the plain one. The two strings are distinct, so
      // either order yields CircleProgressBinding for layout-land and CircleProgressPageBinding
      // for plain.
      case 167: {
        if ("layout-land/layout_drill_course_end_0".equals(tag)) {
          return new app.databinding.CircleProgressBinding(component, view);
        }
        if ("layout/layout_drill_course_end_0".equals(tag)) {
          return new app.databinding.CircleProgressPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drill_course_end is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/layout_empty_error_view_0".equals(tag)) {
          return new app.databinding.ImageTextLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_error_view is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/layout_football_dribble_pole_0".equals(tag)) {
          return new app.databinding.ColorBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_football_dribble_pole is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/layout_football_match_end_0".equals(tag)) {
          return new app.databinding.MemberInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_football_match_end is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/layout_football_video_push_0".equals(tag)) {
          return new app.databinding.MessageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_football_video_push is invalid. Received: " + tag);
      }
      // Round trip: getLayoutId("layout/layout_fragment_run_share_content_0") gives this layout's
      // id. layoutIds maps that id to 172, and (172 - 1) / 50 = 3 brings it to this case.
      case 172: {
        if ("layout/layout_fragment_run_share_content_0".equals(tag)) {
          return new app.databinding.ProfileDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_run_share_content is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/layout_fragment_run_share_content_food_0".equals(tag)) {
          return new app.databinding.ConstraintImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_run_share_content_food is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/layout_game_base_virtual_camera_0".equals(tag)) {
          return new app.databinding.FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_game_base_virtual_camera is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/layout_high_jump_0".equals(tag)) {
          return new app.databinding.ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_high_jump is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/layout_homework_list_footer_0".equals(tag)) {
          return new app.databinding.LinearTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_list_footer is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/layout_homework_list_header_0".equals(tag)) {
          return new app.databinding.UserCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_list_header is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/layout_homework_list_item_0".equals(tag)) {
          return new app.databinding.DetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_homework_list_item is invalid. Received: " + tag);
      }
      // layout_jump_rope_video_result_land and the portrait layout in the next case are separate
      // layouts with indices 179 and 180. They are not folder variants of one layout, so each is
      // matched only by its plain layout/ tag.
      case 179: {
        if ("layout/layout_jump_rope_video_result_land_0".equals(tag)) {
          return new app.databinding.ScoreTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jump_rope_video_result_land is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/layout_jump_rope_video_result_portrait_0".equals(tag)) {
          return new app.databinding.StatsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jump_rope_video_result_portrait is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/layout_jumprope_page_novice_item_0".equals(tag)) {
          return new app.databinding.LottieImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_jumprope_page_novice_item is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/layout_live_message_list_item_0".equals(tag)) {
          return new app.databinding.SingleTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_message_list_item is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/layout_live_rank_item_0".equals(tag)) {
          return new app.databinding.ImagePanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_rank_item is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/layout_loading_button_0".equals(tag)) {
          return new app.databinding.ProgressTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_button is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/layout_me_poster_share_0".equals(tag)) {
          return new app.databinding.ShareImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_me_poster_share is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/layout_my_records_0".equals(tag)) {
          return new app.databinding.ProgressInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_records is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/layout_no_network_0".equals(tag)) {
          return new app.databinding.LayoutNoNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_network is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/layout_pose_0".equals(tag)) {
          return new app.databinding.ClipImageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pose is invalid. Received: " + tag);
      }
      // This binding is built from a View array even on the single-view path. The lone root is
      // wrapped as a one-element array, which is the same constructor form the View[] overload of
      // getDataBinder calls with all of its roots.
      case 189: {
        if ("layout/layout_poster_logo_0".equals(tag)) {
          return new app.databinding.ResultItemBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_poster_logo is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/layout_punch_item_0".equals(tag)) {
          return new app.databinding.LabelledTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_punch_item is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/layout_report_more_dialog_0".equals(tag)) {
          return new app.databinding.SocietyPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_report_more_dialog is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/layout_running_man_0".equals(tag)) {
          return new app.databinding.LayoutRunningManBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_running_man is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/layout_select_class_grade_0".equals(tag)) {
          return new app.databinding.GradeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_class_grade is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/layout_share_0".equals(tag)) {
          return new app.databinding.ShareViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/layout_share_sheet_0".equals(tag)) {
          return new app.databinding.LayoutShareSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_sheet is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/layout_sit_and_reach_pose_detection_0".equals(tag)) {
          return new app.databinding.LottieHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sit_and_reach_pose_detection is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/layout_sit_and_reach_pose_explain_0".equals(tag)) {
          return new app.databinding.PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sit_and_reach_pose_explain is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/layout_society_entrance_0".equals(tag)) {
          return new app.databinding.TwoImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_society_entrance is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/layout_society_panel_item_0".equals(tag)) {
          return new app.databinding.StatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_society_panel_item is invalid. Received: " + tag);
      }
      // Last index handled by this helper, since (200 - 1) / 50 = 3. Index 201 goes to
      // createBindingFor201To240.
      case 200: {
        if ("layout/layout_sport_one_hour_card_0".equals(tag)) {
          return new app.databinding.CardProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sport_one_hour_card is invalid. Received: " + tag);
      }
    }
    // Null for any index outside 151 to 200, because every listed case returns or throws.
    return null;
  }

  /**
   * Resolves the indices reached when (index - 1) / 50 is 4, and holds cases 201 through 241. Like
   * the other helpers it neither consults layoutIds nor rejects a null tag itself: a null tag
   * reaches the IllegalArgumentException of the matching case.
   */
  public static ViewDataBinding createBindingFor201To240(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 201: {
        if ("layout/layout_squat_parkour_0".equals(tag)) {
          return new app.databinding.MultiImageGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_squat_parkour is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/layout_tiny_area_0".equals(tag)) {
          return new app.databinding.ViewFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tiny_area is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/layout_txp_video_lesson_end_0".equals(tag)) {
          return new app.databinding.ProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_txp_video_lesson_end is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/layout_wire_walking_0".equals(tag)) {
          return new app.databinding.AvatarGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wire_walking is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/new_splash_activity_0".equals(tag)) {
          return new app.databinding.EmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_splash_activity is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/online_match_enroll_dialog_0".equals(tag)) {
          return new app.databinding.SixTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_enroll_dialog is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/online_match_enroll_info_dialog_0".equals(tag)) {
          return new app.databinding.OnlineMatchEnrollInfoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_enroll_info_dialog is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/online_match_enroll_info_item_0".equals(tag)) {
          return new app.databinding.SingleTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_enroll_info_item is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/online_match_entry_certificate_0".equals(tag)) {
          return new app.databinding.ComplexFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_entry_certificate is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/online_match_list_dialog_0".equals(tag)) {
          return new app.databinding.RecyclerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_list_dialog is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/online_match_list_group_0".equals(tag)) {
          return new app.databinding.OnlineMatchListGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_list_group is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/online_match_list_item_0".equals(tag)) {
          return new app.databinding.OnlineMatchListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_list_item is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/online_match_my_score_dialog_0".equals(tag)) {
          return new app.databinding.OnlineMatchMyScoreDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_my_score_dialog is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/online_match_my_score_group_personal_0".equals(tag)) {
          return new app.databinding.LinearFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_my_score_group_personal is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/online_match_my_score_group_team_0".equals(tag)) {
          return new app.databinding.LinearTwoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_my_score_group_team is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/online_match_my_score_item_personal_0".equals(tag)) {
          return new app.databinding.ImageTextListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_my_score_item_personal is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/online_match_my_score_item_team_0".equals(tag)) {
          return new app.databinding.TwoLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_my_score_item_team is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/online_match_record_item_0".equals(tag)) {
          return new app.databinding.HeaderStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_record_item is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/online_match_records_frag_0".equals(tag)) {
          return new app.databinding.OnlineMatchRecordsFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_records_frag is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/online_match_web_bottom_enroll_0".equals(tag)) {
          return new app.databinding.OnlineMatchWebBottomEnrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_web_bottom_enroll is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/online_match_web_bottom_view_0".equals(tag)) {
          return new app.databinding.DrillPanelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for online_match_web_bottom_view is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/pacman_reaction_bean_0".equals(tag)) {
          return new app.databinding.ThreeImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pacman_reaction_bean is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/password_expire_layout_0".equals(tag)) {
          return new app.databinding.TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for password_expire_layout is invalid. Received: " + tag);
      }
      // Trace: progress_dialog has index 224, and (224 - 1) / 50 = 4 brings it here from
      // getDataBinder. The tag "layout/progress_dialog_0" returns ProgressDialogBindingImpl.
      case 224: {
        if ("layout/progress_dialog_0".equals(tag)) {
          return new app.databinding.ProgressDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/report_ai_fitness_bottom_0".equals(tag)) {
          return new app.databinding.TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_ai_fitness_bottom is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/report_submit_0".equals(tag)) {
          return new app.databinding.RelativeTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_submit is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/share_image_activity_0".equals(tag)) {
          return new app.databinding.ShareLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for share_image_activity is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/skeleton_analyze_dialog_0".equals(tag)) {
          return new app.databinding.SkeletonAnalyzeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_analyze_dialog is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/skeleton_record_ui_0".equals(tag)) {
          return new app.databinding.SkeletonRecordUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_record_ui is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/skeleton_video_analyze_0".equals(tag)) {
          return new app.databinding.MainPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_video_analyze is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/target_share_frag_0".equals(tag)) {
          return new app.databinding.ShareDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for target_share_frag is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/test_activity_debug_util_0".equals(tag)) {
          return new app.databinding.TestActivityDebugUtilBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_activity_debug_util is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/test_dialog_password_0".equals(tag)) {
          return new app.databinding.EditInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for test_dialog_password is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/training_records_item_0".equals(tag)) {
          return new app.databinding.ContentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for training_records_item is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/vital_capacity_ui_0".equals(tag)) {
          return new app.databinding.AudioWaveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vital_capacity_ui is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/vitalcap_drill_end_0".equals(tag)) {
          return new app.databinding.ButtonTextGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vitalcap_drill_end is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/widget_comment_0".equals(tag)) {
          return new app.databinding.InfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_comment is invalid. Received: " + tag);
      }
      // Single-root path for a layout that the View[] overload also handles: the root is wrapped
      // in a one-element array before construction, as for index 189.
      case 238: {
        if ("layout/widget_live_video_view_0".equals(tag)) {
          return new app.databinding.TextureBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for widget_live_video_view is invalid. Received: " + tag);
      }
      // Same wrapping as index 238, so WidgetUsersBindingImpl is constructed with a View array
      // from both getDataBinder overloads.
      case 239: {
        if ("layout/widget_users_0".equals(tag)) {
          return new app.databinding.WidgetUsersBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for widget_users is invalid. Received: " + tag);
      }
      // (240 - 1) / 50 = 4 and (241 - 1) / 50 = 4, so both this case and the next one are routed
      // to this helper.
      case 240: {
        if ("layout/widget_users_2_0".equals(tag)) {
          return new app.databinding.RootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_users_2 is invalid. Received: " + tag);
      }
      // The binding class for index 241 comes from the databinding package, not the
      // app.databinding package used by the other cases. Its layout is registered in layoutIds and
      // InnerLayoutIdLookup through the fully qualified com.bravevik.app.R reference.
      case 241: {
        if ("layout/course_drill_item_0".equals(tag)) {
          return new databinding.CourseDrillItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for course_drill_item is invalid. Received: " + tag);
      }
    }
    // Null for any index outside 201 to 241.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. Only indices 189, 238 and 239
   * have cases here. Any other layout, even one listed in layoutIds, gets null from this overload,
   * and so does an unknown layout id.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array has no first root to read a tag from, so it returns null before the lookup. A
    // null array instead fails with a NullPointerException on views.length.
    if(views.length == 0) {
      return null;
    }
    // Same index lookup as the single-view overload, where 0 again means the layout is not in
    // layoutIds.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. Tags on views[1] and later are not read here, and
      // the whole array is passed to the constructor.
      final Object tag = views[0].getTag();
      // For an owned layout, a first root without a tag is rejected before the switch, even for
      // indices that have no case below and would otherwise return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No block division here: with only three cases, the index is switched on directly.
      switch(localizedLayoutId) {
        // Same check as index 189 in createBindingFor151To200, but every root is passed through
        // instead of a one-element wrapper.
        case 189: {
          if ("layout/layout_poster_logo_0".equals(tag)) {
            return new app.databinding.ResultItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_poster_logo is invalid. Received: " + tag);
        }
        case 238: {
          if ("layout/widget_live_video_view_0".equals(tag)) {
            return new app.databinding.TextureBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for widget_live_video_view is invalid. Received: " + tag);
        }
        case 239: {
          if ("layout/widget_users_0".equals(tag)) {
            return new app.databinding.WidgetUsersBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for widget_users is invalid. Received: " + tag);
        }
      }
    }
    // Null for an empty array, a layout id not in layoutIds, or an owned index other than 189, 238
    // and 239.
    return null;
  }

  /**
   * The inverse of the tag checks in getDataBinder: a root view's tag ("layout/name_0" or a
   * qualified variant such as "layout-land/name_0") to the layout id. Unknown or null tags give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, folder prefix and _0 suffix included. For example,
    // "layout/activity_home_0" hits, while "activity_home" or "layout-port/activity_home_0" misses
    // and yields 0.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is null on a miss, and unboxing it directly would throw a NullPointerException,
    // hence the explicit 0. A hit is a layout id that layoutIds also holds; for example,
    // "layout-land/layout_drill_course_end_0" gives the layout_drill_course_end id, which
    // layoutIds numbers 167.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * This module's layouts declare no binding variables, so the only BR id is 0, "_all".
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not stored, so 0 gives "_all" and every other id
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: its table is built the first time convertBrIdToString touches sKeys, not when
   * the outer class loads, because Java initializes a nested class only on its first use.
   */
  private static final class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is the only key, so "_all" is the only non-null answer convertBrIdToString can give.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout-id table read by getLayoutId, built lazily on first use just like
   * InnerBrLookup. Keys must stay in step with the tag literals tested in getDataBinder and its
   * helpers. A tag accepted there but missing here makes getLayoutId return 0 for it, and a key
   * here whose tag no case accepts leads to an exception once that tag reaches getDataBinder.
   */
  private static final class InnerLayoutIdLookup {
    /**
     * Filled once in the static block below and, within the code shown, read only by getLayoutId.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(247);

    static {
      // The seven layout-land keys, one for each layout whose case accepts two tags: indices 81,
      // 84, 85, 157, 160, 161 and 167. Each maps to the same layout id as that layout's plain key,
      // which is how both variants reach the same case.
      sKeys.put("layout-land/fragment_arena_match_result_0", R.layout.fragment_arena_match_result);
      sKeys.put("layout-land/fragment_course_feedback_reason_sheet_0", R.layout.fragment_course_feedback_reason_sheet);
      sKeys.put("layout-land/fragment_course_feedback_sheet_0", R.layout.fragment_course_feedback_sheet);
      sKeys.put("layout-land/layout_chest_stretch_0", R.layout.layout_chest_stretch);
      sKeys.put("layout-land/layout_course_end_pk_multi_result_0", R.layout.layout_course_end_pk_multi_result);
      sKeys.put("layout-land/layout_course_end_pk_result_0", R.layout.layout_course_end_pk_result);
      sKeys.put("layout-land/layout_drill_course_end_0", R.layout.layout_drill_course_end);
      // Plain layout/ keys, each paired with a layout id that layoutIds numbers. For example, this
      // key gives the activity_camera_rtc_push id, which is index 1 and resolved in block 0.
      sKeys.put("layout/activity_camera_rtc_push_0", R.layout.activity_camera_rtc_push);
      sKeys.put("layout/activity_change_phone_complete_0", R.layout.activity_change_phone_complete);
      sKeys.put("layout/activity_cloud_test_0", R.layout.activity_cloud_test);
      sKeys.put("layout/activity_competition_face_capture_0", R.layout.activity_competition_face_capture);
      sKeys.put("layout/activity_drill_boxing_poster_0", R.layout.activity_drill_boxing_poster);
      sKeys.put("layout/activity_drill_poster_0", R.layout.activity_drill_poster);
      sKeys.put("layout/activity_face_recognition_camera_0", R.layout.activity_face_recognition_camera);
      sKeys.put("layout/activity_fav_play_0", R.layout.activity_fav_play);
      sKeys.put("layout/activity_game_lobby_0", R.layout.activity_game_lobby);
      sKeys.put("layout/activity_gym_0", R.layout.activity_gym);
      sKeys.put("layout/activity_gym_detail_0", R.layout.activity_gym_detail);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_homework_tasks_0", R.layout.activity_homework_tasks);
      sKeys.put("layout/activity_honor_list_0", R.layout.activity_honor_list);
      sKeys.put("layout/activity_hw_punch_0", R.layout.activity_hw_punch);
      sKeys.put("layout/activity_hw_punch_rank_0", R.layout.activity_hw_punch_rank);
      sKeys.put("layout/activity_info_and_right_0", R.layout.activity_info_and_right);
      sKeys.put("layout/activity_large_recess_0", R.layout.activity_large_recess);
      sKeys.put("layout/activity_live_detail_0", R.layout.activity_live_detail);
      sKeys.put("layout/activity_medal_detail_0", R.layout.activity_medal_detail);
      sKeys.put("layout/activity_name_edit_0", R.layout.activity_name_edit);
      sKeys.put("layout/activity_privacy_item_0", R.layout.activity_privacy_item);
      sKeys.put("layout/activity_profile_new_0", R.layout.activity_profile_new);
      sKeys.put("layout/activity_profile_school_0", R.layout.activity_profile_school);
      sKeys.put("layout/activity_projection_0", R.layout.activity_projection);
      sKeys.put("layout/activity_punch_0", R.layout.activity_punch);
      sKeys.put("layout/activity_rope_video_analyze_0", R.layout.activity_rope_video_analyze);
      sKeys.put("layout/activity_run_final_0", R.layout.activity_run_final);
      sKeys.put("layout/activity_run_outside_0", R.layout.activity_run_outside);
      sKeys.put("layout/activity_run_outside_permission_0", R.layout.activity_run_outside_permission);
      sKeys.put("layout/activity_run_outside_setting_0", R.layout.activity_run_outside_setting);
      sKeys.put("layout/activity_school_notification_0", R.layout.activity_school_notification);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_start_page_0", R.layout.activity_start_page);
      sKeys.put("layout/activity_storage_0", R.layout.activity_storage);
      sKeys.put("layout/activity_training_records_0", R.layout.activity_training_records);
      sKeys.put("layout/activity_training_records_by_month_0", R.layout.activity_training_records_by_month);
      sKeys.put("layout/activity_username_login_0", R.layout.activity_username_login);
      sKeys.put("layout/activity_video_push_0", R.layout.activity_video_push);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_wechat_setting_0", R.layout.activity_wechat_setting);
      sKeys.put("layout/activity_whole_people_cloud_body_test_0", R.layout.activity_whole_people_cloud_body_test);
      sKeys.put("layout/ai_fitness_progress_item_0", R.layout.ai_fitness_progress_item);
      sKeys.put("layout/ai_homework_bg_0", R.layout.ai_homework_bg);
      sKeys.put("layout/badge_home_tab_red_mask_0", R.layout.badge_home_tab_red_mask);
      sKeys.put("layout/class_identification_guide_frag_0", R.layout.class_identification_guide_frag);
      sKeys.put("layout/class_identification_quit_confirm_dialog_frag_0", R.layout.class_identification_quit_confirm_dialog_frag);
      sKeys.put("layout/class_identification_student_0", R.layout.class_identification_student);
      sKeys.put("layout/class_identify_result_frag_0", R.layout.class_identify_result_frag);
      sKeys.put("layout/class_member_item_0", R.layout.class_member_item);
      sKeys.put("layout/class_tab_frag_0", R.layout.class_tab_frag);
      sKeys.put("layout/common_confirm_dialog2_0", R.layout.common_confirm_dialog2);
      sKeys.put("layout/dialog_competition_manual_entry_0", R.layout.dialog_competition_manual_entry);
      sKeys.put("layout/dialog_confirm_exit_match_live_0", R.layout.dialog_confirm_exit_match_live);
      sKeys.put("layout/dialog_drill_record_date_select_0", R.layout.dialog_drill_record_date_select);
      sKeys.put("layout/dialog_game_wait_0", R.layout.dialog_game_wait);
      sKeys.put("layout/dialog_hw_anti_cheat_intro_0", R.layout.dialog_hw_anti_cheat_intro);
      sKeys.put("layout/dialog_hw_cheat_penalty_0", R.layout.dialog_hw_cheat_penalty);
      sKeys.put("layout/dialog_hw_cheat_redo_0", R.layout.dialog_hw_cheat_redo);
      sKeys.put("layout/dialog_hw_redo_0", R.layout.dialog_hw_redo);
      sKeys.put("layout/dialog_live_appoint_0", R.layout.dialog_live_appoint);
      sKeys.put("layout/dialog_live_report_arrival_0", R.layout.dialog_live_report_arrival);
      sKeys.put("layout/dialog_permission_content_0", R.layout.dialog_permission_content);
      sKeys.put("layout/dialog_run_outside_gps_0", R.layout.dialog_run_outside_gps);
      sKeys.put("layout/dialog_run_outside_permission_0", R.layout.dialog_run_outside_permission);
      sKeys.put("layout/dialog_school_exercise_room_player_0", R.layout.dialog_school_exercise_room_player);
      sKeys.put("layout/dialog_select_game_drill_0", R.layout.dialog_select_game_drill);
      sKeys.put("layout/dialog_video_analyze_fragment_0", R.layout.dialog_video_analyze_fragment);
      sKeys.put("layout/drill_high_knees_rope_diagonal_ui_0", R.layout.drill_high_knees_rope_diagonal_ui);
      sKeys.put("layout/drill_high_knees_rope_ui_0", R.layout.drill_high_knees_rope_ui);
      sKeys.put("layout/drill_jump_rope_change_ui_0", R.layout.drill_jump_rope_change_ui);
      sKeys.put("layout/drill_jump_rope_close_ui_0", R.layout.drill_jump_rope_close_ui);
      sKeys.put("layout/drill_jump_rope_fix_speed_0", R.layout.drill_jump_rope_fix_speed);
      sKeys.put("layout/drill_pendulum_rope_ui_0", R.layout.drill_pendulum_rope_ui);
      sKeys.put("layout/drill_throw_rope_ui_0", R.layout.drill_throw_rope_ui);
      sKeys.put("layout/footer_school_notification_0", R.layout.footer_school_notification);
      sKeys.put("layout/frag_homework_0", R.layout.frag_homework);
      sKeys.put("layout/frag_homework_current_task_0", R.layout.frag_homework_current_task);
      sKeys.put("layout/frag_homework_history_task_0", R.layout.frag_homework_history_task);
      sKeys.put("layout/frag_homework_presription_0", R.layout.frag_homework_presription);
      // Plain key for fragment_arena_match_result. Together with its layout-land key at the top of
      // this block, two tags map to one layout id, and the case for index 81 then tells them
      // apart.
      sKeys.put("layout/fragment_arena_match_result_0", R.layout.fragment_arena_match_result);
      sKeys.put("layout/fragment_avatar_0", R.layout.fragment_avatar);
      sKeys.put("layout/fragment_course_feedback_finish_dialog_0", R.layout.fragment_course_feedback_finish_dialog);
      sKeys.put("layout/fragment_course_feedback_reason_sheet_0", R.layout.fragment_course_feedback_reason_sheet);
      sKeys.put("layout/fragment_course_feedback_sheet_0", R.layout.fragment_course_feedback_sheet);
      sKeys.put("layout/fragment_delete_drill_video_bottom_sheet_dialog_0", R.layout.fragment_delete_drill_video_bottom_sheet_dialog);
      sKeys.put("layout/fragment_download_apk_sheet_0", R.layout.fragment_download_apk_sheet);
      sKeys.put("layout/fragment_drill_detail_share_sheet_0", R.layout.fragment_drill_detail_share_sheet);
      sKeys.put("layout/fragment_gender_0", R.layout.fragment_gender);
      sKeys.put("layout/fragment_gym_0", R.layout.fragment_gym);
      sKeys.put("layout/fragment_homework_special_select_dialog_0", R.layout.fragment_homework_special_select_dialog);
      sKeys.put("layout/fragment_homework_week_stats_0", R.layout.fragment_homework_week_stats);
      sKeys.put("layout/fragment_nickname_0", R.layout.fragment_nickname);
      sKeys.put("layout/fragment_permission_dialog_0", R.layout.fragment_permission_dialog);
      sKeys.put("layout/fragment_report_video_validity_0", R.layout.fragment_report_video_validity);
      sKeys.put("layout/fragment_select_identity_0", R.layout.fragment_select_identity);
      sKeys.put("layout/fragment_sheet_sports_cloud_0", R.layout.fragment_sheet_sports_cloud);
      sKeys.put("layout/fragment_single_item_select_sheet_0", R.layout.fragment_single_item_select_sheet);
      sKeys.put("layout/fragment_snackbar_0", R.layout.fragment_snackbar);
      sKeys.put("layout/fragment_teacher_upgrade_0", R.layout.fragment_teacher_upgrade);
      sKeys.put("layout/fragment_training_records_0", R.layout.fragment_training_records);
      sKeys.put("layout/fragment_training_videos_fav_0", R.layout.fragment_training_videos_fav);
      sKeys.put("layout/fragment_vital_err_dialog_0", R.layout.fragment_vital_err_dialog);
      sKeys.put("layout/homework_calendar_item_0", R.layout.homework_calendar_item);
      sKeys.put("layout/homework_tab_frag_0", R.layout.homework_tab_frag);
      sKeys.put("layout/hw_punch_rank_item_0", R.layout.hw_punch_rank_item);
      sKeys.put("layout/item_class_recent_record_0", R.layout.item_class_recent_record);
      sKeys.put("layout/item_cloud_body_test_0", R.layout.item_cloud_body_test);
      sKeys.put("layout/item_competition_participant_0", R.layout.item_competition_participant);
      // Key for item_course_drill, index 110. It is a different layout from course_drill_item,
      // whose key is the last one in this block.
      sKeys.put("layout/item_course_drill_0", R.layout.item_course_drill);
      sKeys.put("layout/item_course_play_thematic_plan_0", R.layout.item_course_play_thematic_plan);
      sKeys.put("layout/item_evaluation_desc_0", R.layout.item_evaluation_desc);
      sKeys.put("layout/item_fav_video_0", R.layout.item_fav_video);
      sKeys.put("layout/item_footer_0", R.layout.item_footer);
      sKeys.put("layout/item_game_drill_select_0", R.layout.item_game_drill_select);
      sKeys.put("layout/item_game_lobby_0", R.layout.item_game_lobby);
      sKeys.put("layout/item_game_lobby_name_0", R.layout.item_game_lobby_name);
      sKeys.put("layout/item_game_pop_top_0", R.layout.item_game_pop_top);
      sKeys.put("layout/item_game_waiting_0", R.layout.item_game_waiting);
      sKeys.put("layout/item_gym_0", R.layout.item_gym);
      sKeys.put("layout/item_gym_practice_0", R.layout.item_gym_practice);
      sKeys.put("layout/item_gym_sub_drill_0", R.layout.item_gym_sub_drill);
      sKeys.put("layout/item_homework_apply_record_0", R.layout.item_homework_apply_record);
      sKeys.put("layout/item_homework_prescription_0", R.layout.item_homework_prescription);
      sKeys.put("layout/item_homework_special_0", R.layout.item_homework_special);
      sKeys.put("layout/item_honor_list_0", R.layout.item_honor_list);
      sKeys.put("layout/item_honor_list_day_0", R.layout.item_honor_list_day);
      sKeys.put("layout/item_hw_cheat_frame_0", R.layout.item_hw_cheat_frame);
      sKeys.put("layout/item_hw_cheat_redo_0", R.layout.item_hw_cheat_redo);
      sKeys.put("layout/item_large_recess_0", R.layout.item_large_recess);
      sKeys.put("layout/item_large_recess_checkbox_0", R.layout.item_large_recess_checkbox);
      sKeys.put("layout/item_live_series_0", R.layout.item_live_series);
      sKeys.put("layout/item_match_foot_0", R.layout.item_match_foot);
      sKeys.put("layout/item_match_games_0", R.layout.item_match_games);
      sKeys.put("layout/item_match_normal_0", R.layout.item_match_normal);
      sKeys.put("layout/item_medal_detail_0", R.layout.item_medal_detail);
      sKeys.put("layout/item_permission_0", R.layout.item_permission);
      sKeys.put("layout/item_permission_desc_0", R.layout.item_permission_desc);
      sKeys.put("layout/item_school_exercise_player_choose_0", R.layout.item_school_exercise_player_choose);
      sKeys.put("layout/item_school_notification_content_0", R.layout.item_school_notification_content);
      sKeys.put("layout/item_school_notification_pair_0", R.layout.item_school_notification_pair);
      sKeys.put("layout/item_share_indicator_0", R.layout.item_share_indicator);
      sKeys.put("layout/item_sit_and_reach_pose_explain_0", R.layout.item_sit_and_reach_pose_explain);
      sKeys.put("layout/item_star_0", R.layout.item_star);
      sKeys.put("layout/item_start_page_new_content_0", R.layout.item_start_page_new_content);
      sKeys.put("layout/item_start_page_new_indicator_0", R.layout.item_start_page_new_indicator);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/item_training_record_empty_0", R.layout.item_training_record_empty);
      sKeys.put("layout/item_video_push_msg1_0", R.layout.item_video_push_msg1);
      sKeys.put("layout/item_work_main_banner_0", R.layout.item_work_main_banner);
      sKeys.put("layout/item_work_main_task_0", R.layout.item_work_main_task);
      sKeys.put("layout/layout_account_and_bind_0", R.layout.layout_account_and_bind);
      sKeys.put("layout/layout_all_record_list_group_title_0", R.layout.layout_all_record_list_group_title);
      sKeys.put("layout/layout_all_record_list_item_0", R.layout.layout_all_record_list_item);
      sKeys.put("layout/layout_annual_report_pose_0", R.layout.layout_annual_report_pose);
      sKeys.put("layout/layout_cat_base_blank_0", R.layout.layout_cat_base_blank);
      sKeys.put("layout/layout_chest_stretch_0", R.layout.layout_chest_stretch);
      sKeys.put("layout/layout_class_grade_item_0", R.layout.layout_class_grade_item);
      sKeys.put("layout/layout_cloud_body_test_footer_0", R.layout.layout_cloud_body_test_footer);
      sKeys.put("layout/layout_course_end_pk_multi_result_0", R.layout.layout_course_end_pk_multi_result);
      sKeys.put("layout/layout_course_end_pk_result_0", R.layout.layout_course_end_pk_result);
      sKeys.put("layout/layout_course_play_thematic_plan_0", R.layout.layout_course_play_thematic_plan);
      sKeys.put("layout/layout_crunches_reverse_0", R.layout.layout_crunches_reverse);
      sKeys.put("layout/layout_dialog_club_key_input_0", R.layout.layout_dialog_club_key_input);
      sKeys.put("layout/layout_dialog_run_outside_share_0", R.layout.layout_dialog_run_outside_share);
      sKeys.put("layout/layout_drill_anti_cheat_tag_0", R.layout.layout_drill_anti_cheat_tag);
      sKeys.put("layout/layout_drill_course_end_0", R.layout.layout_drill_course_end);
      sKeys.put("layout/layout_empty_error_view_0", R.layout.layout_empty_error_view);
      sKeys.put("layout/layout_football_dribble_pole_0", R.layout.layout_football_dribble_pole);
      sKeys.put("layout/layout_football_match_end_0", R.layout.layout_football_match_end);
      sKeys.put("layout/layout_football_video_push_0", R.layout.layout_football_video_push);
      sKeys.put("layout/layout_fragment_run_share_content_0", R.layout.layout_fragment_run_share_content);
      sKeys.put("layout/layout_fragment_run_share_content_food_0", R.layout.layout_fragment_run_share_content_food);
      sKeys.put("layout/layout_game_base_virtual_camera_0", R.layout.layout_game_base_virtual_camera);
      sKeys.put("layout/layout_high_jump_0", R.layout.layout_high_jump);
      sKeys.put("layout/layout_homework_list_footer_0", R.layout.layout_homework_list_footer);
      sKeys.put("layout/layout_homework_list_header_0", R.layout.layout_homework_list_header);
      sKeys.put("layout/layout_homework_list_item_0", R.layout.layout_homework_list_item);
      sKeys.put("layout/layout_jump_rope_video_result_land_0", R.layout.layout_jump_rope_video_result_land);
      sKeys.put("layout/layout_jump_rope_video_result_portrait_0", R.layout.layout_jump_rope_video_result_portrait);
      sKeys.put("layout/layout_jumprope_page_novice_item_0", R.layout.layout_jumprope_page_novice_item);
      sKeys.put("layout/layout_live_message_list_item_0", R.layout.layout_live_message_list_item);
      sKeys.put("layout/layout_live_rank_item_0", R.layout.layout_live_rank_item);
      sKeys.put("layout/layout_loading_button_0", R.layout.layout_loading_button);
      sKeys.put("layout/layout_me_poster_share_0", R.layout.layout_me_poster_share);
      sKeys.put("layout/layout_my_records_0", R.layout.layout_my_records);
      sKeys.put("layout/layout_no_network_0", R.layout.layout_no_network);
      sKeys.put("layout/layout_pose_0", R.layout.layout_pose);
      sKeys.put("layout/layout_poster_logo_0", R.layout.layout_poster_logo);
      sKeys.put("layout/layout_punch_item_0", R.layout.layout_punch_item);
      sKeys.put("layout/layout_report_more_dialog_0", R.layout.layout_report_more_dialog);
      sKeys.put("layout/layout_running_man_0", R.layout.layout_running_man);
      sKeys.put("layout/layout_select_class_grade_0", R.layout.layout_select_class_grade);
      sKeys.put("layout/layout_share_0", R.layout.layout_share);
      sKeys.put("layout/layout_share_sheet_0", R.layout.layout_share_sheet);
      sKeys.put("layout/layout_sit_and_reach_pose_detection_0", R.layout.layout_sit_and_reach_pose_detection);
      sKeys.put("layout/layout_sit_and_reach_pose_explain_0", R.layout.layout_sit_and_reach_pose_explain);
      sKeys.put("layout/layout_society_entrance_0", R.layout.layout_society_entrance);
      sKeys.put("layout/layout_society_panel_item_0", R.layout.layout_society_panel_item);
      sKeys.put("layout/layout_sport_one_hour_card_0", R.layout.layout_sport_one_hour_card);
      sKeys.put("layout/layout_squat_parkour_0", R.layout.layout_squat_parkour);
      sKeys.put("layout/layout_tiny_area_0", R.layout.layout_tiny_area);
      sKeys.put("layout/layout_txp_video_lesson_end_0", R.layout.layout_txp_video_lesson_end);
      sKeys.put("layout/layout_wire_walking_0", R.layout.layout_wire_walking);
      sKeys.put("layout/new_splash_activity_0", R.layout.new_splash_activity);
      sKeys.put("layout/online_match_enroll_dialog_0", R.layout.online_match_enroll_dialog);
      sKeys.put("layout/online_match_enroll_info_dialog_0", R.layout.online_match_enroll_info_dialog);
      sKeys.put("layout/online_match_enroll_info_item_0", R.layout.online_match_enroll_info_item);
      sKeys.put("layout/online_match_entry_certificate_0", R.layout.online_match_entry_certificate);
      sKeys.put("layout/online_match_list_dialog_0", R.layout.online_match_list_dialog);
      sKeys.put("layout/online_match_list_group_0", R.layout.online_match_list_group);
      sKeys.put("layout/online_match_list_item_0", R.layout.online_match_list_item);
      sKeys.put("layout/online_match_my_score_dialog_0", R.layout.online_match_my_score_dialog);
      sKeys.put("layout/online_match_my_score_group_personal_0", R.layout.online_match_my_score_group_personal);
      sKeys.put("layout/online_match_my_score_group_team_0", R.layout.online_match_my_score_group_team);
      sKeys.put("layout/online_match_my_score_item_personal_0", R.layout.online_match_my_score_item_personal);
      sKeys.put("layout/online_match_my_score_item_team_0", R.layout.online_match_my_score_item_team);
      sKeys.put("layout/online_match_record_item_0", R.layout.online_match_record_item);
      sKeys.put("layout/online_match_records_frag_0", R.layout.online_match_records_frag);
      sKeys.put("layout/online_match_web_bottom_enroll_0", R.layout.online_match_web_bottom_enroll);
      sKeys.put("layout/online_match_web_bottom_view_0", R.layout.online_match_web_bottom_view);
      sKeys.put("layout/pacman_reaction_bean_0", R.layout.pacman_reaction_bean);
      sKeys.put("layout/password_expire_layout_0", R.layout.password_expire_layout);
      sKeys.put("layout/progress_dialog_0", R.layout.progress_dialog);
      sKeys.put("layout/report_ai_fitness_bottom_0", R.layout.report_ai_fitness_bottom);
      sKeys.put("layout/report_submit_0", R.layout.report_submit);
      sKeys.put("layout/share_image_activity_0", R.layout.share_image_activity);
      sKeys.put("layout/skeleton_analyze_dialog_0", R.layout.skeleton_analyze_dialog);
      sKeys.put("layout/skeleton_record_ui_0", R.layout.skeleton_record_ui);
      sKeys.put("layout/skeleton_video_analyze_0", R.layout.skeleton_video_analyze);
      sKeys.put("layout/target_share_frag_0", R.layout.target_share_frag);
      sKeys.put("layout/test_activity_debug_util_0", R.layout.test_activity_debug_util);
      sKeys.put("layout/test_dialog_password_0", R.layout.test_dialog_password);
      sKeys.put("layout/training_records_item_0", R.layout.training_records_item);
      sKeys.put("layout/vital_capacity_ui_0", R.layout.vital_capacity_ui);
      sKeys.put("layout/vitalcap_drill_end_0", R.layout.vitalcap_drill_end);
      sKeys.put("layout/widget_comment_0", R.layout.widget_comment);
      sKeys.put("layout/widget_live_video_view_0", R.layout.widget_live_video_view);
      sKeys.put("layout/widget_users_0", R.layout.widget_users);
      sKeys.put("layout/widget_users_2_0", R.layout.widget_users_2);
      // Key for index 241, written with the fully qualified com.bravevik.app.R reference, matching
      // its entry in layoutIds.
      sKeys.put("layout/course_drill_item_0", com.bravevik.app.R.layout.course_drill_item);
    }
  }
}
