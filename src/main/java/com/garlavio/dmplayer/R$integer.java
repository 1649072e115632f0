package com.garlavio.dmplayer;

/**
 * Holds integer resource IDs. Every value begins with 0x7f0b and rises in declaration order from
 * 0x7f0b0000 to 0x7f0b004f, with gaps such as 0x7f0b0008 to 0x7f0b000a and 0x7f0b0021 to
 * 0x7f0b0030.
 */
public final class R$integer {
    /**
     * All fields here are compile-time constants, so javac copies their values into each class
     * that uses them. A changed value reaches those classes only after they are recompiled.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0b0000;
    public static final int abc_config_activityShortDur = 0x7f0b0001;
    public static final int app_bar_elevation_anim_duration = 0x7f0b0002;
    public static final int bottom_sheet_slide_duration = 0x7f0b0003;
    public static final int cancel_button_image_alpha = 0x7f0b0004;
    public static final int config_tooltipAnimTime = 0x7f0b0005;
    public static final int design_snackbar_text_max_lines = 0x7f0b0006;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0b0007;
    public static final int hide_password_duration = 0x7f0b000b;
    public static final int m3_btn_anim_delay_ms = 0x7f0b000c;
    public static final int m3_btn_anim_duration_ms = 0x7f0b000d;
    public static final int m3_card_anim_delay_ms = 0x7f0b000e;
    public static final int m3_card_anim_duration_ms = 0x7f0b000f;
    public static final int m3_chip_anim_duration = 0x7f0b0010;
    /**
     * The number in a name such as m3_sys_motion_duration_100 is part of the name, not the field's
     * value; this field holds the ID 0x7f0b0011. Because ordering is by string,
     * m3_sys_motion_duration_1000 (0x7f0b0012) comes before m3_sys_motion_duration_150
     * (0x7f0b0013), and m3_sys_motion_duration_50 (0x7f0b001a) comes after
     * m3_sys_motion_duration_450.
     */
    public static final int m3_sys_motion_duration_100 = 0x7f0b0011;
    public static final int m3_sys_motion_duration_1000 = 0x7f0b0012;
    public static final int m3_sys_motion_duration_150 = 0x7f0b0013;
    public static final int m3_sys_motion_duration_200 = 0x7f0b0014;
    public static final int m3_sys_motion_duration_250 = 0x7f0b0015;
    public static final int m3_sys_motion_duration_300 = 0x7f0b0016;
    public static final int m3_sys_motion_duration_350 = 0x7f0b0017;
    public static final int m3_sys_motion_duration_400 = 0x7f0b0018;
    public static final int m3_sys_motion_duration_450 = 0x7f0b0019;
    public static final int m3_sys_motion_duration_50 = 0x7f0b001a;
    public static final int m3_sys_motion_duration_500 = 0x7f0b001b;
    public static final int m3_sys_motion_duration_550 = 0x7f0b001c;
    public static final int m3_sys_motion_duration_600 = 0x7f0b001d;
    public static final int m3_sys_motion_duration_700 = 0x7f0b001e;
    public static final int m3_sys_motion_duration_800 = 0x7f0b001f;
    public static final int m3_sys_motion_duration_900 = 0x7f0b0020;
    public static final int material_motion_duration_long_1 = 0x7f0b0031;
    public static final int material_motion_duration_long_2 = 0x7f0b0032;
    public static final int material_motion_duration_medium_1 = 0x7f0b0033;
    public static final int material_motion_duration_medium_2 = 0x7f0b0034;
    public static final int material_motion_duration_short_1 = 0x7f0b0035;
    public static final int material_motion_duration_short_2 = 0x7f0b0036;
    public static final int material_motion_path = 0x7f0b0037;
    public static final int mtrl_badge_max_character_count = 0x7f0b0038;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0b0039;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0b003a;
    public static final int mtrl_calendar_header_orientation = 0x7f0b003b;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0b003c;
    public static final int mtrl_calendar_year_selector_span = 0x7f0b003d;
    public static final int mtrl_card_anim_delay_ms = 0x7f0b003e;
    public static final int mtrl_card_anim_duration_ms = 0x7f0b003f;
    public static final int mtrl_chip_anim_duration = 0x7f0b0040;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0049;
    public static final int mtrl_view_gone = 0x7f0b004a;
    public static final int mtrl_view_invisible = 0x7f0b004b;
    public static final int mtrl_view_visible = 0x7f0b004c;
    public static final int show_password_duration = 0x7f0b004e;
    public static final int status_bar_notification_info_maxnum = 0x7f0b004f;

    /**
     * The constructor is private and unused inside the class, so no instance of R$integer is ever
     * created, and the fields are read statically.
     */
    private R$integer() {
    }
}
