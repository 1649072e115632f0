package com.quaberen;

/**
 * 字符串资源表
 */
public final class R$string {
    /**
     * Each ID packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x11 for strings,
     * then a 16-bit entry index. This first entry, 0x7f110000, has index 0. The last, 0x7f11016f,
     * has index 0x16f = 367, so the table holds 368 strings. Every field is a static final int set
     * from a literal, so the compiler copies the value into each class that reads it. When these
     * numbers change, classes built against the old ones keep the old values until they are
     * recompiled.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    /**
     * Indexes are handed out in name order within the type. Adding or removing one string moves
     * the index of every name that sorts after it. Refer to the field, never to a stored or
     * hard-coded number, since the number can differ from one build to the next.
     */
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * App strings sit between library strings here because order depends on the name alone.
     */
    public static final int advance = 0x7f11001b;
    public static final int androidx_startup = 0x7f11001c;
    public static final int app_name = 0x7f11001d;
    public static final int appbar_scrolling_view_behavior = 0x7f11001e;
    public static final int automatic = 0x7f11001f;
    public static final int base = 0x7f110020;
    /**
     * The spelling is part of the resource name. Lookups by name, such as Resources.getIdentifier,
     * must use it exactly as written here.
     */
    public static final int bginner_guilde = 0x7f110021;
    public static final int bottom_sheet_behavior = 0x7f110022;
    public static final int bottomsheet_action_collapse = 0x7f110023;
    public static final int bottomsheet_action_expand = 0x7f110024;
    public static final int bottomsheet_action_expand_halfway = 0x7f110025;
    public static final int bottomsheet_drag_handle_clicked = 0x7f110026;
    public static final int bottomsheet_drag_handle_content_description = 0x7f110027;
    public static final int cancel = 0x7f110028;
    public static final int character_counter_content_description = 0x7f110029;
    public static final int character_counter_overflowed_content_description = 0x7f11002a;
    public static final int character_counter_pattern = 0x7f11002b;
    public static final int check_answer = 0x7f11002c;
    public static final int check_course_note = 0x7f11002d;
    public static final int chord = 0x7f11002e;
    public static final int clear_text_end_icon_content_description = 0x7f11002f;
    public static final int close = 0x7f110030;
    public static final int close_drawer = 0x7f110031;
    public static final int close_sheet = 0x7f110032;
    public static final int common_google_play_services_enable_button = 0x7f110033;
    public static final int common_google_play_services_enable_text = 0x7f110034;
    public static final int common_google_play_services_enable_title = 0x7f110035;
    public static final int common_google_play_services_install_button = 0x7f110036;
    public static final int common_google_play_services_install_text = 0x7f110037;
    public static final int common_google_play_services_install_title = 0x7f110038;
    public static final int common_google_play_services_notification_channel_name = 0x7f110039;
    public static final int common_google_play_services_notification_ticker = 0x7f11003a;
    public static final int common_google_play_services_unknown_issue = 0x7f11003b;
    public static final int common_google_play_services_unsupported_text = 0x7f11003c;
    public static final int common_google_play_services_update_button = 0x7f11003d;
    public static final int common_google_play_services_update_text = 0x7f11003e;
    public static final int common_google_play_services_update_title = 0x7f11003f;
    public static final int common_google_play_services_updating_text = 0x7f110040;
    public static final int common_google_play_services_wear_update_text = 0x7f110041;
    public static final int common_open_on_phone = 0x7f110042;
    public static final int common_signin_button_text = 0x7f110043;
    public static final int common_signin_button_text_long = 0x7f110044;
    public static final int confirm = 0x7f110045;
    public static final int copy_toast_msg = 0x7f110046;
    public static final int correct_answer = 0x7f110047;
    public static final int course = 0x7f110048;
    public static final int course_answer_question = 0x7f110049;
    public static final int course_video = 0x7f11004a;
    public static final int default_error_message = 0x7f11004b;
    public static final int eighth_note_symbol = 0x7f11004c;
    public static final int eighth_note_symbol_double = 0x7f11004d;
    public static final int end = 0x7f11004e;
    public static final int error_a11y_label = 0x7f11004f;
    public static final int error_icon_content_description = 0x7f110050;
    public static final int exo_controls_cc_disabled_description = 0x7f110051;
    public static final int exo_controls_cc_enabled_description = 0x7f110052;
    public static final int exo_controls_custom_playback_speed = 0x7f110053;
    public static final int exo_controls_fastforward_description = 0x7f110054;
    public static final int exo_controls_fullscreen_enter_description = 0x7f110055;
    public static final int exo_controls_fullscreen_exit_description = 0x7f110056;
    public static final int exo_controls_hide = 0x7f110057;
    public static final int exo_controls_next_description = 0x7f110058;
    public static final int exo_controls_overflow_hide_description = 0x7f110059;
    public static final int exo_controls_overflow_show_description = 0x7f11005a;
    public static final int exo_controls_pause_description = 0x7f11005b;
    public static final int exo_controls_play_description = 0x7f11005c;
    public static final int exo_controls_playback_speed = 0x7f11005d;
    public static final int exo_controls_playback_speed_normal = 0x7f11005e;
    public static final int exo_controls_previous_description = 0x7f11005f;
    public static final int exo_controls_repeat_all_description = 0x7f110060;
    public static final int exo_controls_repeat_off_description = 0x7f110061;
    public static final int exo_controls_repeat_one_description = 0x7f110062;
    public static final int exo_controls_rewind_description = 0x7f110063;
    public static final int exo_controls_seek_bar_description = 0x7f110064;
    public static final int exo_controls_settings_description = 0x7f110065;
    public static final int exo_controls_show = 0x7f110066;
    public static final int exo_controls_shuffle_off_description = 0x7f110067;
    public static final int exo_controls_shuffle_on_description = 0x7f110068;
    public static final int exo_controls_stop_description = 0x7f110069;
    public static final int exo_controls_time_placeholder = 0x7f11006a;
    public static final int exo_controls_vr_description = 0x7f11006b;
    public static final int exo_download_completed = 0x7f11006c;
    public static final int exo_download_description = 0x7f11006d;
    public static final int exo_download_downloading = 0x7f11006e;
    public static final int exo_download_failed = 0x7f11006f;
    public static final int exo_download_notification_channel_name = 0x7f110070;
    public static final int exo_download_paused = 0x7f110071;
    public static final int exo_download_paused_for_network = 0x7f110072;
    public static final int exo_download_paused_for_wifi = 0x7f110073;
    public static final int exo_download_removing = 0x7f110074;
    public static final int exo_item_list = 0x7f110075;
    public static final int exo_track_bitrate = 0x7f110076;
    public static final int exo_track_mono = 0x7f110077;
    public static final int exo_track_resolution = 0x7f110078;
    /**
     * A suffixed name is a separate entry with its own index: 0x79 here, against 0x78 for the name
     * without the suffix.
     */
    public static final int exo_track_resolution2 = 0x7f110079;
    public static final int exo_track_role_alternate = 0x7f11007a;
    public static final int exo_track_role_closed_captions = 0x7f11007b;
    public static final int exo_track_role_commentary = 0x7f11007c;
    public static final int exo_track_role_supplementary = 0x7f11007d;
    public static final int exo_track_selection_auto = 0x7f11007e;
    public static final int exo_track_selection_none = 0x7f11007f;
    public static final int exo_track_selection_title_audio = 0x7f110080;
    public static final int exo_track_selection_title_text = 0x7f110081;
    public static final int exo_track_selection_title_video = 0x7f110082;
    public static final int exo_track_stereo = 0x7f110083;
    public static final int exo_track_surround = 0x7f110084;
    public static final int exo_track_surround_5_point_1 = 0x7f110085;
    public static final int exo_track_surround_7_point_1 = 0x7f110086;
    public static final int exo_track_unknown = 0x7f110087;
    public static final int exposed_dropdown_menu_content_description = 0x7f110088;
    public static final int fab_transformation_scrim_behavior = 0x7f110089;
    public static final int fab_transformation_sheet_behavior = 0x7f11008a;
    public static final int fallback_menu_item_copy_link = 0x7f11008b;
    public static final int fallback_menu_item_open_in_browser = 0x7f11008c;
    public static final int fallback_menu_item_share_link = 0x7f11008d;
    public static final int feedback = 0x7f11008e;
    public static final int finish_train = 0x7f11008f;
    public static final int fundamental_music_theory = 0x7f110090;
    public static final int get_verify_code = 0x7f110091;
    public static final int harp = 0x7f110092;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110093;
    public static final int icon_content_description = 0x7f110094;
    public static final int in_progress = 0x7f110095;
    public static final int indeterminate = 0x7f110096;
    public static final int input_phone_number = 0x7f110097;
    public static final int input_verify_code = 0x7f110098;
    public static final int interval = 0x7f110099;
    public static final int item_view_role_description = 0x7f11009a;
    public static final int join_community_tips = 0x7f11009b;
    public static final int join_the_community_group = 0x7f11009c;
    public static final int join_the_community_group2 = 0x7f11009d;
    public static final int key_and_mode = 0x7f11009e;
    public static final int level_high = 0x7f11009f;
    public static final int login = 0x7f1100a0;
    public static final int login_agreement = 0x7f1100a1;
    public static final int login_agreement_toast = 0x7f1100a2;
    public static final int login_error = 0x7f1100a3;
    public static final int login_first = 0x7f1100a4;
    public static final int login_phone_toast = 0x7f1100a5;
    public static final int login_send_toast = 0x7f1100a6;
    public static final int login_send_toast_error = 0x7f1100a7;
    public static final int login_sid_expire = 0x7f1100a8;
    public static final int login_success = 0x7f1100a9;
    public static final int login_tips = 0x7f1100aa;
    public static final int login_verifycode_fail_tost = 0x7f1100ab;
    public static final int login_verifycode_toast = 0x7f1100ac;
    public static final int logout = 0x7f1100ad;
    /**
     * Digits sort before letters, so m3_ entries come ahead of material_ entries ('3' is below
     * 'a').
     */
    public static final int m3_sys_motion_easing_emphasized = 0x7f1100ae;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1100af;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1100b0;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1100b1;
    public static final int m3_sys_motion_easing_legacy = 0x7f1100b2;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1100b3;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1100b4;
    public static final int m3_sys_motion_easing_linear = 0x7f1100b5;
    public static final int m3_sys_motion_easing_standard = 0x7f1100b6;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1100b7;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1100b8;
    public static final int material_clock_display_divider = 0x7f1100b9;
    public static final int material_clock_toggle_content_description = 0x7f1100ba;
    public static final int material_hour_selection = 0x7f1100bb;
    public static final int material_hour_suffix = 0x7f1100bc;
    public static final int material_minute_selection = 0x7f1100bd;
    public static final int material_minute_suffix = 0x7f1100be;
    public static final int material_motion_easing_accelerated = 0x7f1100bf;
    public static final int material_motion_easing_decelerated = 0x7f1100c0;
    public static final int material_motion_easing_emphasized = 0x7f1100c1;
    public static final int material_motion_easing_linear = 0x7f1100c2;
    public static final int material_motion_easing_standard = 0x7f1100c3;
    public static final int material_slider_range_end = 0x7f1100c4;
    public static final int material_slider_range_start = 0x7f1100c5;
    public static final int material_timepicker_am = 0x7f1100c6;
    public static final int material_timepicker_clock_mode_description = 0x7f1100c7;
    public static final int material_timepicker_hour = 0x7f1100c8;
    public static final int material_timepicker_minute = 0x7f1100c9;
    public static final int material_timepicker_pm = 0x7f1100ca;
    public static final int material_timepicker_select_time = 0x7f1100cb;
    public static final int material_timepicker_text_input_mode_description = 0x7f1100cc;
    public static final int mtrl_badge_numberless_content_description = 0x7f1100cd;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f1100ce;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f1100cf;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f1100d0;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f1100d1;
    public static final int mtrl_checkbox_button_path_checked = 0x7f1100d2;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f1100d3;
    public static final int mtrl_checkbox_button_path_name = 0x7f1100d4;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f1100d5;
    public static final int mtrl_checkbox_state_description_checked = 0x7f1100d6;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f1100d7;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f1100d8;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100d9;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100da;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100db;
    public static final int mtrl_picker_a11y_next_month = 0x7f1100dc;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1100dd;
    public static final int mtrl_picker_announce_current_selection = 0x7f1100de;
    public static final int mtrl_picker_cancel = 0x7f1100df;
    public static final int mtrl_picker_confirm = 0x7f1100e0;
    public static final int mtrl_picker_date_header_selected = 0x7f1100e1;
    public static final int mtrl_picker_date_header_title = 0x7f1100e2;
    public static final int mtrl_picker_date_header_unselected = 0x7f1100e3;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1100e4;
    public static final int mtrl_picker_invalid_format = 0x7f1100e5;
    public static final int mtrl_picker_invalid_format_example = 0x7f1100e6;
    public static final int mtrl_picker_invalid_format_use = 0x7f1100e7;
    public static final int mtrl_picker_invalid_range = 0x7f1100e8;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1100e9;
    public static final int mtrl_picker_out_of_range = 0x7f1100ea;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100eb;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100ec;
    public static final int mtrl_picker_range_header_selected = 0x7f1100ed;
    public static final int mtrl_picker_range_header_title = 0x7f1100ee;
    public static final int mtrl_picker_range_header_unselected = 0x7f1100ef;
    public static final int mtrl_picker_save = 0x7f1100f0;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1100f1;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100f2;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100f3;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1100f4;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1100f5;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1100f6;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100f7;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100f8;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100f9;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100fa;
    public static final int mtrl_switch_thumb_group_name = 0x7f1100fb;
    public static final int mtrl_switch_thumb_path_checked = 0x7f1100fc;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f1100fd;
    public static final int mtrl_switch_thumb_path_name = 0x7f1100fe;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f1100ff;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f110100;
    public static final int mtrl_switch_track_decoration_path = 0x7f110101;
    public static final int mtrl_switch_track_path = 0x7f110102;
    public static final int mtrl_timepicker_cancel = 0x7f110103;
    public static final int mtrl_timepicker_confirm = 0x7f110104;
    public static final int music_sign_flat = 0x7f110105;
    public static final int music_sign_natural = 0x7f110106;
    public static final int music_sign_sharp = 0x7f110107;
    public static final int music_symbol_clef_c = 0x7f110108;
    public static final int music_symbol_clef_double_flat = 0x7f110109;
    public static final int music_symbol_clef_double_sharp = 0x7f11010a;
    public static final int music_symbol_clef_f = 0x7f11010b;
    public static final int music_symbol_clef_g = 0x7f11010c;
    public static final int music_theory = 0x7f11010d;
    public static final int musical_note = 0x7f11010e;
    public static final int musical_note_multiple = 0x7f11010f;
    public static final int musical_score = 0x7f110110;
    /**
     * An underscore sorts below lowercase letters, which places n_s ahead of native_body.
     */
    public static final int n_s = 0x7f110111;
    public static final int native_body = 0x7f110112;
    public static final int native_headline = 0x7f110113;
    public static final int native_media_view = 0x7f110114;
    public static final int navigation_menu = 0x7f110115;
    public static final int next_question = 0x7f110116;
    public static final int none = 0x7f110117;
    public static final int not_login = 0x7f110118;
    public static final int not_selected = 0x7f110119;
    /**
     * Order is by text, not by number, so 128 precedes 16, which precedes 2. Indexes 0x11a to
     * 0x120 run 128, 16, 2, 32, 4, 64, 8. Picking a duration by stepping from a neighbouring ID
     * lands on the wrong entry; name the field instead.
     */
    public static final int note_duraion_128 = 0x7f11011a;
    public static final int note_duraion_16 = 0x7f11011b;
    public static final int note_duraion_2 = 0x7f11011c;
    public static final int note_duraion_32 = 0x7f11011d;
    public static final int note_duraion_4 = 0x7f11011e;
    public static final int note_duraion_64 = 0x7f11011f;
    public static final int note_duraion_8 = 0x7f110120;
    /**
     * Letters sort after every digit, so this entry closes the duration run at 0x121.
     */
    public static final int note_duraion_whote = 0x7f110121;
    public static final int note_sheet_music = 0x7f110122;
    public static final int off = 0x7f110123;
    public static final int offline_notification_text = 0x7f110124;
    public static final int offline_notification_title = 0x7f110125;
    public static final int offline_opt_in_confirm = 0x7f110126;
    public static final int offline_opt_in_confirmation = 0x7f110127;
    public static final int offline_opt_in_decline = 0x7f110128;
    public static final int offline_opt_in_message = 0x7f110129;
    public static final int offline_opt_in_title = 0x7f11012a;
    public static final int on = 0x7f11012b;
    public static final int pass_and_learn_next = 0x7f11012c;
    public static final int password_toggle_content_description = 0x7f11012d;
    public static final int path_password_eye = 0x7f11012e;
    public static final int path_password_eye_mask_strike_through = 0x7f11012f;
    public static final int path_password_eye_mask_visible = 0x7f110130;
    public static final int path_password_strike_through = 0x7f110131;
    public static final int personal = 0x7f110132;
    public static final int practice = 0x7f110133;
    public static final int precision_rate = 0x7f110134;
    public static final int precision_rate_n = 0x7f110135;
    public static final int quarter_note = 0x7f110136;
    public static final int re_practice = 0x7f110137;
    public static final int read_agreement = 0x7f110138;
    /**
     * These follow the same text order as the note durations, from 0x139 for 128 up to 0x140 for
     * the whote entry. The stems differ, duraion above and duration here. A name built by joining
     * a stem and a number must use the stem that belongs to its group.
     */
    public static final int rest_duration_128 = 0x7f110139;
    public static final int rest_duration_16 = 0x7f11013a;
    public static final int rest_duration_2 = 0x7f11013b;
    public static final int rest_duration_32 = 0x7f11013c;
    public static final int rest_duration_4 = 0x7f11013d;
    public static final int rest_duration_64 = 0x7f11013e;
    public static final int rest_duration_8 = 0x7f11013f;
    public static final int rest_duration_whote = 0x7f110140;
    /**
     * s1 to s7 hold the consecutive indexes 0x141 to 0x147 only because no other name sorts
     * between them. Arithmetic such as s1 + 2 == s3 holds in this table, but it breaks once a name
     * like s10 or s1_x is added, because that name would sort between s1 and s2.
     */
    public static final int s1 = 0x7f110141;
    public static final int s2 = 0x7f110142;
    public static final int s3 = 0x7f110143;
    public static final int s4 = 0x7f110144;
    public static final int s5 = 0x7f110145;
    public static final int s6 = 0x7f110146;
    public static final int s7 = 0x7f110147;
    public static final int search_menu_title = 0x7f110148;
    public static final int selected = 0x7f110149;
    public static final int setting = 0x7f11014a;
    public static final int sign_out = 0x7f11014b;
    public static final int sixteenth_note_16_double = 0x7f11014c;
    public static final int status_bar_notification_info_overflow = 0x7f11014d;
    public static final int tab = 0x7f11014e;
    public static final int template_percent = 0x7f11014f;
    public static final int tools = 0x7f110150;
    public static final int train = 0x7f110151;
    public static final int train_count = 0x7f110152;
    public static final int use_time = 0x7f110153;
    public static final int use_time_count = 0x7f110154;
    public static final int verify_code = 0x7f110155;
    public static final int version_too_old = 0x7f110156;
    public static final int video_auto_check_tips = 0x7f110157;
    public static final int vip = 0x7f110158;
    public static final int vip_always = 0x7f110159;
    public static final int vip_equity = 0x7f11015a;
    /**
     * Nine tips occupy 0x15b to 0x163 in order. A tenth entry named vip_equity_tips_10 would sort
     * directly after _1 and push _2 through _9 up by one index each. Code that treats these as a
     * counted range therefore depends on staying below ten.
     */
    public static final int vip_equity_tips_1 = 0x7f11015b;
    public static final int vip_equity_tips_2 = 0x7f11015c;
    public static final int vip_equity_tips_3 = 0x7f11015d;
    public static final int vip_equity_tips_4 = 0x7f11015e;
    public static final int vip_equity_tips_5 = 0x7f11015f;
    public static final int vip_equity_tips_6 = 0x7f110160;
    public static final int vip_equity_tips_7 = 0x7f110161;
    public static final int vip_equity_tips_8 = 0x7f110162;
    public static final int vip_equity_tips_9 = 0x7f110163;
    public static final int vip_expire = 0x7f110164;
    public static final int vip_manager_service = 0x7f110165;
    public static final int vip_need_tips = 0x7f110166;
    public static final int vip_no_limit_time = 0x7f110167;
    public static final int vip_order_buy_error = 0x7f110168;
    public static final int vip_order_info_error = 0x7f110169;
    public static final int vip_refund_order_buy_error = 0x7f11016a;
    public static final int vip_service_agreement = 0x7f11016b;
    public static final int vip_tips = 0x7f11016c;
    public static final int vip_year = 0x7f11016d;
    public static final int watermark_label_prefix = 0x7f11016e;
    public static final int xiaohongshu_follow_tips = 0x7f11016f;

    /**
     * A private constructor keeps outside code from creating instances; the class exists only to
     * hold constants.
     */
    private R$string() {}
}
